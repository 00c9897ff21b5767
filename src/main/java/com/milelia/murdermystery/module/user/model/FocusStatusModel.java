package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * Declares no fields; the outcome is read from BaseModel alone.
 */
public class FocusStatusModel extends BaseModel {

}
