package com.milelia.murdermystery.module.multiroom.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.syritec.common.model.BaseModel;

import com.milelia.murdermystery.module.multiroom.base.DynamicBaseNewGamePlayActivity;

/**
 * The vote phase as the DM sees it: the same questions as the players', locked, since the DM does
 * not vote. The page takes the phase, the script and the title callbacks from the play screen it
 * is attached to.
 */
public class DMVotePhaseFragment extends DynamicVotePhaseFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DynamicBaseNewGamePlayActivity) {
            DynamicBaseNewGamePlayActivity host = (DynamicBaseNewGamePlayActivity) context;
            if (getArguments() == null) {
                Bundle bundle = new Bundle();
                bundle.putLong("flow_id", host.currentFlowId);
                bundle.putInt("script_id", host.scriptId);
                setArguments(bundle);
            }
            setCallback(host);
        }
    }

    /**
     * The list is built as for a player; it is then locked.
     */
    @Override
    public void RequestSuccess(BaseModel baseModel) {
        super.RequestSuccess(baseModel);
        setHadVote(true);
    }
}
