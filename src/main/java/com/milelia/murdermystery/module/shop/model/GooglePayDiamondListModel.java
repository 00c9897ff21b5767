/*
 * Google Play variant of the diamond pack list. Pay entries extend DiamondListModel.DataBean with
 * the store product id. The data also carries limit configs, each with a title, content, limit
 * count and creation time, plus a flag saying whether any are set. FirstRechargeRewards extends
 * FirstBean with reward type, amount and validity. Here status is a Boolean, unlike the String
 * status in the other shop models.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class GooglePayDiamondListModel  extends BaseModel {

    public Boolean status;
    public DataEntity data;

    public static class DataEntity {

        public List<PayListEntity> payList;
        public Boolean hasSetLimitConfig;
        public List<LimitConfigListEntity> limitConfigList;

        public static class PayListEntity extends DiamondListModel.DataBean {

            public String googleProductId;

        }

        public static class LimitConfigListEntity {

            public Integer id;
            public String content;
            public String title;
            public Long limitNum;
            public String createdAt;
        }

        public static class FirstRechargeRewards extends DiamondListModel.FirstBean {

            public Integer rewardType;

            public Integer rewardNum;
            public Integer validTime;
            public Object validTimeStr;

        }
    }
}
