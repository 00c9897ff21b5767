/*
 * Response wrapper whose data holds readable content, a StageTitleModel label block and a flowTime
 * value.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class ReadScriptModel extends BaseModel {

    /**
     * data
     */
    public ReadScriptBean data;

    public static class ReadScriptBean {

        public String readContent;
        public StageTitleModel flowLabelInfo;
        public int flowTime;
    }
}
