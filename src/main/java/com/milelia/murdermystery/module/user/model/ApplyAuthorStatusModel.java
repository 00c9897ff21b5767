/*
 * Response carrying only applyStatus, an int whose codes are listed on the field; 999 is the value
 * shown in the sample.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class ApplyAuthorStatusModel extends BaseModel {
    /**
     * data : {"applyStatus":999}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * applyStatus : 999
         * 申请状态，0正在申请，1同意申请，2拒绝申请，999未申请
         */

        public int applyStatus;
    }
}
