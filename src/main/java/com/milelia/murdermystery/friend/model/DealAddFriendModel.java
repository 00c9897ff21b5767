/*
 * Extends BaseModel with one nested record holding two strings, action and user_id.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class DealAddFriendModel extends BaseModel{

    public DataBean data;

    public static class DataBean {

        public String action;
        public String user_id;
    }
}
