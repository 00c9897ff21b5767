package com.milelia.murdermystery.module.multiroom.utils;

import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.model.StageTitleModel;

import java.util.List;

/**
 * What a phase fragment reports to the play screen once its flow data has loaded: the time left,
 * the stage title and its right-hand action, the NPC lines and, in the search phase, the map
 * points.
 */
public interface StageTitleViewCallback {

    void timeCallback(int restTime);

    void rightCallback(StageTitleModel stageTitleModel);

    void npcMsg(List<NewMMessage> listData);

    void flowPointsListCallback(int taskId, List<SearchClueModel.MapModel> mapModelList);
}
