package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 收徒申请
 */
public class ApplyDiscipleModel extends BaseModel {
}
