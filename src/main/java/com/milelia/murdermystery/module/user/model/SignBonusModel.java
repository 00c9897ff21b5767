/*
 * Carries sign-in rewards as a list of CheckInAwardModel entries.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * @Description:    签到奖励model
 */
public class SignBonusModel extends BaseModel {

    public List<CheckInAwardModel> data;
}
