/*
 * Response wrapping one comment, reusing the CommentBean type of NewScriptCommentModel.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class CommentBeanModel extends BaseModel {
    public NewScriptCommentModel.CommentBean data;
}
