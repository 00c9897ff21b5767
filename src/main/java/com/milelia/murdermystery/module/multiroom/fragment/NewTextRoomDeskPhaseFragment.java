/*
 * Fetches the desk-talk data for a text-room stage and forwards it to the StageTitleViewCallback.
 * initDataFragment reads the flow, room, script and role ids from the arguments and asks
 * MultiRoomPresenter for the data; the reply arrives in RequestSuccess, which passes on the stage
 * time and label info and, unless the inherited overStage flag is set, the NPC messages.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.FlowDeskTalkModel;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

public class NewTextRoomDeskPhaseFragment extends BasePhaseFragment implements SuccessListener {

    /**
     * Set from outside; while it is null a successful reply is ignored and mStageTitleModel is not
     * updated.
     */
    private StageTitleViewCallback callback;
    private MultiRoomPresenter mPresenter;

    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initFindViewById(View view) {

    }

    @Override
    public void initDataFragment() {
        long flowId = getArguments().getLong("flow_id");
        int roomId = getArguments().getInt("room_id");
        // room_id and script_id are read as ints and flow_id and role_id as longs; a value stored
        // under another type comes back as the default 0.
        int scriptId = getArguments().getInt("script_id");
        long roleId = getArguments().getLong("role_id");
        mPresenter = new MultiRoomPresenter(this);
        mPresenter.flowDeskTalk(flowId, roomId, scriptId, roleId);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_new_text_room_desk_phase_fagment, container, false);
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 1000) {
            if (baseModel instanceof FlowDeskTalkModel) {
                FlowDeskTalkModel model = (FlowDeskTalkModel) baseModel;
                if (callback != null) {
                    callback.timeCallback(model.data.flowTime);
                    mStageTitleModel = model.data.flowLabelInfo;
                    callback.rightCallback(model.data.flowLabelInfo);
                    if (!overStage) {
                        callback.npcMsg(model.data.npcTalks);
                    }
                }
            }
        } else {
            // Failure codes show a toast only when the message is not empty.
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showMessageToast(baseModel.msg);
            }
        }
    }

}
