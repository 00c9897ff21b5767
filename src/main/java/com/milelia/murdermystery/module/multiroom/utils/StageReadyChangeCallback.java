package com.milelia.murdermystery.module.multiroom.utils;

import com.milelia.murdermystery.module.multiroom.model.FlowIntroModel;

import java.util.List;

/**
 * What the role-introduction phase reports to the play screen: the roles to introduce, whose turn
 * it is, and which ready button to show (6: the current user speaks, 7: another role speaks).
 */
public interface StageReadyChangeCallback {

    void onLoadRoleIntroduceInfo(List<FlowIntroModel.DataBean.RoleIntroVosBean> model);

    void readyButtonCallback(int type);

    void currentRoleIntroduce(String playerId, long roleId);
}
