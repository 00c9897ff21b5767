package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 师徒出师申请
 */
public class ApplyRelieveMentorModel extends BaseModel {
}
