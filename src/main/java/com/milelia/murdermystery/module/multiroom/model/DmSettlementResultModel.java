/*
 * Settlement result response, reusing SettlementResultModel's result bean as its data.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class DmSettlementResultModel extends BaseModel {

    public SettlementResultModel.SettlementResultBean data;



}
