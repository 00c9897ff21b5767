package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 处理收徒申请
 */
public class DealMentorshipApplyModel extends BaseModel {
}
