package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 拜师申请
 */
public class MentorshipApplyModel extends BaseModel {
}
