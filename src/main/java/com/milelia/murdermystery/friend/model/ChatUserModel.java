/*
 * Extends BaseModel with one nested record of a nickname, an avatar and an id, all stored as
 * strings.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class ChatUserModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String nickname;
        public String avatar;
        public String id;
    }
}
