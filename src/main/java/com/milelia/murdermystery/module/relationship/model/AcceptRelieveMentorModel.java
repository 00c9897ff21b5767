package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 同意出师请求
 */
public class AcceptRelieveMentorModel extends BaseModel {
}
