/*
 * Response whose data is a long, the new log's id in the sample.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class LogStartUpModel extends BaseModel {


    /**
     * msg : 新建日志成功
     * data : 288
     */

    public long data;

}
