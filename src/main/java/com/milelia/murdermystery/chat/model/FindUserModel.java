/*
 * User search response whose data is a plain list with no paging. Each entry carries the friend
 * status fields and a canAddFriend flag.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class FindUserModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {

        public long userId;
        public String nickName;
        public String avatar;
        public int status;  //是否是好友
        public int friendStatus;  //申请状态是否同意了
        public boolean canAddFriend;
        public boolean author;
    }
}
