package com.milelia.murdermystery.module.multiroom.base;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.k5.ProtocolFailureException;
import com.milelia.murdermystery.friend.model.DelFriendModel;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.model.eventbus.room.ShowSendGiftToAuthorTipDialogNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.adapter.GamePropertyAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.fragment.FindKeyWordFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewEvaluationScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.model.StartVoteModel;
import com.milelia.murdermystery.module.multiroom.model.VoteModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewClueManagerView;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonTitleLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.model.GameFinishNotify;
import com.milelia.murdermystery.module.room.util.HeartTimerUtils;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.scene.ScriptMapScene;
import com.milelia.murdermystery.scene.ScriptSVGAScene;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.TextFormatUtils;
import com.milelia.murdermystery.utils.GamePreferences;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;
import game.online.app.api.proto.ClueNotice;
import game.online.app.api.proto.DismissGameNtf;
import game.online.app.api.proto.ExitRoomNtf;
import game.online.app.api.proto.ExitRoomRep;
import game.online.app.api.proto.GroupSelectNtf;
import game.online.app.api.proto.ResultCode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity
        implements SuccessListener, NewOnClueClickListener, NewChangeRoomInterface
        , NewRoomDialogInterface, ActivityFinisher
        , INewGamePlayingProtoInterface, NewGroupChatView.GroupChatInterface
        , NewChatRoomPresenter.ReadTipListener, IEvaluaListener
        , StageTitleViewCallback, StageReadyChangeCallback
        , NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {
    protected boolean passSettle;
    protected TextView tv_single_name;
    private TextView tv_clue_action_point;
    protected ImageView iv_single_avatar;
    public RoomNewCommonTitleLayout mPlayRCT;
    public RoomNewCommonBottomLayout mPlayRCB;
    private RelativeLayout rlPlayingContainer;

    private int notReadClueNum = 0;
    private boolean isEvaEnd = false;
    private boolean isRoomExit = false;
    public boolean isSelfQuit = false;
    private boolean isAlreadyCommitCommentSuccess = false;
    public NewGroupChatView groupChatView;
    // in-game clue manager
    private NewClueManagerView managerClueView;
    private GamePropertyAdapter gamePropertyAdapter;

    private String apTitle;
    private int totalAp;
    private int lastAp;
    private boolean exitRoom;
    private MultiRoomPresenter mRoomPresenter;
    private NewRoomDialogUtils roomDialogUtils;
    private List<GamePropertyModel.Data> propertyList = new ArrayList<>();
    public NewRoleGroupPresenter roleGroupPresenter;
    private GameFlowModel gameFlowModel;
    private int currentFlowType = -1;
    private RoomInfoModel mRoomInfoModel = null;

    private Runnable action;
    public NewChatRoomPresenter chatRoomPresenter;
    private FrameLayout flMap;
    private FrameLayout flSvga;
    public int hangup_wait_time;
    private boolean isNeedShowSendGiftToAuthorTipDialog;
    private ImageView ivClose;
    private ImageView iv_ctrl_btn;
    public Map<Integer, BasePhaseFragment> mFragmentMap;
    private CountDownTimer mTimer;
    private CountDownTimer mTimerOver;
    private List<SearchClueModel.MapModel> mapModelList;
    private ScriptMapScene mapScene;
    private MediaPlayer mediaPlayer;
    private NewMemberPlayingListAdapter memberHorListAdapter;
    private NewScriptDetailModel scriptDetailModel;
    public int scriptId;
    private ScriptSVGAScene scriptSVGAScene;
    public String userId;

    @Override
    public void RequestSuccess(BaseModel model) {
        // Only code 1000 counts as success. Any other code goes to the failure branch, where it is
        // handled per model type.
        if (model.code == 1000) {
            if (model instanceof RoomInfoModel) {
                RoomInfoModel roomInfoModel = (RoomInfoModel) model;
                mRoomInfoModel = roomInfoModel;
                initRoomInfoData(roomInfoModel);
                // Chat history is requested only once room info has arrived, so it is not fetched
                // before the room is known.
                chatRoomPresenter.getMsgHistoryList(roomId);
                // This binding also runs when the script detail arrives, because either response
                // may come first. Each call passes whatever is held at that moment, which may
                // still be null.
                DmScriptChecker.bindDmUserId(mRoomInfoModel, scriptDetailModel);
            } else if (model instanceof NewScriptDetailModel) {
                scriptDetailModel = (NewScriptDetailModel) model;
                DmScriptChecker.setCurrentScript(scriptDetailModel);
                if (scriptDetailModel.data.isMapScript()) {
                    ivClose.setVisibility(View.VISIBLE);
                    flMap.setVisibility(View.VISIBLE);
                    initMapScene();
                    initRoleIntroduceScene();
                    flSvga.setVisibility(View.VISIBLE);
                    // The SVGA scene is created only if none exists yet. The map and
                    // role-introduce scenes are set up on every script-detail response.
                    if (scriptSVGAScene == null) {
                        initSVGAScene();
                    }
                    if (!TextUtils.isEmpty(scriptDetailModel.data.zipUrl)) {
                        downloadMapRes();
                    }
                    rlPlayingContainer.setBackgroundResource(R.drawable.ic_new_game_default_bg);
                } else {
                    rlPlayingContainer.setBackgroundColor(Color.TRANSPARENT);
                    flMap.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                    flSvga.setVisibility(View.GONE);
                }
                String name = scriptDetailModel.data.scriptName;
                DmScriptChecker.bindDmUserId(mRoomInfoModel, scriptDetailModel);
                mPlayRCT.setMiddleText(name);
                // Leaving alone is allowed for one-role scripts, or once passSettle is set.
                mPlayRCT.setSingleExitRoom(scriptDetailModel.data.roleNum == 1 || passSettle);

                roleGroupPresenter.setRoles(scriptDetailModel.data.scriptRoles);

                updataMemberHorlistData();
                // The flow list is requested only after script detail succeeds, so gameFlowModel
                // stays null until both responses have come back.
                mRoomPresenter.getGameFLowList(scriptId);
                if (iv_single_avatar != null) {
                    // This needs at least one script role. The first role fills the single-player
                    // header, and only when those views exist.
                    ImageLoader.loadImage(mActivity, scriptDetailModel.data.scriptRoles.get(0).roleAvatar, iv_single_avatar);
                    tv_single_name.setText(scriptDetailModel.data.scriptRoles.get(0).roleName);
                }
            } else if (model instanceof GameFlowModel) {
                GameFlowModel gameFlowModel = (GameFlowModel) model;
                initGameFlowConfig(gameFlowModel);
            } else if (model instanceof NewEvaluationScriptModel) {
                commitScoreAndCommentSuccess(true);
            } else if (model instanceof ApplyAddFriendModel) {
                ToastUtil.showToastRes(R.string.wait_for_friend, Toast.LENGTH_SHORT);
            } else if (model instanceof GamePropertyModel) {
                GamePropertyModel gameStateModel = (GamePropertyModel) model;
                // The existing list is cleared and refilled rather than replaced, so the adapter
                // keeps seeing the same instance.
                propertyList.clear();
                propertyList.addAll(gameStateModel.data);
                if (gamePropertyAdapter != null) {
                    gamePropertyAdapter.notifyDataSetChanged();
                }
            } else if (model instanceof MyFriendsModel) {
                MyFriendsModel friendsModel = (MyFriendsModel) model;
                if (friendsModel.data != null) {
                    if (friendsModel.data.list != null && !friendsModel.data.list.isEmpty()) {
                        // The shared map is created lazily. Null entries are skipped, and a
                        // repeated userId overwrites the earlier entry.
                        if (FriendCache.friendMap == null) {
                            FriendCache.friendMap = new HashMap<>();
                        }
                        for (int i = 0, size = friendsModel.data.list.size(); i < size; i++) {
                            MyFriendsModel.FriendModel friend = friendsModel.data.list.get(i);
                            if (friend != null) {
                                FriendCache.friendMap.put(friend.userId, friend);
                            }
                        }
                    }
                }
            }
        } else {
            if (model instanceof RoomInfoModel) {
                // Code 10001 shows the room-deleted dialog. Any other room-info failure offers a
                // refresh.
                if (model.code == 10001) {
                    roomDialogUtils.showDialog(getString(R.string.room_is_delete));
                } else {
                    showRefreshDialog(new ProtocolFailureException());
                }
            } else if (model instanceof NewScriptDetailModel) {
                showRefreshDialog(new ProtocolFailureException());
            } else if (model instanceof ApplyAddFriendModel || model instanceof DelFriendModel || model instanceof StartVoteModel || model instanceof VoteModel) {
                ToastUtil.showToast(model.msg);
            }
        }
    }

    public void addFragmentToMap(int position, BasePhaseFragment fragment) {
        try {
            // If the put throws, the fragment is not stored and only a log line is written.
            mFragmentMap.put(position, fragment);
        } catch (Exception e) {
            LogUtil.logError("devtag", "activity is hide");
        }
    }

    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // The field is nulled so that repeated cancels do nothing.
            mTimer = null;
        }
    }

    public void cancelTimerOver() {
        if (mTimerOver != null) {
            mTimerOver.cancel();
            mTimerOver = null;
        }
    }

    @Override
    public void changeRoomIdForRtc(String roomId) {
        changeRoomForRtc(roomId);
    }

    public void closeHangUpDialog() {
        roomDialogUtils.closeHangUpDialog();
    }

    public void closeMediaPlayerBgm() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The player is released whether or not it was playing. Nulling it makes a second call
            // do nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void clueNotice(ClueNotice rep) {
        // The notice's user id is compared as text. Counts add up across notices until they are
        // read elsewhere.
        if (String.valueOf(rep.getUserId()).equals(CommonUtil.getUserId())) {
            notReadClueNum += rep.getClueCount();
            mPlayRCB.setUnreadClueMessageTipVisible(true);
            if (managerClueView != null && managerClueView.getVisibility() == View.VISIBLE) {
                managerClueView.updateClueTabReadList();
            }
        }
    }

    @Override
    public void commitScoreAndCommentSuccess(boolean isSuccess) {
        if (isSuccess) {
            showReceiveCoinPopupWindow();
        }
        // This flag must be set before selfExitRoom. While it is true, finishActivity skips
        // finish() and leaves Constants.isInGameRoom as it is.
        isAlreadyCommitCommentSuccess = isSuccess;
        EventBus.getDefault().post(new GameFinishNotify());
        EventBus.getDefault().post(new UserInfoUpdateNotify("", 5));
        if (isNeedShowSendGiftToAuthorTipDialog) {
            // This reads scriptDetailModel, so the script detail must already be loaded.
            EventBus.getDefault().post(new ShowSendGiftToAuthorTipDialogNotify(scriptDetailModel.data.authorId + "",
                    scriptDetailModel.data.authorName, scriptDetailModel.data.authorAvatar,
                    scriptDetailModel.data.authorSex));
        }
        selfExitRoom();
    }

    @Override
    public void currentRoleIntroduce(String playerId, long roleId) {
        if (memberHorListAdapter != null) {
            if (isIntroducePhase()) {
                memberHorListAdapter.updateIntroducingUserId(playerId);
            } else {
                // Outside the introduce phase the highlighted introducer is cleared.
                memberHorListAdapter.updateIntroducingUserId("");
            }

        }

        // Only flow types 1 and 4 refresh the Live2D painting for the introduced role.
        boolean isLive2d = currentFlowType == 1 || currentFlowType == 4;
        if (isLive2d) {
            NewRoleGroupModel roleGroupModel = getRoleSetPaintingScene().selectRole(roleId);
            getRoleSetPaintingScene().refreshPainting(roleGroupModel);
        }
    }

    @Override
    public void delActionPoint(long flowId, int num) {
        // Points are deducted only while some remain. lastAp may go negative, but the shown value
        // is clamped at 0. For example, lastAp 2, num 3 and totalAp 5 give lastAp -1 and show
        // "0/5"; later calls then do nothing.
        if (lastAp > 0) {
            lastAp = lastAp - num;
            SpannableStringBuilder stringBuilder = TextFormatUtils.buildStyledText(new String[]{apTitle + "\uff1a", Math.max(0,lastAp) + "", "/" + totalAp}, new int[]{0xFFD0D0D0, 0xFFF8E0B3, 0xFFFFFFFF}, new int[]{14, 14, 14});
            tv_clue_action_point.setText(stringBuilder);
        }
    }

    @Override
    public void delKeyWorldNum(long flowId, int num) {
        // Without flow data the fragment cannot be located, so a refresh is offered instead.
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return;
        }
        int gameFlowSize = gameFlowModel.data.size();
        for (int i = 0; i < gameFlowSize; i++) {
            long curFlowId = gameFlowModel.data.get(i).getFlowId();
            if (flowId == curFlowId) {
                // Fragment map keys are flow indexes in gameFlowModel.data. The flow matching
                // flowId is assumed to hold a FindKeyWordFragment. Only the first match is
                // updated.
                FindKeyWordFragment findKeyWordFragment = (FindKeyWordFragment) (mFragmentMap.get(i));
                findKeyWordFragment.updateKeyNum(num);
                break;
            }
        }
    }

    @Override
    public void disbandByDmExit() {
        // A DM exit and a dismiss notice both disband with 2; an ordinary disband notice uses 1.
        disbandRoom(2);
    }

    @Override
    public void disbandNtf() {
        disbandRoom(1);
    }

    @Override
    public void dismissGameNotice(DismissGameNtf notice) {
        disbandRoom(2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch resets the idle counter and closes the hang-up dialog before the event is
        // dispatched.
        hangup_wait_time = 0;
        closeHangUpDialog();
        return super.dispatchTouchEvent(ev);
    }

    public void dmExitRoom(String info) {
        // The flag is set before the exit request. exitRoomRep clears it again if the server
        // refuses and the room still exists.
        isSelfQuit = true;
        exitRoom(info);
    }

    @Override
    public void evaluationEnd() {
        isEvaEnd = true;
        showResultFragment();
        updateReadyStatus();
    }

    @Override
    public void exitRoomNtf(ExitRoomNtf exitRoomNtf) {
        // The user's own exit notice is ignored here; it is handled through exitRoomRep.
        if (!String.valueOf(exitRoomNtf.getUserId()).equals(userId)) {
            notifyMemberLeave(String.valueOf(exitRoomNtf.getUserId()));
            // The reset view is shown only while not leaving and not in the settle phase.
            if (!isLeaveStatus() && !isSettlePhase()) {
                mPlayRCT.showRoomResetView();
            }
        }
    }

    @Override
    public void exitRoomRep(ExitRoomRep roleSelectRep) {
        ResultCode result = roleSelectRep.getResult();
        LogUtil.log("protocol", "exitRoomRep result = " + result + ",roleSelectRep.getInfo() = " + roleSelectRep.getInfo());
        if (result != ResultCode.OK) {
            // A refused exit is still treated as success when the reply info says the room no
            // longer exists.
            if (!checkRoomIsExsit(roleSelectRep.getInfo())) {
                exitRepSuccess();
            } else {
                isSelfQuit = false;
                ToastUtil.showToastWithDuration(roleSelectRep.getInfo(), Toast.LENGTH_SHORT);
            }
        } else {
            exitRepSuccess();
        }
    }

    @Override
    public void finishActivity() {
        LogUtil.log("WebSocketLib", "GamePlaying finishActivity");
        HideProgress();
        // The heartbeat and web socket are stopped before any finish.
        finishBeforeActivity();
        if (action != null) {
            // The pending control-button callback is removed so it cannot run after teardown.
            iv_ctrl_btn.removeCallbacks(action);
        }
        // The per-room voice-off preference is cleared on leaving.
        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, "");
        isRoomExit = true;
        closeDialog();
        if (!isAlreadyCommitCommentSuccess) {
            Constants.isInGameRoom = false;
            finish();
        }
    }

    public void finishBeforeActivity() {
        HeartTimerUtils.getInstance().closeTimer();
        destoryWebSocket();
    }

    @Override
    public void flowPointsListCallback(int taskId, List<SearchClueModel.MapModel> mapModelList) {
        // Map points apply only to map scripts. The scene is cleared first, then only the first
        // map model is drawn. A null or empty list leaves the map empty.
        if (mapScene != null && scriptDetailModel != null && scriptDetailModel.data.isMapScript()) {
            mapScene.clearAll();
            this.mapModelList = mapModelList;
            if (mapModelList != null && !mapModelList.isEmpty()) {
                mapScene.updateAreas(taskId, mapModelList.get(0));
            }
        }
    }

    protected String getCurrentPhaseName() {
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return "";
        }

        // A position past the end of the flow list yields an empty name rather than an exception.
        if (mCurPhasePosition < gameFlowModel.data.size()) {
            return gameFlowModel.data.get(mCurPhasePosition).getFlowName();
        }
        return "";
    }

    protected int getCurrentPhaseType() {
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return -1;
        }

        // A position past the end of the flow list yields -1 as the type.
        if (mCurPhasePosition < gameFlowModel.data.size()) {
            return gameFlowModel.data.get(mCurPhasePosition).getFlowType();
        }
        return -1;
    }

    protected int getResultFragmentIndex() {
        if (gameFlowModel == null) {
            showRefreshDialog(new ProtocolFailureException());
            return -1;
        }

        // The result phase is always the last flow. An empty flow list gives -1.
        return gameFlowModel.data.size() - 1;
    }

    @Override
    public int getScriptId() {
        return scriptId;
    }

    @Override
    public void groupSelectNtf(GroupSelectNtf groupSelectNtf) {
        // In flow type 4 the current fragment is assumed to be a NewVoiceDeskPhaseFragment.
        if (getCurrentPhaseType() == 4) {
            if (mFragmentMap.get(mCurPhasePosition) != null) {
                NewVoiceDeskPhaseFragment voiceDeskPhaseFragment = (NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition);
                voiceDeskPhaseFragment.updateGroupSelect(groupSelectNtf);
            }
        }
    }

    @Override
    public void hadVote() {
        if (isVotePhase()) {
            mPlayRCB.showProgress(9);
        }
    }

    @Override
    public void hangUpCancel() {
        hangup_wait_time = 0;
        // Cancelling hang-up restarts the idle countdown from zero and reports status 0. A timeout
        // reports status 1 instead.
        startHangUpCountDownTimer();
        mRoomPresenter.reportStatus(0);
    }

    @Override
    public void hangUpOnTimeOver() {
        mRoomPresenter.reportStatus(1);
    }

    public boolean hasTruthPhase() {
        // A truth phase exists only when the last flow entry is non-null and has type 0. Null or
        // empty flow data gives false.
        return gameFlowModel != null && (gameFlowModel.data != null && gameFlowModel.data.size() > 0)
                && (gameFlowModel.data.get(gameFlowModel.data.size() - 1) != null && gameFlowModel.data.get(gameFlowModel.data.size() - 1).getFlowType() == 0);
    }

    @Override
    public void hideGroupChatView() {
        if (groupChatView != null) {
            groupChatView.hideView();
            groupChatView.setVisibility(View.GONE);
            // The bottom bar's chat state is kept in step with the view's visibility.
            mPlayRCB.setChatViewState(false);
        }
    }

    @Override
    public void hideManagerClueView() {
        if (managerClueView != null) {
            // The bottom bar's clue-manager state is kept in step with the view's visibility.
            mPlayRCB.setClueManagerOpenState(false);
            managerClueView.setVisibility(View.GONE);
        }
    }
}
