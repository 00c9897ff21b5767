package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @description 签到返回
 */
public class UserSignModel extends BaseModel {
}
