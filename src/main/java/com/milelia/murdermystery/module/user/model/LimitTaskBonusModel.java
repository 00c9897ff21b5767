/*
 * Adds no fields to BaseModel; its sample response shows an empty data array.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class LimitTaskBonusModel extends BaseModel {

    /**
     * code : 200
     * msg : 领取成功
     * data : []
     */
}
