/*
 * Lists coin packages, each with a diamond cost, a coin count, a bonus coin count and a display
 * order. The @SerializedName annotations map the response's camelCase keys onto the snake_case
 * fields, so renaming a field does not change the key it reads.
 */
package com.milelia.murdermystery.module.shop.model;

import com.google.gson.annotations.SerializedName;
import com.syritec.common.model.BaseModel;

import java.util.ArrayList;

public class GiftCoinConfigModel extends BaseModel{

    public ArrayList<DataBean> data;

    public static class DataBean {
        public int id;
        /**
         * 赠送币数
         */
        @SerializedName("bonusCoinNum")
        public int bonus_coin_num;
        /**
         * 钻石数
         */
        @SerializedName("diamondNum")
        public String diamond_num;
        /**
         * 排序
         */
        @SerializedName("displayOrder")
        public int display_order;
        /**
         * 币数
         */
        @SerializedName("coinNum")
        public int coin_num;
        /**
         * Local selection state rather than one of the annotated response keys; it starts false on
         * every parsed item.
         */
        public boolean isChooseItem = false;

    }
}
