package com.milelia.murdermystery.module.multiroom.base;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.utils.ToastUtils2;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.DMExitRoomDialog;
import com.milelia.murdermystery.dialog.MessageDialog;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.k5.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.activity.ScriptGameI18nExt;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.PopBtnAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.SlideCtrlAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.GameFeedBackDialog;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.model.StageTitleModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonTitleLayout;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.TextFormatUtils;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Abstract base for the game-play screen. It wires the title bar and bottom bar listeners, the
 * stage title, the right-hand action area and the clue search request.
 */
public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements SuccessListener,
        NewOnClueClickListener, NewChangeRoomInterface, NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface,
        NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener, IEvaluaListener,
        StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {

    public int scriptId;
    public List<NewRoleGroupModel> roleGroupModels;
    protected boolean passSettle;
    public NewRoleGroupPresenter roleGroupPresenter;

    private boolean exitRoom;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;

    private boolean isShowEvaFragment = false;
    private MultiRoomPresenter mRoomPresenter;
    private MessageDialog messageDialog;
    public RoomNewCommonTitleLayout mPlayRCT;
    public RoomNewCommonBottomLayout mPlayRCB;

    private NewScriptDetailModel scriptDetailModel;
    public NewRoleGroupModel mSelfModel;
    private GameFlowModel gameFlowModel;

    private TextView tv_clue_action_point;
    private RecyclerView rv_pop_btn;
    private SlideCtrlAdapter slideAdapter;
    private PopBtnAdapter rvPopAdapter;

    private int lastAp;
    private int totalAp;//总行动点
    private String apTitle;

    private String currentStageMusicLink;
    private MediaPlayer mediaPlayer;
    private boolean bgmIsOpen = true;
    //回退
    private long mRollBackFlowId = -1;

    /**
     * selectPosition moves only the slide adapter. The title always follows mCurPhasePosition. On
     * leave or settle, roleGroupModels is replaced before updataMemberHorlistData, so the list is
     * rebuilt without the people who left.
     */
    private void resetOtherView(int selectPosition) {

        slideAdapter.setStage(selectPosition);
        String unknown = StringUtils.getString(R.string.unknow);

        if (gameFlowModel != null) {
            // This assumes mCurPhasePosition is a valid index into data. The "unknown" title is
            // used only when the whole model is null.
            updateStageTitle(gameFlowModel.data.get(mCurPhasePosition).getFlowName());
        } else {
            updateStageTitle(unknown);
        }

        if (isLeaveStatus() || isSettlePhase()) {
            mPlayRCT.quitRoom();
            roleGroupModels = roleGroupPresenter.removeLeavePerson();
        }
        updataMemberHorlistData();
        hideNoteBookView();
        hideManagerClueView();
        hideGroupChatView();
    }

    @SuppressLint("CheckResult")
    private void search(int index, long areaId, SearchClueModel.SearchBean.AreaModel areaModel) {
        // Without a group entry for the local user there is no roleid to send, so a toast is shown
        // and no request is made.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) == null) {
            ToastUtils2.showToast(R.string.role_id_error);
            return;
        }
        MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
        HashMap params = new HashMap<>();
        params.put("areaId", areaId);
        // mRollBackFlowId stays -1 until backToCurrent copies the current phase's flow id into it.
        // Searches made before that send -1.
        params.put("flowId", mRollBackFlowId);
        params.put("roomId", roomPlayDataPresenter.room_id);
        params.put("scriptId", roomPlayDataPresenter.script_id);
        params.put("roleId", roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid);
        params.put("dmFlag", DmScriptChecker.isLocalUserDm());
        multiRoomApi.searchAreaClue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clueModel -> {
                    // Code 1000 opens the clue dialog with the returned data. Any other code shows
                    // the no-clue dialog with the server message. Request errors only toast the
                    // throwable's message.
                    if (clueModel.code == 1000) {
                        initDialog(index, clueModel.data);
                    } else {
                        showNoClueDialog(areaModel, clueModel.msg);
                    }
                }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    private void setPlayRCBListener() {
        mPlayRCB.setListener(new RoomNewCommonBottomLayout.RoomCommonBottomListener() {
            @Override
            public void backToCurrent() {
                // If gameFlowModel is null, the title falls back to "unknown" and mRollBackFlowId
                // keeps its previous value.
                String flowName = StringUtils.getString(R.string.unknow);
                if (gameFlowModel != null) {
                    flowName = gameFlowModel.data.get(mCurPhasePosition).getFlowName();
                    mRollBackFlowId = gameFlowModel.data.get(mCurPhasePosition).getFlowId();
                }
                // These calls return the map, title, fragment, slide stage and desk to the current
                // phase, and hide the back button.
                updateMapBg(true, mCurPhasePosition, false);
                updateStageTitle(flowName);
                mPlayRCB.hideBackBtn();
                switchFragment(mCurPhasePosition, false);
                slideAdapter.setStage(mCurPhasePosition);
                refreshDeskView();
            }

            @Override
            public void onLeftItemPositionClick(int firstState, boolean isOppose) {
                // Values 1 to 4 pick a panel, and any other value is ignored. isOppose chooses
                // hide over show for chat and clue management, and is passed straight through for
                // sound.
                switch (firstState) {
                    case 1:
                        showNoteBookView();
                        break;
                    case 2:
                        if (isOppose) {
                            hideGroupChatView();
                        } else {
                            showGroupChatView(false);
                        }
                        break;
                    case 3:
                        onClickSoundBtn(isOppose);
                        break;
                    case 4:
                        if (isOppose) {
                            hideManagerClueView();
                        } else {
                            showManagerClueView();
                        }
                        break;
                }
            }

            @Override
            public void onRightAllClick() {

                // Without a flow model, the right button offers only the refresh dialog, since
                // every other branch depends on the phase data.
                if (gameFlowModel == null) {
                    showRefreshDialog(new ProtocolFailureException());
                    return;
                }

                if (DmScriptChecker.isLocalUserDm()) {
                    dmRightBtnClicked();
                } else {
                    if (isLeaveStatus()) {
                        // In test rooms, bottom bar status 4 exits. Otherwise a player who has not
                        // played sees the evaluation on the first click and the result on later
                        // clicks. If mSelfModel is null or is_played is set, the click does
                        // nothing.
                        if (roomPlayDataPresenter.is_test == 1) {
                            if (mPlayRCB.getRcbStatus() == 4) {
                                //体验练习版退出房间相关
                                exitRoom(null);
                            } else {
                                if (mSelfModel != null && !mSelfModel.is_played) {
                                    if (!isShowEvaFragment) {
                                        showEvaFragment();
                                    } else {
                                        showResultFragment();
                                    }
                                }
                            }
                        } else {
                            // The score dialog appears only when the local guide is not running,
                            // the player has not played, and a non-test script detail is loaded.
                            // The return skips exitRoom, so leaving takes a later click. While the
                            // guide is running, the click is recorded first and then the room is
                            // exited.
                            if (isLeaveStatus()) {
                                //给剧本评分
                                if (!NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) {
                                    if (mSelfModel != null && !mSelfModel.is_played &&
                                            scriptDetailModel != null && scriptDetailModel.data != null && !scriptDetailModel.data.isTestScript()) {
                                        showGiveScoreDialog();
                                        return;
                                    }
                                }
                                if (NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) {
                                    DoBestUtils.newBieGuestRecord("newten_click", "玩家进入第10步时，点击离开按钮");
                                }
                                exitRoom(null);
                            }
                        }
                    } else {
                        // readyButtonClick runs only when CommonUtil.isClickWithinInterval(1500)
                        // returns false, so taps in quick succession do not each send a ready.
                        if (!CommonUtil.isClickWithinInterval(1500)) {
                            readyButtonClick();
                        }
                    }
                }
            }
        });
    }

    private void setPlayRCTListener() {
        mPlayRCT.setListener(new RoomNewCommonTitleLayout.ExitActionListener() {
            @Override
            public void bgmControl(boolean isOpen) {
                // bgmIsOpen records the choice even when no player exists yet.
                bgmIsOpen = isOpen;
                if (isOpen) {
                    // Voice rooms play music through RtcEngineManager: it resumes if audio mixing
                    // has already started, otherwise it loads the current stage link. Other rooms
                    // act only when mediaPlayer exists. A position above 0 means something was
                    // already loaded, so playback resumes; at 0 the current stage link is loaded.
                    if (isVoiceRoom()) {
                        if (RtcEngineManager.getInstance()
                                .audioMixAlreadyStart()) {
                            RtcEngineManager.getInstance()
                                    .resumePlayBgm();
                        } else {
                            RtcEngineManager.getInstance()
                                    .setDataAndPlayBgm(currentStageMusicLink);
                        }
                    } else {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.getCurrentPosition() > 0) {
                                playMediaPlayerBgm();
                            } else {
                                setDataAndPlayBgm(currentStageMusicLink);
                            }
                        }
                    }
                } else {
                    if (isVoiceRoom()) {
                        RtcEngineManager.getInstance()
                                .pauseBgm();
                    } else {
                        pauseMediaPlayerBgm();
                    }
                }
            }

            @Override
            public void feedback() {
                // Feedback quietly does nothing unless the local member, the script detail and the
                // current phase entry are all available.
                if (roleGroupPresenter == null || roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) == null
                        || scriptDetailModel == null || scriptDetailModel.data == null || gameFlowModel == null
                        || gameFlowModel.data == null || gameFlowModel.data.get(mCurPhasePosition) == null) {
                    return;
                }

                GameFeedBackDialog gameFeedBackDialog = GameFeedBackDialog.getInstance(DynamicBaseNewGamePlayActivity.this);
                gameFeedBackDialog.create(scriptDetailModel.data.scriptName,
                        gameFlowModel.data.get(mCurPhasePosition).getFlowName(),
                        roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).role_name);
                gameFeedBackDialog.setIds(
                        roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid,
                        scriptId,
                        currentFlowId
                );
                gameFeedBackDialog.setCancelable(true, false);
                gameFeedBackDialog.show();
            }

            @Override
            public void finishGameActivity() {
                selfExitRoom();
            }

            @Override
            public void notifyReceiveMsg() {
                if (messageDialog != null) {
                    messageDialog.refreshAdapter();
                }
            }

            @Override
            public void showActionMenu(int clickType) {
                // A fast repeat click ignores the whole menu action.
                if (!CommonUtil.isFastClick()) {
                    switch (clickType) {
                        case 1:
                            // A DM who has already left or passed settlement exits at once.
                            // Otherwise the DM confirms in dialog type 0, and the entered text is
                            // handed to dmExitRoom.
                            if (DmScriptChecker.isLocalUserDm()) {
                                if (isLeaveStatus() || passSettle) {
                                    exitRoom(null);
                                    return;
                                }

                                DMExitRoomDialog exitRoomDialog = new DMExitRoomDialog();
                                exitRoomDialog.setDialogType(0);
                                exitRoomDialog.setConfirmCallback(new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        dmExitRoom(s);
                                        return null;
                                    }
                                });
                                exitRoomDialog.show(getSupportFragmentManager());
                            } else {
                                quitRoom();
                            }
                            break;
                        case 2:
                            if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                                ToastUtil.showToast(R.string.guide_script_can_not_dissolve);
                            } else {
                                // This is vote type 1. Japan builds and non-DM scripts start it at
                                // once with an empty string. DM scripts first collect the text
                                // through dialog type 1.
                                if (ScriptGameI18nExt.isJapan() || !scriptDetailModel.data.isDmScript()) {
                                    mRoomPresenter.startVote(1, "");
                                    return;
                                }
                                DMExitRoomDialog exitRoomDialog = new DMExitRoomDialog();
                                exitRoomDialog.setDialogType(1);
                                exitRoomDialog.setConfirmCallback(new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        mRoomPresenter.startVote(1, s);
                                        return null;
                                    }
                                });
                                exitRoomDialog.show(getSupportFragmentManager());
                            }
                            break;
                        case 3:
                            // Vote type 0 is blocked while the local guide is running.
                            if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId)) {
                                ToastUtil.showToast(R.string.guide_script_can_not_next);
                            } else {
                                mRoomPresenter.startVote(0, "");
                            }
                            break;
                        default:

                            break;
                    }
                }
            }

            @Override
            public void showChatDialog() {
                // One MessageDialog is created and reused. Its dismiss refreshes the unread count.
                // Group chat is hidden before the dialog is shown.
                if (messageDialog == null) {
                    messageDialog = new MessageDialog();
                    messageDialog.setOnDismissListener(() -> mPlayRCT.updateUnreadMsg());
                }

                hideGroupChatView();
                messageDialog.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * 根据阶段类型显示右侧的行动点或按钮列表
     */
    private void setRightActionState(StageTitleModel flowState) {

        // labelType 0 hides both views, 1 shows the button list, and any other value shows action
        // points. For example, apTitle "AP", remainAp 3 and totalAp 5 produce "AP：3/5" as three
        // 14-size segments.
        int type = flowState.labelType;

        if (type == 0) {
            tv_clue_action_point.setVisibility(View.GONE);
            rv_pop_btn.setVisibility(View.GONE);
        } else if (type == 1) {
            tv_clue_action_point.setVisibility(View.GONE);
            rv_pop_btn.setVisibility(View.VISIBLE);
            rvPopAdapter.setData(flowState.flowLabels);
        } else {
            setActionPointVisible();
            rv_pop_btn.setVisibility(View.GONE);

            //行动点
            lastAp = flowState.remainAp;
            totalAp = flowState.totalAp;
            apTitle = flowState.apTitle;

            SpannableStringBuilder style = TextFormatUtils.buildStyledText(new String[]{flowState.apTitle + "：", lastAp + "", "/" + totalAp},
                    new int[]{-3092272, -466765, -1},
                    new int[]{14, 14, 14});

            tv_clue_action_point.setText(style);

            // Map scripts get a padded background. Other scripts clear both explicitly, so styling
            // from an earlier call does not carry over.
            if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                tv_clue_action_point.setBackgroundResource(R.drawable.shape_count_down_bg_1);
                tv_clue_action_point.setPadding(CommonUtil.dpToPx(10.0F), 0, CommonUtil.dpToPx(10.0F), 0);
            } else {
                tv_clue_action_point.setBackgroundResource(0);
                tv_clue_action_point.setPadding(0,0,0,0);
            }
        }
        //记录当前阶段类型
        tv_clue_action_point.setTag(R.id.dynamic_game_play_stage_type, type);
    }

}
