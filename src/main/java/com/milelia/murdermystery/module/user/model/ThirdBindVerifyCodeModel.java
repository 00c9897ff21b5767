/*
 * Adds no fields, so everything it holds comes from BaseModel.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class ThirdBindVerifyCodeModel extends BaseModel {
}
