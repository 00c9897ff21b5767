/*
 * Response of disciplePopup(applyId); data holds the applicant's profile as a
 * RelationshipPopupModel.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

/**
 * <p>
 * Description: 收徒申请信息弹框
 */
public class DisciplePopupModel extends BaseModel {

    public RelationshipPopupModel data;
}
