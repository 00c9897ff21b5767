/*
 * Response with a DataBean of an int id and a nickname, laid out like IsAutoPublishDynamicModel's.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class IsCanAddFriendModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String nickname;
    }
}
