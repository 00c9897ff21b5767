/*
 * Paged list of blocked users, each with an id, nickname and avatar.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class BlackUserListModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int total;
        public List<BlackUserBean> list;
        public int pageNum;
        public int pageSize;
        public int pages;
    }

    /**
     * Declared at the top level of the model, not inside DataBean, so callers refer to it as
     * BlackUserListModel.BlackUserBean.
     */
    public static class BlackUserBean {
        public long blackUserId;
        public String blackUserNick;
        public String blackUserAvatar;
    }
}
