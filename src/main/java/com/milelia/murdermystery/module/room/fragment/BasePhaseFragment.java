package com.milelia.murdermystery.module.room.fragment;

import com.milelia.murdermystery.base.activity.BaseMainFragment;
import com.milelia.murdermystery.module.multiroom.model.StageTitleModel;

/**
 * A page of one game phase (read, search, desk talk, vote, result) in the play screen. It keeps the
 * stage title its flow data brought, for the play screen to show when it switches to the page.
 * Once the game has moved past the phase, overStage is set: the page still shows, but no longer
 * acts.
 */
public abstract class BasePhaseFragment extends BaseMainFragment {

    public boolean overStage = false;

    protected StageTitleModel mStageTitleModel = new StageTitleModel();

    /**
     * No label (TYPE_LABEL_NONE) until the page's flow data has loaded.
     */
    public StageTitleModel getStageTitleModel() {
        return mStageTitleModel;
    }
}
