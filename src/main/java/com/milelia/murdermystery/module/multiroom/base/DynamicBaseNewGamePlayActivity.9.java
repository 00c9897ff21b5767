package com.milelia.murdermystery.module.multiroom.base;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.k5.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.fragment.DynamicVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewPersonManagerFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.StageTitleModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.utils.NewProtoSendUtil;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewClueManagerView;
import com.milelia.murdermystery.module.multiroom.view.NewGiveScriptScorePopupWindow;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.view.NoteBookView;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonTitleLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;
import game.online.app.api.proto.ChatMessage;
import game.online.app.api.proto.VirtualTrackProto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.LinkedList;
import java.util.Map;

public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements SuccessListener, NewOnClueClickListener, NewChangeRoomInterface, NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface, NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener, IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {

    public Map<Integer, BasePhaseFragment> mFragmentMap;
    public RoomNewCommonBottomLayout mPlayRCB;//底部的布局
    public RoomNewCommonTitleLayout mPlayRCT;
    private MultiRoomPresenter mRoomPresenter;
    private NewRoomDialogUtils roomDialogUtils;
    public String userId;
    public int scriptId;
    //这个是房间所需的游戏信息，游戏 id，和游戏玩法数据
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    //这个是房间人员的信息，房间中的玩家，每个玩家都是 NewRoleGroupModel
    public NewRoleGroupPresenter roleGroupPresenter;
    //这个是聊天相关的信息
    public NewChatRoomPresenter chatRoomPresenter;
    private TextView mTimeTV;
    private MediaPlayer mediaPlayer;
    private TextView tv_clue_action_point;
    private boolean isNeedShowSendGiftToAuthorTipDialog;
    private RelativeLayout rl_container;
    private NewProtoSendUtil protoSendUtil;
    private int theaterId;

    private NewPersonManagerFragment fragment;
    private GameFlowModel gameFlowModel;
    public NewGroupChatView groupChatView;
    public NewRoleGroupModel mSelfModel;
    private CountDownTimer mTimer;
    private NewClueManagerView managerClueView;
    private boolean moreSkipFlow;
    private boolean noTimeLimit;
    protected boolean passSettle;
    private boolean showChatView;
    protected boolean singleDynamicGame;

    private int notReadClueNum = 0;
    private boolean exitRoom;
    public boolean isSelfQuit = false;
    private int currentFlowType = -1;
    private long mRollBackFlowId = -1L;
    private LinkedList<NewMMessage> npcMsg = new LinkedList<>();

    public void readyButtonClick() {
        // The DM advances the flow from the settle phase onward and sends ready in other phases.
        // Other players send ready in the intro phase. In the vote phase they submit the vote, and
        // ready follows only after the server accepts it. From settle onward they advance the
        // flow. Otherwise they send ready once.
        if (DmScriptChecker.isLocalUserDm()) {
            if (isSettlePhase() || passSettle) {
                if (gameFlowModel == null) {
                    showRefreshDialog(new ProtocolFailureException());
                    return;
                }
                // Moves to the phase after the current one but clamps at the last index, so the DM
                // never steps past the end. For example, with 5 phases, position 2 gives 3 and
                // position 4 stays 4. gameFlowModel.data must be non-null here.
                int startPosition = (mCurPhasePosition < gameFlowModel.data.size() - 1 ? mCurPhasePosition + 1 : gameFlowModel.data.size() - 1);
                GameFlowModel.GameFlowItem currentPhaseItem = gameFlowModel.data.get(startPosition);
                roomStageNtf(currentPhaseItem.getFlowId(), currentPhaseItem.getFlowType());
            } else {
                sendReadyProtocal();
            }
        } else if (isIntroducePhase()) {
            sendReadyProtocal();
        } else if (isVotePhase()) {
            sendGameVoteData();
        } else if (isSettlePhase() || passSettle) {
            if (gameFlowModel == null) {
                showRefreshDialog(new ProtocolFailureException());
                return;
            }
            int startPosition = (mCurPhasePosition < gameFlowModel.data.size() - 1 ? mCurPhasePosition + 1 : gameFlowModel.data.size() - 1);
            GameFlowModel.GameFlowItem currentPhaseItem = gameFlowModel.data.get(startPosition);
            roomStageNtf(currentPhaseItem.getFlowId(), currentPhaseItem.getFlowType());
        } else {
            //已经点过准备不能再发
            if (mSelfModel != null && !mSelfModel.ready) {
                sendReadyProtocal();
            }
        }
    }

    @Override
    public void receiveGiftMsgNtf(ChatMessage chatMessage) {
        // Only message type 3 is added to the chat from this notification.
        if (chatMessage.getMsgType() == 3) {   //礼物
            addMessage(chatRoomPresenter.getMMessage(chatMessage));
        }
    }

    @Override
    public void receiveLive2dMsgNtf(VirtualTrackProto virtualTrackProto) {
        getRoleSetPaintingScene().onLive2dMessage(virtualTrackProto);
    }

    @Override
    public void receiveMsgNtf(ChatMessage chatMessage) {
        // Skips the player's own messages, comparing the numeric user id as a string, and hidden
        // messages. userId must be non-null.
        if (userId.equals(String.valueOf(chatMessage.getUserId())) || chatMessage.getIsHidden()) {
            return;
        }
        addMessage(chatRoomPresenter.getMMessage(chatMessage));
    }

    @Override
    public void refreshTextFragment() {
        if (groupChatView != null && groupChatView.isShowView()) {
            groupChatView.updateRecycleList();
        }
    }

    public void resetDeskRoom() {
        // Only acts when the player's group differs from the room id and the phase type is not 4.
        // The group id is written to both self models before RTC, the group presenter and the
        // member list are moved to the room.
        if (!mSelfModel.group_id.equals(String.valueOf(roomId)) && (getCurrentPhaseType() != 4)) {
            mSelfModel.group_id = String.valueOf(roomId);
            roomPlayDataPresenter.mSelfModel.group_id = String.valueOf(roomId);
            changeRoomIdForRtc(String.valueOf(roomId));
            roleGroupPresenter.resetDeskRoom(String.valueOf(roomId));
            updataMemberHorlistData();
        }
    }

    public void restartTime(int timeout) {
        if (!noTimeLimit) {
            // The old timer is cancelled before a new one is built, so only one countdown runs.
            // With noTimeLimit set, no timer is started and the time display is hidden.
            showTimeZera();
            cancelTimer();
            initTimer(timeout);
            startTimer();
            cancelTimerOver();
        } else {
            hideTimeZera();
        }
    }

    @Override
    public void rightCallback(StageTitleModel stageTitleModel) {
        setRightActionState(stageTitleModel);
        // The theater id is kept from the last title model received.
        theaterId = stageTitleModel.tid;
    }

    @Override
    public void roomInfoReq() {
        sendData(protoSendUtil.getRoomInfo());
    }

    @Override
    public void roomStageNtf(long flowId, int flowType) {
        // Flushes the queued NPC messages and sets showChatView to false. The next line must come
        // after this call so the flag ends up true for the new stage.
        selfCloseView();
        showChatView = true;
        if (isDeskTalkPhase()) {
            for (BasePhaseFragment fragment : mFragmentMap.values()) {
                if (fragment instanceof NewVoiceDeskPhaseFragment) {
                    ((NewVoiceDeskPhaseFragment) fragment).exitPrivateRoom();
                }
            }
        }
        pauseBgmMusic();
        // Must run before mCurPhasePosition is read below, because it sets the position from
        // flowId.
        initCurrentPhasePosition(flowId);
        this.currentFlowId = flowId;
        mRollBackFlowId = flowId;

        // passSettle only goes from false to true. Once a flow of type 6 has been seen, later
        // stages keep it set.
        if (!passSettle) {
            passSettle = flowType == 6;
        }
        if (passSettle) {
            mPlayRCT.setSingleExitRoom(true);
            if (NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) {
                DoBestUtils.newBieGuestRecord("newnine2_click", "玩家进入第9步时，点击查看真相按钮");
            }
        }
        currentFlowType = flowType;

        LogUtil.debug("protocol", "roomStageNtf flowId = " + flowId + ",mCurPhase = " + mCurPhasePosition);
        roomPlayDataPresenter.mCurPhase = mCurPhasePosition;
        roleGroupPresenter.clearAllReadyStatus();
        mPlayRCB.hideBackBtn();
        // In these modes the flow list and properties are fetched again instead of switching the
        // fragment locally.
        if (singleDynamicGame || moreSkipFlow) {
            mRoomPresenter.getGameFLowList(scriptId);
            mRoomPresenter.getGameProperty(roomId);
        } else {
            initReadyStatus(mCurPhasePosition);
            notifySwitchFragment(mCurPhasePosition);
        }
    }

    @Override
    public void selfCloseView() {
        if (npcHandler != null) {
            npcHandler.removeMessages(0);
        }
        // Pending what-0 messages on npcHandler are removed first. The queued NPC messages are
        // then added at once in queue order, and the queue is emptied.
        if (npcMsg.size() > 0) {
            for (int i = 0; i < npcMsg.size(); i++) {
                addMessage(npcMsg.get(i));
            }
        }
        npcMsg.clear();
        showChatView = false;
    }

    private NoteBookView noteBookView;

    @Override
    public void selfExitRoom() {
        // Set before exitRoom so the exit is recorded as the player's own choice.
        isSelfQuit = true;
        exitRoom(null);
    }

    @Override
    public void sendChatMessage(NewMMessage message) {
        sendData(protoSendUtil.getChatMessage(message));
    }

    @Override
    public void sendClueChatMessage(NewMMessage message) {
        sendData(protoSendUtil.getClueChatMessage(message));
    }

    @SuppressLint("CheckResult")
    public void sendGameVoteData() {
        if (!isVotePhase()) {
            return;
        }
        // When isVotePhase is true, this assumes the fragment at the current position is a
        // DynamicVotePhaseFragment. A null observable means there is nothing to submit.
        DynamicVotePhaseFragment vote = (DynamicVotePhaseFragment) mFragmentMap.get(mCurPhasePosition);

        Observable<BaseModel> observable = vote.vote();
        if (observable == null) {
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        // The vote is marked done and ready is sent only on code 1000. Any other
                        // code shows the server message and leaves the vote open for another try.
                        if (baseModel.code == 1000) {
                            vote.setHadVote(true);
                            sendReadyProtocal();
                        } else {
                            ToastUtil.showMessageToast(baseModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendGroupSelectReq(String groupName) {
        sendData(protoSendUtil.getGroupSelectReq(groupName));
    }

    @Override
    public void sendHeartData() {
        super.sendHeartData();
        // Once the flow list is loaded, the heartbeat stops calling checkStage after a phase of
        // type 6 has been reached, and passSettle is set from then on. Without a flow list, every
        // heartbeat calls checkStage.
        if (gameFlowModel != null && gameFlowModel.data != null) {
            if (getCurrentPhaseType() == 6) {
                passSettle = true;
            }
            if (!passSettle) {
                checkStage();
            }
            return;
        }
        checkStage();
    }

    public void sendLikeRoleReq(long roleId) {
        sendData(protoSendUtil.getLikeRoleReq(roleId));
    }

    @Override
    public void sendReadyProtocal() {
        // The countdown is closed first. Nothing is sent until the flow list is loaded, and
        // mCurPhasePosition must be a valid index into it.
        closeCountDownTimer();
        if (gameFlowModel != null) {
            GameFlowModel.GameFlowItem currentPhaseItem = gameFlowModel.data.get(mCurPhasePosition);
            sendData(protoSendUtil.getReadyProtocal(currentPhaseItem.getFlowId(), currentPhaseItem.getFlowType()));
        }
    }

    @Override
    public void sendVote(int drawID, int groupID) {
        mRoomPresenter.vote(drawID, groupID);
    }

    public void setActionPointVisible() {
        // The DM never sees the action point counter.
        if (DmScriptChecker.isLocalUserDm()) {
            tv_clue_action_point.setVisibility(View.GONE);
        } else {
            tv_clue_action_point.setVisibility(View.VISIBLE);
        }
    }

    public void setDataAndPlayBgm(String bgmUrl) {
        // An empty URL is ignored. The previous track is stopped before the new source is set.
        // prepareAsync returns before the player is ready, and any exception is printed and
        // swallowed.
        if (!TextUtils.isEmpty(bgmUrl)) {
            try {
                stopMediaPlayerBgm();
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(bgmUrl);
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUnReadMessageTipVisable(boolean visible) {
        if (mPlayRCB != null) {
            if (groupChatView != null) {
                //聊天界面打开时不显示未读提示
                if (groupChatView.isShowView()) {
                    mPlayRCB.setUnreadMessageTipVisible(false);
                } else {
                    mPlayRCB.setUnreadMessageTipVisible(visible);
                }
            } else {
                mPlayRCB.setUnreadMessageTipVisible(visible);
            }
        }
    }

    public void showDmExitRoomDialog() {
        roomDialogUtils.showDialog(getString(R.string.dm_exit_room_and_room_disband));
    }

    public void showDeleteRoomDialog() {
        roomDialogUtils.showDialog(getString(R.string.room_is_delete));
    }

    public void showGiveScoreDialog() {
        NewRoleGroupModel groupMemberModel = roleGroupPresenter.getGroupMemberModel(CommonUtil.getLocalUserId());
        if (groupMemberModel != null && !groupMemberModel.is_played) {
            // The rating popup appears only when is_test is 0 and the local member exists and has
            // not already rated. Every other case goes straight to the success callback with
            // false.
            if (roomPlayDataPresenter.is_test == 0) {
                new NewGiveScriptScorePopupWindow(this, true, 0, true, (comment, score, anonymousFlag) -> {
                    // An empty comment with score 0 counts as skipping the rating. A score above 3
                    // arms the gift tip dialog. The score is sent doubled, so 4 stars becomes 8.
                    if (TextUtils.isEmpty(comment) && score == 0) {
                        commitScoreAndCommentSuccess(false);
                    } else {
                        isNeedShowSendGiftToAuthorTipDialog = score > 3;
                        mRoomPresenter.evaluate(comment, roomPlayDataPresenter.script_id, score * 2, anonymousFlag == 1);
                    }
                }).showAtLocation(mPlayRCB, Gravity.BOTTOM, 0, 0);
            } else {
                commitScoreAndCommentSuccess(false);
            }
        } else {
            commitScoreAndCommentSuccess(false);
        }
    }

    public void showGroupChatView(boolean scrollToBottom) {
        // All overlays are hidden first, including this one, so only one is visible. The chat view
        // is created and added once, then reused with a refreshed list.
        hideManagerClueView();
        hideNoteBookView();
        hideGroupChatView();
        hideEvaFragment();
        if (groupChatView == null) {
            groupChatView = new NewGroupChatView(this);
            groupChatView.setGroupChatInterface(this);
            rl_container.addView(groupChatView);
        } else {
            groupChatView.updateChatList();
        }
        groupChatView.showView();
        groupChatView.setVisibility(View.VISIBLE);
        setUnReadMessageTipVisable(false);
        groupChatView.hideRoleView();
        groupChatView.hideClueSelectView();
        mPlayRCB.setChatViewState(true);
        if (scrollToBottom) {
            groupChatView.scrollToBottom();
        }
    }

    public void showManagerClueView() {
        // Does nothing while room_id is 0.
        if (roomPlayDataPresenter.room_id == 0) {
            return;
        }
        hideGroupChatView();
        hideManagerClueView();
        hideNoteBookView();
        hideEvaFragment();
        // Created and added once, using the local player's role id at creation time. Later calls
        // only reinitialise its data.
        if (managerClueView == null) {
            managerClueView = new NewClueManagerView(this, roomId, scriptId,
                    roleGroupPresenter.getGroupMemberModel(CommonUtil.getLocalUserId()).roleid);
            managerClueView.setListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_container.addView(managerClueView, params);
        }
        mPlayRCB.setClueManagerOpenState(true);
        mPlayRCB.setUnreadClueMessageTipVisible(notReadClueNum > 0);
        managerClueView.initData(this, new NewClueManagerView.ClueTabDataInitedGuideListener() {
            @Override
            public void onClueClose() {
                if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                    DoBestUtils.newBieGuestRecord("newseven10_click", "玩家进入第7步时，点击关闭按钮");
                    startEndClueFlowGuide();
                }
                mPlayRCB.setUnreadClueMessageTipVisible(notReadClueNum > 0);
            }

            @Override
            public void onClueTabShowed(View view) {
                if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                    startManageClueInfoGuide(view);
                }
            }
        });
        managerClueView.setVisibility(View.VISIBLE);
    }

    public void showNoteBookView() {
        if (roomPlayDataPresenter.room_id == 0) {
            return;
        }
        hideGroupChatView();
        hideManagerClueView();
        hideNoteBookView();
        hideEvaFragment();
        if (noteBookView == null) {
            noteBookView = new NoteBookView(this, roomId, scriptId);
            noteBookView.setOnCloseListener(new NoteBookView.OnCloseListener() {
                @Override
                public void close() {
                    hideNoteBookView();
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_container.addView(noteBookView, params);
        } else {
            noteBookView.updateDate();
        }
        noteBookView.setVisibility(View.VISIBLE);
        startGameCloseNotesGuid();
    }

    public void showPopBtnView(String title, String content) {
        fragment = NewPersonManagerFragment.newInstance(title, content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideRelationShipView();
            }
        });
        //已经显示时不再重复添加
        if (getSupportFragmentManager().findFragmentByTag("NewPersonManagerFragment") != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().addToBackStack("NewPersonManagerFragment")
                .add(rl_container.getId(), fragment, "NewPersonManagerFragment").commitAllowingStateLoss();
    }

    @Override
    public void showRefreshDialog(Throwable throwable) {
        HideProgress();
        // Cleared even when the activity is finishing, so the room can be initialised again. The
        // dialog is shown only while the activity is alive.
        isInitRoom = false;
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            roomDialogUtils.showRefreshDialog();
        }
    }

    public void showTimeZera() {
        mTimeTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVoteReadyStatus() {
        // The progress is shown only in phase type 3.
        if (getCurrentPhaseType() == 3) {
            mPlayRCB.showProgress(9);
        }
    }

    @Override
    public void stageError() {
        // Clears the init flag first so initRoomData runs the full setup again.
        isInitRoom = false;
        initRoomData();
    }

    public void startTimer() {
        if (mTimer != null) {
            mTimer.start();
        }
    }
}
