/*
 * Response with no payload beyond the inherited code and message.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class BuyScriptModel extends BaseModel {
}
