/*
 * Response wrapper whose data holds a like flag and a like count.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class TimeLineLikeModel extends BaseModel {

    /**
     * data
     */
    public DataBean data;

    public static class DataBean {
        /**
         * like : true
         * likeNum : 0
         */

        public boolean like;
        public int likeNum;
    }
}
