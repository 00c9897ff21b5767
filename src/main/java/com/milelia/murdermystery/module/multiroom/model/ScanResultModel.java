/*
 * Response wrapper for a scanned code's result. codeType gives the code's kind, dressId and
 * dressType identify the item, and icon, title and name describe it.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class ScanResultModel extends BaseModel {

    /**
     * data
     */
    public ScanResultBean data;

    public static class ScanResultBean {
        /**
         * 二维码类型：0剧本，1角色，2道具，3证据，4余额
         */
        public int codeType;
        /**
         * 具体mystery.user_dress.dressId
         */
        public long dressId;
        /**
         * 装扮类型：  2角色 、 3道具 、 4线索
         */
        public int dressType;
        /**
         * 封面
         */
        public String icon;
        /**
         * 标题
         */
        public String title;
        /**
         * 名称
         */
        public String name;
    }
}
