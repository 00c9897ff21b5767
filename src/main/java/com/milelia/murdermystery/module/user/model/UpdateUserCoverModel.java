package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @description: 修改我的主页封面返回的信息
 */
public class UpdateUserCoverModel extends BaseModel {
}
