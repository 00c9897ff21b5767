/*
 * Message-centre summary: for each of four categories (dynamic, invite, team-up, system) the
 * server sends a time, a count and a preview text.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

public class HomeMsgModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String dynamicTime;
        public int dynamicCount;
        public String dynamicContent;
        public String inviteTime;
        public int inviteCount;
        public String inviteContent;
        public String teamUpTime;
        /**
         * Unlike the other counts, this one is parsed as a String.
         */
        public String teamUpCount;
        public String teamUpContent;
        public String sysMsgTime;
        public int sysMsgCount;
        public String sysMsgContent;
    }
}
