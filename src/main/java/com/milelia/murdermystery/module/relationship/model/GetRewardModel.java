package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 领取奖励
 */
public class GetRewardModel extends BaseModel {
}
