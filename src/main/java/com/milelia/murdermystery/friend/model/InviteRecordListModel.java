/*
 * Holds one page of records under data.data, together with the last_page number. Each record pairs
 * a room's number, password and status with a script name and a created_at string. It also carries
 * the user's id, nickname, avatar and avatar frame.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class InviteRecordListModel extends BaseModel{

    public DataBeanX data;

    public static class DataBeanX {

        public int last_page;
        public List<DataBean> data;

        public static class DataBean {

            public int room_no;
            public String room_password;
            public int status;
            public String script_name;
            public String created_at;
            public String user_id;
            public String nickname;
            public String avatar;
            public String avatar_frame;

        }
    }
}
