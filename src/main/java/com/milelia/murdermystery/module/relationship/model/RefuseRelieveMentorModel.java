package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 拒绝出师请求
 */
public class RefuseRelieveMentorModel extends BaseModel {
}
