/*
 * Adds no fields to BaseModel, so only its inherited members carry this response.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class GetVerfyCodeModel extends BaseModel {


    /**
     * code : 200
     * msg : 发送成功
     */

}
