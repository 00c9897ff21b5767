package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @Description:    发送世界游戏
 */
public class SendWorldGameModel extends BaseModel {
}
