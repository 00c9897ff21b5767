/*
 * Carries weekly sign-in results in a single RewardsBean field.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @Description:  周签到用的
 */
public class WeekSignModel extends BaseModel {

    public RewardsBean rewards;
}
