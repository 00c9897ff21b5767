package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @description 发送验证码model
 */
public class VerifyCodeModel extends BaseModel {
}
