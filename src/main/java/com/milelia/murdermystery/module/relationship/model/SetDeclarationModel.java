package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 设置宣言
 */
public class SetDeclarationModel extends BaseModel {
}
