/*
 * Response type with nothing added to BaseModel.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class VoteModel extends BaseModel {
}
