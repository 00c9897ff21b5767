package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * 获取剧本的创作者订阅信息
 */
public class SubscribeModel extends BaseModel {
}
