/*
 * Introduction phase data: the flow time, stage label info, the uid of the current speaker and one
 * intro entry per role.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class FlowIntroModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int flowTime;
        public StageTitleModel flowLabelInfo;
        public String currentSpeakUid;
        public List<RoleIntroVosBean> roleIntroVos;

        /**
         * One role's intro. hasBg tells whether roleBgUrl applies, and npc marks a non-player
         * role.
         */
        public static class RoleIntroVosBean {

            public long roleId;
            public int roleType;
            public String roleAvatar;
            public String roleName;
            public String roleIntro;
            public boolean hasBg;
            public String roleBgUrl;
            public boolean npc;
        }
    }
}
