/*
 * Response with a boolean status and a DataBean holding a friendship string and a friend flag.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class FriendshipModel extends BaseModel {


    /**
     * status : 1
     * data : {"friendship":"imfrom","friend":false}
     */

    public boolean status;
    public DataBean data;

    public static class DataBean {
        /**
         * friendship : imfrom
         * friend : false
         */

        public String friendship;
        public boolean friend;
    }
}
