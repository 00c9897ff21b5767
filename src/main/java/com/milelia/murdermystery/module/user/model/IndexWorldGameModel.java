/*
 * Response listing rooms, each with a long roomId, content text, roleNum and memberNum.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class IndexWorldGameModel extends BaseModel {

    /**
     * roomId : 25
     * content : 炼蛊
     * roleNum : 4
     * memberNum : 2
     */

    public List<DataBean> data;

    public static class DataBean {
        public long roomId;
        public String content;
        public int roleNum;
        /**
         * The sample has memberNum 2 and roleNum 4; nothing here ties one to the other.
         */
        public int memberNum;
    }

}
