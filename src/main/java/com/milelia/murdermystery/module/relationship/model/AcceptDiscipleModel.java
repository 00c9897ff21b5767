package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 同意收徒请求
 */
public class AcceptDiscipleModel extends BaseModel {
}
