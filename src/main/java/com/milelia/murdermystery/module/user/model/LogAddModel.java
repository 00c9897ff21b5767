/*
 * Adds no fields to BaseModel, so only inherited members carry this response.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class LogAddModel extends BaseModel {

}
