package com.milelia.murdermystery.module.multiroom.base;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.fragment.NewPersonManagerFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewResultDetailFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.FlowIntroModel;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.ClueReadEvent;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewProtoSendUtil;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewClueManagerView;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.widgets.PropertyChangeLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.util.ScreenStatusController;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.PreferenceManager;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import com.im.websocket.websocketlib.SocketManager;

import game.online.proto.room.message.UserOnlineNtf;
import game.online.proto.room.message.RoleLikeNtf;
import game.online.proto.room.message.RoleLikeRep;
import game.online.proto.room.message.ResultCode;
import game.online.proto.room.message.PropertyChangeNtf;
import game.online.proto.room.message.UserOfflineNtf;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity
        implements SuccessListener, NewOnClueClickListener, NewChangeRoomInterface, NewRoomDialogInterface,
        ActivityFinisher, INewGamePlayingProtoInterface, NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener,
        IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {
    public String userId;

    public NewChatRoomPresenter chatRoomPresenter;

    private Runnable action;
    private NewPersonManagerFragment fragment;
    private GameFlowModel gameFlowModel;
    private RecyclerView horizon_list;
    public Map<Integer, BasePhaseFragment> mFragmentMap;
    public RoomNewCommonBottomLayout mPlayRCB;
    private MultiRoomPresenter mRoomPresenter;
    private NewClueManagerView managerClueView;
    private MediaPlayer mediaPlayer;
    private NewMemberPlayingListAdapter memberHorListAdapter;
    private NewProtoSendUtil protoSendUtil;
    public NewRoleGroupPresenter roleGroupPresenter;
    private NewRoomDialogUtils roomDialogUtils;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private NewScriptDetailModel scriptDetailModel;
    private LinkedList<NewMMessage> npcMsg = new LinkedList<>();

    /**
     * 是否在当前界面中
     */
    public boolean isInPage;
    protected boolean singleDynamicGame;
    protected boolean passSettle;

    private boolean moreSkipFlow;

    private int notReadClueNum = 0;

    public int scriptId;

    private ScreenStatusController mScreenStatusController = null;

    private boolean showChatView;
    private boolean isInitBackground = false;

    /**
     * 发生变化的虚拟属性
     */
    private PropertyChangeLayout propertyChangeLayout;
    /**
     * 已提示过点赞的角色名
     */
    private List<String> alreadyLikeRoleNameList = new ArrayList<>();
    /**
     * 当前游戏虚拟属性
     */
    private List<GamePropertyModel.Data> propertyList = new ArrayList<>();

    /**
     * Phase type codes: 1 introduce, 2 search, 3 vote, 4 desk talk, 6 settle.
     */
    public boolean isIntroducePhase() {
        return getCurrentPhaseType() == 1;
    }

    public boolean isSearchPhase() {
        return getCurrentPhaseType() == 2;
    }

    public boolean isVotePhase() {
        return getCurrentPhaseType() == 3;
    }

    public boolean isDeskTalkPhase() {
        return getCurrentPhaseType() == 4;
    }

    public boolean isSettlePhase() {
        return getCurrentPhaseType() == 6;
    }

    /**
     * A shown back button means an earlier stage is being viewed.
     */
    public boolean isInCurrentStage() {
        return mPlayRCB.backBtnIsShow() ? false : true;
    }

    /**
     * An empty or missing flow counts as leavable. Otherwise only the last phase counts, e.g.
     * position 4 of 5 phases.
     */
    protected boolean isLeaveStatus() {
        if (gameFlowModel == null || gameFlowModel.data.size() == 0) {
            return true;
        }

        // Single-player and skip-flow games also need the settlement to have passed before the
        // last phase counts as leavable.
        if (singleDynamicGame || moreSkipFlow) {
            if (passSettle && mCurPhasePosition == gameFlowModel.data.size() - 1) {
                return true;
            } else {
                return false;
            }
        }

        return mCurPhasePosition == gameFlowModel.data.size() - 1;
    }

    @Override
    public void propertyChange(PropertyChangeNtf ntf) {
        if (propertyChangeLayout == null) {
            propertyChangeLayout = findViewById(R.id.property_change);
        }
        GamePropertyModel.Data changeData = null;
        for (GamePropertyModel.Data data : propertyList) {
            if (data.variableId == ntf.getVariableId()) {
                // 记录变化量
                data.variableValue = ntf.getVariableValue() - data.variableValue;
                // A zero change is not shown. Only the first entry with a matching id is used.
                if (data.variableValue != 0) {
                    changeData = data;
                }
                break;
            }
        }
        if (changeData != null) {
            propertyChangeLayout.addPropertyChange(changeData);
        }
        //更新虚拟属性
        mRoomPresenter.getGameProperty(roomId);
    }

    @Override
    public void keyBoardVisable(boolean isShow) {
        if (mPlayRCB != null) {
            // The bottom bar is hidden while the keyboard is up.
            if (isShow) {
                mPlayRCB.setVisibility(View.GONE);
            } else {
                mPlayRCB.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadRoleIntroduceInfo(List<FlowIntroModel.DataBean.RoleIntroVosBean> model) {
        ArrayList<NewRoleGroupModel> list = new ArrayList<>();
        // Roles with no group model are skipped.
        for (FlowIntroModel.DataBean.RoleIntroVosBean item :
                model) {
            NewRoleGroupModel bean = roleGroupPresenter.getRoleGroupModel(item.roleId);
            if (bean != null) {
                list.add(bean);
            }
        }
        getRoleSetPaintingScene().setAllRoleGroups(list);
    }

    @Override
    public void onInRoomUserClick(String icon, long userId) {
        // Role selection from the user list only applies in voice rooms.
        if (isVoiceRoom()) {
            // 语音房选择角色
            RoleSetPaintingScene scene = getRoleSetPaintingScene();
            scene.selectRole(userId);
        }
    }

    /**
     * live2d，返回给服务端
     */
    @Override
    public void onLive2dDateSend(byte[] action) {
        sendData(action);
    }

    @Override
    public void onLive2dSubscribe(byte[] action) {
        sendData(action);
    }

    @Override
    public void onLikeClick(long userId) {
        // Repeated fast taps are dropped so only one like request is sent.
        if (CommonUtil.isFastClick()) return;
        sendLikeRoleReq(userId);
    }

    @Override
    public void offLineNtf(UserOfflineNtf ntf) {
        String uid = String.valueOf(ntf.getUserId());
        // Events about the current user are ignored. Desk talk updates task data, and other phases
        // update that member's row.
        if (uid.equals(userId)) return;
        roleGroupPresenter.updateGroupMemberOffLine(uid, true);
        if (isDeskTalkPhase()) {
            memberHorListAdapter.updateTaskPhaseData(uid, true);
        } else {
            memberHorListAdapter.showOfflineStatus(horizon_list, roleGroupPresenter.getGroupMemberIndex(uid));
        }
    }

    @Override
    public void npcMsg(List<NewMMessage> listData) {
        // NPC messages are dropped unless the chat view is enabled or the game is single-player
        // dynamic.
        if (!showChatView && !singleDynamicGame) return;

        if (listData == null || listData.size() <= 0) return;
        showGroupChatView(true);
        // A new batch replaces any messages still waiting from the last one. The first is shown at
        // once and the rest are paced by the handler, starting 3000 ms later.
        npcMsg.clear();
        npcMsg.addAll(listData);
        NewMMessage message = npcMsg.pollFirst();
        addMessage(message);
        npcHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onLineNtf(UserOnlineNtf ntf) {
        String uid = String.valueOf(ntf.getUserId());
        // Events about the current user are ignored. Desk talk updates task data, and other phases
        // refresh the member list.
        if (uid.equals(userId)) return;
        roleGroupPresenter.updateGroupMemberOffLine(uid, false);
        if (isDeskTalkPhase()) {
            memberHorListAdapter.updateTaskPhaseData(uid, false);
        } else {
            updataMemberHorlistData();
        }
    }

    @Override
    public void likeRoleNtf(RoleLikeNtf ntf) {
        if (isSettlePhase()) {
            if (mFragmentMap == null || mFragmentMap.get(mCurPhasePosition) == null)
                return;
            if (userId.equals(String.valueOf(ntf.getLikedUserId()))) {
                if (!TextUtils.isEmpty(ntf.getRoleName()) && ntf.getType() == 1) {
                    // Each role name raises the toast only once while this screen lives, and only
                    // for type 1 likes aimed at the current user.
                    if (!alreadyLikeRoleNameList.contains(ntf.getRoleName())) {
                        ToastUtil.showMessageToastWithDuration(ntf.getRoleName() + getString(R.string.just_now_like_you), 0);
                    }
                    if (!alreadyLikeRoleNameList.contains(ntf.getRoleName())) {
                        alreadyLikeRoleNameList.add(ntf.getRoleName());
                    }
                }
            }
            // The result fragment is found through the current phase fragment's manager by class
            // simple name. Other users' likes still refresh it.
            NewResultDetailFragment detailFragment = (NewResultDetailFragment) mFragmentMap.get(mCurPhasePosition).getFragmentManager()
                    .findFragmentByTag(NewResultDetailFragment.class.getSimpleName());
            detailFragment.notifyLikeUi(ntf.getLikedUserId(), ntf.getType());
        }
    }

    @Override
    public void likeRoleRep(RoleLikeRep rep) {
        ResultCode result = rep.getResult();
        LogUtil.log("protocol", "likeRoleRep result = " + result);
        if (result != ResultCode.OK) {
            CheckRoomNotExsit(rep.getMsg());
            ToastUtil.showMessageToastWithDuration(rep.getMsg(), 0);
        } else {
            if (isSettlePhase()) {
                if (mFragmentMap == null || mFragmentMap.get(mCurPhasePosition) == null)
                    return;
                // On success the settle screen is refreshed from the reply. On failure the room is
                // checked and the server message is shown.
                NewResultDetailFragment detailFragment = (NewResultDetailFragment) mFragmentMap.get(mCurPhasePosition).getFragmentManager()
                        .findFragmentByTag(NewResultDetailFragment.class.getSimpleName());
                detailFragment.notifyLikeUi(rep.getLikedUserId(), rep.getType());
            }
        }
    }

    public void notifySwitchFragment(int mCurPhase) {
        updateMapBg(true, mCurPhase, true);
        LogUtil.log("protocol", "notifySwitchFragment mCurPhase = " + mCurPhasePosition);
        resetOtherView(mCurPhase);
        switchFragment(mCurPhase);
        updateReadyStatus();
        // Every phase before the current position is marked as over once the new one is shown.
        for (int i = 0; i < mCurPhasePosition; i++) {
            BasePhaseFragment frag = mFragmentMap.get(i);
            if (frag != null) {
                frag.overStage = true;
            }
        }

        // Entering the desk talk phase opens group chat only in text rooms.
        if (isDeskTalkPhase() && !isVoiceRoom()) {
            showGroupChatView(true);
        }
    }

    public void notifyMemberLeave(String uid) {
        // While play is running, a leaver keeps a seat marked as left. On the last phase or in
        // settlement the member is removed.
        if (!isLeaveStatus() && !isSettlePhase()) {
            // In desk talk the current phase fragment handles the leave itself.
            if (getCurrentPhaseType() == 4) {
                if (mFragmentMap.get(mCurPhasePosition) != null) {
                    ((NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition)).leaveMember(uid);
                }
            } else {
                roleGroupPresenter.updateGroupMemberLeave(uid);
                if (isVoiceRoom()) {
                    // 离开房间时清除语音位置状态
                    CommonUtil.removeRoomVoiceTurnOff(uid, roomId);
                }

                //更新头像
                updataMemberHorlistData();

                //更新状态
                updateReadyStatus();
            }
        } else {
            //移除角色
            roleGroupPresenter.deleteGroupMember(uid);
            if (isVoiceRoom()) {
                // 离开房间时清除语音位置状态
                CommonUtil.removeRoomVoiceTurnOff(uid, roomId);
            }
            //更新头像
            updataMemberHorlistData();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole game.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dynamic_playing_room);
        Constants.sFlagOne = true;
        isInPage = true;
        // The room id must be read before the send helper is built, since the helper is bound to
        // it. It is 0 when the extra is missing.
        roomId = getIntent().getIntExtra("room_id", 0);
        protoSendUtil = new NewProtoSendUtil(roomId);
        userId = CommonUtil.getUserId();
        initScreenStatusListen();
        // 启动挂机倒计时
        startHangUpCountDownTimer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.log("protocol", "onNewIntent");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.log("protocol", "GameRoomActivity onStart");
        isInPage = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.log("protocol", "GameRoomActivity onStop");
        // Marks the screen as not visible while stopped.
        isInPage = false;
        isInitRoom = false;
    }

    public void pauseMediaPlayerBgm() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void playMediaPlayerBgm() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onRoleSetPaintingSelectRole(String name, long userId) {
        // Forwarded only in desk talk and only to a desk phase fragment.
        if (getCurrentPhaseType() == 4 && mFragmentMap.get(mCurPhasePosition) != null) {
            if (mFragmentMap.get(mCurPhasePosition) instanceof NewVoiceDeskPhaseFragment) {
                ((NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition)).onRoleSetPaintingSelectRole(name, userId);
            }
        }
    }

    public void quitRoom() {
        LogUtil.log("protocol", "ready button mCurPhase = " + mCurPhasePosition);
        // Leaving is direct when play is over or someone has already left. Otherwise the exit
        // dialog asks first.
        if (isLeaveStatus() || isSettlePhase()) {
            selfExitRoom();
            return;
        }

        if (roleGroupPresenter.getRealLivingMemberSize() != roleGroupPresenter.getRoleGroupSize()) {
            selfExitRoom();
        } else {
            roomDialogUtils.showExitDialog(scriptDetailModel, scriptId);
        }
    }

    @Override
    public void readyButtonCallback(int type) {
        // Ready progress is shown only in the introduce phase.
        if (isIntroducePhase()) {
            mPlayRCB.showProgress(type);
        }
    }

    @Override
    public void onReconnectWebSocket() {
        // When the socket is already up, the connected handling runs at once. The listener is
        // added in both cases, and errors there are only logged.
        if (!YokaApplication.getInstance().isSocketConnected()) {
            YokaApplication.getInstance().connectByMode();
        } else {
            onConnectedEvent();
        }
        try {
            if (SocketManager.getInstance() != null) {
                SocketManager.getInstance().addSocketListener(socketListener);
            }
        } catch (Exception e) {
            LogUtil.log("yunli", "socket error");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("protocol", "GameRoomActivity onResume");
        if (isInitBackground) {
            showRefreshDialog(new Throwable());
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the base class is destroyed. The rest of the shared
        // state is reset after it.
        stopCountDown();
        super.onDestroy();
        // Pending NPC messages are removed so none is delivered after the screen is gone.
        if (npcHandler != null) {
            npcHandler.removeMessages(0);
            npcHandler = null;
        }
        npcMsg.clear();
        npcMsg = null;
        clearTime();
        closePhaseAnimation();
        roleGroupPresenter.clear();
        roomPlayDataPresenter.clearData();
        mScreenStatusController.stopListen();
        NewGamePlayModePresenter.getInstance().clear();
        closeCountDownTimer();
        closeHangUpCountDownTimer();
        if (chatRoomPresenter != null) {
            chatRoomPresenter.clear();
        }
        // Clears this room's saved voice-off state.
        PreferenceManager.getInstance().removeKeys("room_voice_turn_off_" + roomId);
        PreferenceManager.getInstance().resetNotificationFlags();
        roomDialogUtils.clearInstance();
        NewGroupChatView.chatIndex = 0;

        BlackListPresenter.getInstance().clear();
        NewChatRoomPresenter.getInstance().clearInstance();

        NewGamePlayModePresenter.getInstance().clear();

        DmScriptChecker.setCurrentScript(null);
    }

    @Override
    public void onResultAnimationEnd() {
        // The truth guide starts only when the local guide is active for this script.
        if (NewGuideUtils.isLocalGuideStart(this, scriptId)) {
            startGameTruthGuide();
        }
    }

    public void onPhaseAnimationFinished() {
        showGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClueReadEvent event) {
        // Read events are ignored while the clue view is hidden, so the count is not lowered then.
        if (managerClueView == null || managerClueView.getVisibility() != View.VISIBLE)
            return;
        ClueListModel.ClueListBean.ClueListItemBean bean = event.bean;
        if (bean == null) return;
        LogUtil.debug("" + notReadClueNum);
        // Actions 0 and 1 mean a clue was read and lower the unread count. Only 0 also updates the
        // public tab. Actions 2 to 4 only set the public or collect tab markers.
        switch (event.action) {
            case 0:
                managerClueView.updateClueTabReadList(bean.areaId);
                notReadClueNum -= 1;
                if (bean.isPublic()) {
                    managerClueView.updatePublicTabReadList(false);
                }
                if (bean.selfClue) {
                    managerClueView.updateMyTabReadList();
                }
                if (bean.isCollect()) {
                    managerClueView.updateCollectTabReadList(false);
                }
                //道具
                if (bean.isProps()) {
                    managerClueView.updatePropsReadList(false);
                }
                break;
            case 1:
                managerClueView.updateClueTabReadList(bean.areaId);
                notReadClueNum -= 1;
                if (bean.isCollect()) {
                    managerClueView.updateCollectTabReadList(false);
                }
                if (bean.selfClue) {
                    managerClueView.updateMyTabReadList();
                }
                //道具
                if (bean.isProps()) {
                    managerClueView.updatePropsReadList(false);
                }
                break;
            case 2:
                managerClueView.updatePublicTabReadList(true);
                break;
            case 3:
                managerClueView.updateCollectTabReadList(true);
                break;
            case 4:
                managerClueView.updateCollectTabReadList(false);
        }
        // 然后重新修改线索未读数量
        if (notReadClueNum <= 0) {
            notReadClueNum = managerClueView.getMyClueCount();
        }
    }
}
