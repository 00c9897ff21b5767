package com.milelia.murdermystery.module.room.fragment;

import com.milelia.murdermystery.base.activity.BaseMainFragment;

/**
 * A page of one game phase (read, search, desk talk, vote, result) in the play screen. Once the
 * game has moved past the phase, overStage is set: the page still shows, but no longer acts.
 */
public abstract class BasePhaseFragment extends BaseMainFragment {

    public boolean overStage = false;
}
