package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * Declares no fields; in the sample, data comes back empty.
 */
public class LoginOutModel extends BaseModel {

    /**
     * status : 200
     * msg : OK
     * data :
     */

}
