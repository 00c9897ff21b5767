/*
 * Response wrapper for a wallet: coin, diamond, rewardDiamond and rechargeDiamond balances as long
 * values, plus a MonthlyCardVo block.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class WalletModel extends BaseModel {

    /**
     * data
     */
    public DataBean data;

    public static class DataBean {
        /**
         * coin : 0
         * rewardDiamond : 0
         * rechargeDiamond : 0
         * diamond : 0
         */

        public long coin;
        public long rewardDiamond;
        public long rechargeDiamond;
        public long diamond;
        /**
         * The field name monthlyCardVO differs in case from the class name MonthlyCardVo; any
         * name-based mapper matches the field name, not the class name.
         */
        public MonthlyCardVo monthlyCardVO;
    }

    public static class MonthlyCardVo {
        public boolean have;
        /**
         * The expiry is kept as text, and no date parsing happens here.
         */
        public String expireDay;
        public long payId;
        public long price;
        public String productIcon;
        public int diamond;
        public int totalDiamond;
        public String productId;
    }
}
