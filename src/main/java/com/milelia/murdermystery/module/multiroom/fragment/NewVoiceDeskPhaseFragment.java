/*
 * Shows the desk-talk room view for one game phase and fills it with data from the server. The
 * layout is inflated and the view is looked up first; then initDataFragment reads the flow, room,
 * script and role ids from the arguments and asks the presenter for the phase's desk-talk data.
 * The presenter reports back through RequestSuccess, which passes the phase time, stage label info
 * and NPC messages to the stage-title callback, or shows the error message. Room events from
 * outside are forwarded to the view only once it has been found. setChangeRoomInterface and
 * setCallback must be called before the matching steps run to have any effect.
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
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.widgets.NewDeskTalkRoomView;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import gen.proto.room.message.model.GroupSelectNtf;

public class NewVoiceDeskPhaseFragment extends BasePhaseFragment implements SuccessListener {
    private NewDeskTalkRoomView deskTalkRoomView;
    private NewChangeRoomInterface changeRoomInterface;
    private StageTitleViewCallback callback;

    private MultiRoomPresenter mPresenter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_new_first_desk_phase_fagment, container, false);
    }

    @Override
    public void initDataFragment() {
        // getArguments() must be non-null here. A missing key reads as 0 from the Bundle rather
        // than failing.
        long flowId = getArguments().getLong("flow_id");
        int roomId = getArguments().getInt("room_id");
        int mScriptId = getArguments().getInt("script_id");
        long roleId = getArguments().getLong("role_id");
        // The presenter gets this fragment as its listener, so the flowDeskTalk response below
        // comes back through RequestSuccess.
        mPresenter = new MultiRoomPresenter(this);
        // The interface only reaches the view if setChangeRoomInterface was called before this
        // method. Setting it later leaves the view without it.
        if (changeRoomInterface != null) {
            deskTalkRoomView.setChangeRoomInterface(changeRoomInterface);
        }
        // deskTalkRoomView is used without a null check, so initFindViewById must already have
        // run.
        deskTalkRoomView.initData();
        mPresenter.flowDeskTalk(flowId, roomId, mScriptId, roleId);
    }

    @Override
    protected void initFindViewById(View view) {
        deskTalkRoomView = view.findViewById(R.id.desk_talk_room_view);
    }

    @Override
    public void RequestSuccess(BaseModel bm) {
        // Only code 1000 counts as success. Any other code shows bm.msg as a toast, and only when
        // it is non-empty.
        if (bm.code == 1000) {
            if (bm instanceof FlowDeskTalkModel) {
                FlowDeskTalkModel flowIntroModel = (FlowDeskTalkModel) bm;
                // Without a callback, a successful response is dropped, and mStageTitleModel is
                // not updated either.
                if (callback != null) {
                    callback.timeCallback(flowIntroModel.data.flowTime);
                    mStageTitleModel = flowIntroModel.data.flowLabelInfo;
                    callback.rightCallback(flowIntroModel.data.flowLabelInfo);
                    // Once the stage is over (overStage is set), the time and labels still update
                    // but the NPC messages are skipped.
                    if (!overStage) {
                        callback.npcMsg(flowIntroModel.data.npcTalks);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(bm.msg)) {
                ToastUtil.showMessageToast(bm.msg);
            }
        }

    }

    /**
     * 更新组队选择
     */
    public void updateGroupSelect(GroupSelectNtf model) {
        // Each forwarding method checks for null because events may arrive before initFindViewById
        // has found the view. Such early events are dropped.
        if (deskTalkRoomView != null) {
            deskTalkRoomView.updateGroupSelect(model);
        }
    }

    /**
     * The callback must be set before the presenter's response arrives, or that response's data is
     * lost.
     */
    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }


    /**
     * 角色选择
     */
    public void onRoleSetPaintingSelectRole(String time, long userId) {
        if (deskTalkRoomView != null) {
            deskTalkRoomView.onRoleSetPaintingSelectRole(time, userId);
        }
    }

    /**
     * 玩家离开房间
     */
    public void leaveMember(String uid) {
        if (deskTalkRoomView != null) {
            deskTalkRoomView.leaveMember(uid);
        }
    }

    /**
     * 移交发言权
     */
    public void voiceTurnMember(String uid, boolean state) {
        if (deskTalkRoomView != null) {
            deskTalkRoomView.voiceTurnMember(uid, state);
        }
    }

    /**
     * 退出私聊房间
     */
    public void exitPrivateRoom() {
        if (deskTalkRoomView != null) {
            deskTalkRoomView.exitPrivateRoom();
        }
    }

    public void setChangeRoomInterface(NewChangeRoomInterface changeRoomInterface) {
        this.changeRoomInterface = changeRoomInterface;
    }

    /**
     * 刷新view
     */
    public void refreshView() {
        if (deskTalkRoomView != null) {
            deskTalkRoomView.refreshView();
        }
    }

}
