/*
 * Lists purchasable diamond packs: each DataBean pairs a pay id, price, icon and diamond amounts
 * with a first-recharge flag and the FirstBean rewards shown for it. GooglePayDiamondListModel
 * reuses both nested types by extending them.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DiamondListModel extends BaseModel {


    public ArrayList<DataBean> data;

    public static class DataBean {
        public String diamond;
        public long payId;
        public long price;
        public String productIcon;
        public long totalDiamond;
        public int selGear;
        public boolean fullRewardCon;// 是否满足首冲奖励获取条件
        public List<FirstBean> firstRechargeRewards;
    }

   public static class FirstBean {
        public long rewardId;
        public String name;
        public String showLabel;
        public String rewardIcon;

    }

}
