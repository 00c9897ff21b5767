/*
 * Adds no fields to BaseModel; it gives the tag-deletion response its own type.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class DeleteAuthorTag extends BaseModel {
}
