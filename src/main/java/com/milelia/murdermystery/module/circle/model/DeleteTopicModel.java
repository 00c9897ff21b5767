/*
 * Adds no fields to BaseModel, so it carries only what BaseModel itself holds.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

public class DeleteTopicModel extends BaseModel {

}
