/*
 * Drives the role-introduction phase. loadRoleIntroduceInfo fetches the flow's intro data for a
 * flow and room on an IO thread and handles the reply on the main thread. On success,
 * setRoleIntroduceInfo stores the ordered role list, sends the flow time and stage label to
 * StageTitleViewCallback, and tells StageReadyChangeCallback which role is speaking and which
 * ready-button state to show. showNextRoleView later moves the speaker along that same list. Both
 * callbacks must be set before a load finishes or their updates are skipped. Subscriptions are
 * held in a CompositeDisposable that is disposed in onDestroy.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.FlowIntroModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewIntroduceFragment extends BasePhaseFragment implements SuccessListener {

    /**
     * Collects every intro request so onDestroy can cancel any that are still pending.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Replaced by the server's list on each successful load. Its order decides who speaks next.
     */
    private List<FlowIntroModel.DataBean.RoleIntroVosBean> mList = new ArrayList<>();
    private StageTitleViewCallback callback;
    private StageReadyChangeCallback mStageReadyChangeCallback;
    // 当前正在更新的介绍UI人
    private NewRoleGroupModel mCurrentModel;


    /**
     * Linear search by roleId that falls back to 0 when the role is not found. For example, with
     * roles [A, B, C] an unknown id returns 0, so showNextRoleView would move to B.
     */
    private int getCurrentRoleIndex(long roleId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).roleId == roleId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The speaker is resolved from currentSpeakUid. If that user has no group model, the first
     * role in the list is used instead.
     */
    private void setRoleIntroduceInfo(FlowIntroModel flowModel) {
        FlowIntroModel.DataBean model = flowModel.data;
        mList = model.roleIntroVos;
        String startSpeakUid = model.currentSpeakUid;

        if (callback != null) {
            callback.timeCallback(model.flowTime);
            // The inherited stage-title field is updated only when a title callback is set.
            mStageTitleModel = model.flowLabelInfo;
            callback.rightCallback(mStageTitleModel);
        }

        NewRoleGroupModel roleGroupModel = NewRoleGroupPresenter.getInstance().getGroupMemberModel(startSpeakUid);
        if (roleGroupModel == null && mList.size() > 0) {
            roleGroupModel = NewRoleGroupPresenter.getInstance().getRoleGroupModel(mList.get(0).roleId);
        }
        if (roleGroupModel != null) {
            getCurrentRoleIndex(roleGroupModel.roleid);
            mList.size();
        }

        if (mStageReadyChangeCallback != null) {
            mStageReadyChangeCallback.onLoadRoleIntroduceInfo(mList);
            // 6: the current user is speaking, 7: another role is speaking
            if (CommonUtil.getUserId().equals(startSpeakUid)) {
                mStageReadyChangeCallback.readyButtonCallback(6);
            } else {
                mStageReadyChangeCallback.readyButtonCallback(7);
            }

            if (roleGroupModel != null) {
                mStageReadyChangeCallback.currentRoleIntroduce(roleGroupModel.userid, roleGroupModel.roleid);
            }
        }
        // Can be null when neither the speaking user nor the first role has a group model.
        mCurrentModel = roleGroupModel;
    }

    public String getCurrentRoleUserId() {
        if (mCurrentModel != null) {
            return mCurrentModel.userid;
        }
        // An empty string means no role is currently being introduced.
        return "";
    }

    @Override
    protected void initFindViewById(View view) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_introduce_dynamic, container, false);
    }

    public void loadRoleIntroduceInfo(long flowId, int roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        map.put("roomId", roomId);
        Disposable disposable = MultiRoomClient.getInstance().getMultiRoomApi().flowIntro(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlowIntroModel>() {
                    @Override
                    public void accept(FlowIntroModel flowModel) throws Exception {
                        // 1000 is the success code. Otherwise the server's message is shown, or
                        // the raw code when the message is empty.
                        if (flowModel.code == 1000) {
                            setRoleIntroduceInfo(flowModel);
                        } else {
                            if (TextUtils.isEmpty(flowModel.msg)) {
                                ToastUtil.showMessageToast("error code:" + flowModel.code);
                            } else {
                                ToastUtil.showMessageToast(flowModel.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast("error:" + throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops pending replies from calling back into a destroyed
        // fragment.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    public void setStageReadyChangeCallback(StageReadyChangeCallback stageReadyChangeCallback) {
        this.mStageReadyChangeCallback = stageReadyChangeCallback;
    }

    /**
     * Moves to the role after roleId in mList. With [A, B, C] and roleId B, index 2 selects C.
     * When roleId is the last role, nothing happens. Without a ready callback, or when the next
     * role has no group model, mCurrentModel stays unchanged.
     */
    public void showNextRoleView(long roleId) {
        int index = getCurrentRoleIndex(roleId) + 1;
        if (index < mList.size()) {
            // show next
            if (mStageReadyChangeCallback != null) {
                NewRoleGroupModel model = NewRoleGroupPresenter.getInstance().getRoleGroupModel(mList.get(index).roleId);
                if (model == null) {
                    return;
                }
                mStageReadyChangeCallback.currentRoleIntroduce(model.userid, model.roleid);
                mCurrentModel = model;
                // 6 means the current user now speaks, 7 means another user does, matching
                // setRoleIntroduceInfo.
                if (CommonUtil.getUserId().equals(mCurrentModel.userid)) {
                    mStageReadyChangeCallback.readyButtonCallback(6);
                } else {
                    mStageReadyChangeCallback.readyButtonCallback(7);
                }
            }
        }
    }

    @Override
    public void RequestSuccess(BaseModel model) {

    }

    @Override
    public void initDataFragment() {

    }

}
