/*
 * Response carrying a single clue tip message.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class ClueTipsModel extends BaseModel {

    public ClueTipsBean data;

    public static class ClueTipsBean {
        public String clueTipMsg;


    }
}
