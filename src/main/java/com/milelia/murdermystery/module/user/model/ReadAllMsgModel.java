/*
 * Response listing, per message id, the rewards granted, each with type, value, name, image URL
 * and description strings.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ReadAllMsgModel extends BaseModel {

    /**
     * data : [{"msgId":71,"rewards":[{"type":"1","value":"10000","name":"云币","imgUrl":"","desc":""}]}]
     */

    public List<Data> data;

    public static class Data {
        public long msgId;
        public List<Bean> rewards;
    }

    public static class Bean {
        public String type;//1$      //2@        //3# 4% 趣值 11头像框 worldGameBonus游戏加分
        /**
         * value is a string even for amounts, such as 10000 in the sample, so parse it before
         * arithmetic.
         */
        public String value;
        public String name;
        public String imgUrl;
        public String desc;
    }
}
