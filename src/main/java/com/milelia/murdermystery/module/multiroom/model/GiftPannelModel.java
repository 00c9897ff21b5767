/*
 * Gift panel response listing the gifts that can be sent.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class GiftPannelModel extends BaseModel {

    public List<GiftItemModel> data;

    public static class GiftItemModel {
        /**
         * discount, onSale and giftOriginalPrice describe a sale alongside the current giftPrice.
         */
        public float discount;
        public int packetNum; //红包数量
        public int addCharmNum;
        public boolean onSale;
        public int giftOriginalPrice;
        public String giftUrl;

        public String giftName;
        public int addHotNum;
        public int giftType;
        public int floatScreen;
        public int giftId;
        public int giftPrice;
    }

}
