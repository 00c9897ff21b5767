/*
 * Sign-in query response: a signId and a list of days, each with ids, a day number, a status and a
 * RewardsBean.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class QuerySignInfoModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int signId;
        public List<SignInfoBean> signInfo;

        public static class SignInfoBean {
            public int signDayId;
            public int signDay;
            /**
             * Each day carries a single RewardsBean, not a list.
             */
            public RewardsBean rewards;
            public int signStatus;

        }

    }


}
