/*
 * Response naming a game flow by its id and numeric type.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class CheckGameFlow extends BaseModel {

    public CheckGameBean data;

    public static class CheckGameBean  {
        public int flowType;
        public long flowId;
    }
}
