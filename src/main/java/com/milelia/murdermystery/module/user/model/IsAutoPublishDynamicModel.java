/*
 * Response whose data holds only an int id and a nickname; the same shape recurs in
 * IsCanAddFriendModel and IsShowGameRecordModel.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class IsAutoPublishDynamicModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String nickname;
    }
}
