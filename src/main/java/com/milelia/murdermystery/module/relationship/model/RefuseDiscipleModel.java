package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 拒绝收徒请求
 */
public class RefuseDiscipleModel extends BaseModel {
}
