/*
 * Adds no fields; only the inherited response fields, such as an error code and message, are read.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class NewGameResultModel extends BaseModel {

    /**
     * error : 0
     * msg : 操作成功
     */

}
