/*
 * Decodes the flow list and role list for a look-back view; GameUserBean.selected holds a per-role
 * selection flag alongside the role's name, avatar and id.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewLookBackModel extends BaseModel {


    public NewLookBackBean data;

    public static class NewLookBackBean{
        public List<FollowBean> flowList;
        public List<GameUserBean> roles;
        public static class FollowBean{
            public long flowId;
            public String flowName;
        }

        public static class GameUserBean{
            public String roleName;
            public String avatar;
            public long roleId;
            public boolean selected;
        }
    }
}
