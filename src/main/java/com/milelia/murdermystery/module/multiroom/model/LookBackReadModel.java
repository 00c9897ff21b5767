/*
 * Wraps one text payload, readContent, inside the common base response.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class LookBackReadModel extends BaseModel {

    public Bean data;

    public static class Bean {

        public String readContent;
    }
}
