/*
 * Desk-talk phase data that the voice desk fragment forwards to its stage-title callback: the flow
 * time, the stage label info and the NPC messages.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class FlowDeskTalkModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int flowTime;
        public StageTitleModel flowLabelInfo;
        public List<NewMMessage> npcTalks;
    }
}
