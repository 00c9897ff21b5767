package com.milelia.murdermystery.module.multiroom.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.FileUtils2;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.k5.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.fragment.NewIntroduceFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewPersonManagerFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewClueManagerView;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.view.NoteBookView;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.scene.CachePaths;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.scene.ScriptMapScene;
import com.milelia.murdermystery.scene.ScriptSVGAScene;
import com.milelia.murdermystery.scene.ScriptWebViewScene;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.CountDownHelper2;
import com.milelia.murdermystery.utils.PreferenceManager;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Abstract base for the multi-room game play screen. It drives the newbie guides, the vote-dialog
 * countdown, the idle hang-up timer, the small-theater web view, the map background and the bottom
 * bar's ready progress.
 */
public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements SuccessListener,
        NewOnClueClickListener, NewChangeRoomInterface, NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface,
        NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener, IEvaluaListener,
        StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {
    private static int VOTE_COUNTDOWN_TIME = 30;
    private ScriptWebViewScene mWebViewScene;
    private boolean isEvaEnd = false;
    private int currentFlowType = -1;

    @Override
    public void NetWorkError() {
        super.NetWorkError();
        // Network errors are wrapped in a ProtocolFailureException so both error paths open the
        // same refresh dialog.
        showRefreshDialog(new ProtocolFailureException());
    }

    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        // Only protocol failures offer a refresh; other request errors are left to the superclass.
        if (e instanceof ProtocolFailureException) {
            showRefreshDialog(e);
        }
    }

    private NoteBookView noteBookView;
    private CommonAlertDialog voteDialog;
    private Disposable disposable;

    private void startCountDown() {
        stopCountDown();
        // Emits 0, 1, 2, … once a second, starting at once, on an RxJava background scheduler. The
        // dialog is therefore touched only inside runOnUiThread. Any earlier subscription is
        // disposed first so two tickers never drive the same dialog.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> runOnUiThread(() -> {
                    // The remaining seconds: tick 0 shows 30 and tick 30 reaches 0, so the dialog
                    // is dismissed about 30 seconds after start.
                    final long time = VOTE_COUNTDOWN_TIME - aLong;
                    if (voteDialog != null) {
                        if (time <= 0) {
                            voteDialog.dismiss();
                        } else {
                            // The "00" pattern pads single digits, so 7 shows as "07".
                            voteDialog.setNegativeText(StringUtils.getString(R.string.format_refuse_with_count_down, format.format(time)));
                        }
                    }
                }), e -> LogUtil.error(this.getClass().getName(), "", e));
    }

    private void startEndClueFlowGuide() {
        View guideReadyView = mPlayRCB.getReadyViewForGuide();
        NewGuideUtils.startEndClueFlowGuide(this, guideReadyView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                // Each guide's finish performs the click it pointed at, so the step the user was
                // shown actually happens.
                guideReadyView.performClick();
            }
        }, scriptId);
    }

    private void startGameSearchClueNext() {
        View mapGuideView = getGuideSearchClueView();
        if (mapGuideView == null) {
            return;
        }
        NewGuideUtils.startGameSearchClueInMap(this, mapGuideView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                mapGuideView.performClick();
                // Re-runs itself after each click, guiding through map views one after another.
                // The chain stops only when getGuideSearchClueView returns null.
                startGameSearchClueNext();
            }
        }, scriptId);
    }

    private void startGameSearchClue() {
        View mapGuideView = getGuideSearchClueView();
        if (mapGuideView == null) {
            return;
        }
        NewGuideUtils.startGameSearchClue(this, mapGuideView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                mapGuideView.performClick();
                startGameSearchClueNext();
            }
        }, scriptId);
    }

    private void startManageClueInfoGuide(View view) {
        NewGuideUtils.startManageClueInfoGuide(this, view, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                managerClueView.setGuidOpenClueViewClick();
            }
        }, scriptId);
    }

    private void startGameClueLibraryGuide() {
        View guideClueView = mPlayRCB.getClueViewForGuide();
        NewGuideUtils.startGameClueLibraryGuide(this, guideClueView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideClueView.performClick();
            }
        }, scriptId);
    }

    private void startGameUserRoleInfoGuide() {
        View guideReadStageView = mPlayRCB.getReadyViewForGuide();
        NewGuideUtils.startGameUserRoleInfoGuide(this, guideReadStageView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideReadStageView.performClick();
            }
        }, scriptId);
    }

    private void startGameTruthGuide() {
        NewGuideUtils.startGameTruthGuide(this, new NewGuideUtils.NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType, PopupWindow window) {
            }
        }, scriptId);
    }

    private void startGameChooseMurdererGuide() {
        NewGuideUtils.startGameChooseMurdererGuide(this, new NewGuideUtils.NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType, PopupWindow window) {
            }
        }, scriptId);
    }

    private void startGameReadStageGuide() {
        View guideReadStageView = mPlayRCB.getReadyViewForGuide();
        NewGuideUtils.startGameReadStageGuide(this, guideReadStageView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideReadStageView.performClick();
            }
        }, scriptId);
    }

    private void startGameRoleInfoAndManageNotesGuide() {
        View benXuanView = mPlayRCB.getNoteViewForGuide();
        NewGuideUtils.startGameRoleInfoAndManageNotesGuide(this, benXuanView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                benXuanView.performClick();
            }
        }, scriptId);
    }

    private void startGameCloseNotesGuid() {
        if (noteBookView == null) {
            return;
        }
        View guideCloseNotesView = noteBookView.getCloseViewForGuide();
        if (guideCloseNotesView == null) {
            return;
        }
        NewGuideUtils.startGameCloseNotesGuide(this, guideCloseNotesView, new NewGuideUtils.NewBieGuideFinishListener() {
            @Override
            public void onNewBieGuideFinish(String dialogType) {
                guideCloseNotesView.performClick();
                // The role-info guide starts 300 ms after the notebook close click instead of in
                // the same frame.
                guideCloseNotesView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGameUserRoleInfoGuide();
                    }
                }, 300);
            }
        }, scriptId);
    }

    public Map<Integer, BasePhaseFragment> mFragmentMap;
    private TextView mTimeTV;
    private View mBgStageView;
    private Group groupStage;
    public RoomNewCommonBottomLayout mPlayRCB;

    private void startHangUpCountDownTimer() {
        closeHangUpCountDownTimer();
        // A fresh helper replaces any running one, so only one listener increments
        // hangup_wait_time.
        hangUpCountDownUtil = new CountDownHelper2();
        hangUpCountDownUtil.createTimer(36000, false);
        hangUpCountDownUtil.startTimer();
        hangUpCountDownUtil.setCountDownListener(new CountDownHelper2.CountDownListener() {
            @Override
            public void onFinish() {
                closeHangUpCountDownTimer();
            }

            @Override
            public void onTick(String time) {
                // One increment per tick. After 600 ticks the hang-up dialog is shown once and the
                // timer is closed, so it cannot fire again until restarted.
                hangup_wait_time++;
                if (hangup_wait_time >= 600) {
                    roomDialogUtils.showHangUpDialog();
                    closeHangUpCountDownTimer();
                }
            }
        });
    }

    public int hangup_wait_time;
    private CountDownHelper2 hangUpCountDownUtil;
    private NewClueManagerView managerClueView;
    private NewPersonManagerFragment fragment;
    public NewRoleGroupModel mSelfModel;
    private RelativeLayout rlPlayingContainer;
    public List<NewRoleGroupModel> roleGroupModels;
    public NewRoleGroupPresenter roleGroupPresenter;
    private NewRoomDialogUtils roomDialogUtils;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private NewScriptDetailModel scriptDetailModel;
    public int scriptId;
    private TextView tv_stage;

    private ScriptMapScene mapScene;
    private ScriptSVGAScene scriptSVGAScene;
    private TextView tv_clue_action_point;

    private DecimalFormat format = new DecimalFormat("00");

    private List<SearchClueModel.MapModel> mapModelList;

    private ImageView ivClose;
    private void updateStageTitle(String stageName) {
        tv_stage.setText(stageName);
    }

    private int theaterId;

    private void startSmallTheater() {
        // Any previous scene is released first, so each theater gets a newly created web view
        // scene.
        stopSmallTheater();
        // A non-positive id means no theater is pending, and the web view stays hidden.
        if (theaterId <= 0) {
            return;
        }
        if (mWebViewScene == null) {
            initWebViewScene();
        }
        flWebView.setVisibility(View.VISIBLE);
        mWebViewScene.loadGame(theaterId);
        // Clearing the id consumes it, so a later call does not replay the same theater.
        theaterId = 0;
    }

    private void stopSmallTheater() {
        if (mWebViewScene != null) {
            // Pending transitions on the container are ended before the scene is released.
            TransitionManager.endTransitions(flWebView);
            mWebViewScene.release();
            mWebViewScene = null;
        }
        flWebView.setVisibility(View.GONE);
    }

    private FrameLayout flWebView;
    private FrameLayout flMap;
    private ConstraintLayout ll_layout;

    private void updataMemberHorlistData() {
        LogUtil.debug("yunli", "updataMemberHorlistData");
        // Voice-off state is stored per room under "room_voice_turn_off_" plus the room id. It
        // defaults to an empty string when never saved.
        String voiceState = PreferenceManager.getInstance().getString("room_voice_turn_off_" + roomId, "");
        roleGroupModels = roleGroupPresenter.getRoleGroupModels(voiceState);
        memberHorListAdapter.updateGroupData(roleGroupModels);
    }

    private NewMemberPlayingListAdapter memberHorListAdapter;

    private GameFlowModel gameFlowModel;
    private void updateCluePoint(boolean isActive, int repeatIndex, GameFlowModel.GameFlowItem item) {
        boolean visible = false;
        if (mapScene != null) {
            // In flow type 2 only the first map model is used, for the given repeat index.
            if (item.getFlowType() == 2 && mapModelList != null && !mapModelList.isEmpty()) {
                mapScene.updateAreas(repeatIndex, mapModelList.get(0));
            }
            // The map is shown only when the flow item's background is already in the local cache.
            // Otherwise the map container is hidden and the layout re-measured.
            if (FileUtils2.isFileExists(CachePaths.basePath + File.separator + item.getBackground())) {
                visible = true;
                flMap.setVisibility(View.VISIBLE);
                if (isActive) {
                    // Loading is posted so it runs after the container is made visible, and only
                    // for an active update.
                    flMap.post(() -> mapScene.loadMap(item.getBackground()));
                }
            }
            if (!visible) {
                ll_layout.clearAnimation();
                flMap.clearAnimation();
                flMap.setVisibility(View.GONE);
                ll_layout.requestLayout();
            }
        }
    }

    private void updateContainView(int repeatIndex) {
        if (scriptDetailModel != null
                && scriptDetailModel.data != null
                && scriptDetailModel.data.isMapScript()
                && gameFlowModel != null
                && gameFlowModel.data != null
                && !gameFlowModel.data.isEmpty()) {
            // Painting mode follows currentFlowType, not the flow item at repeatIndex.
            boolean isPaint = currentFlowType == 1 || currentFlowType == 4;
            getRoleSetPaintingScene().setPaintingActive(isPaint);
            // Flow type 2 hides the stage group, type 1 hides the playing container, and type 4
            // keeps the stage group but leaves its background invisible, still taking space. Any
            // other type shows the close button.
            if (gameFlowModel.data.get(repeatIndex).getFlowType() == 2) {
                ivClose.setVisibility(View.GONE);
                groupStage.setVisibility(View.GONE);
            } else if (gameFlowModel.data.get(repeatIndex).getFlowType() == 1) {
                ivClose.setVisibility(View.GONE);
                rlPlayingContainer.setVisibility(View.GONE);
            } else if (gameFlowModel.data.get(repeatIndex).getFlowType() == 4) {
                ivClose.setVisibility(View.GONE);
                groupStage.setVisibility(View.VISIBLE);
                mBgStageView.setVisibility(View.INVISIBLE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
                groupStage.setVisibility(View.VISIBLE);
            }
        }
        // The countdown tag is a Boolean. When no tag is set, the timer's look is left unchanged.
        if (mTimeTV.getTag(R.id.dynamic_game_play_countdown_is_show) != null) {
            if ((boolean) mTimeTV.getTag(R.id.dynamic_game_play_countdown_is_show)) {
                showTimeZera();
                mTimeTV.setBackgroundResource(R.drawable.shape_count_down_bg_1);
            } else {
                hideTimeZera();
                mTimeTV.setBackgroundResource(R.drawable.shape_count_down_bg);
            }
        }
        if (tv_clue_action_point.getTag(R.id.dynamic_game_play_stage_type) != null) {
            int type = (int) tv_clue_action_point.getTag(R.id.dynamic_game_play_stage_type);
            // Stage type 2 shows the action point with 10 dp horizontal padding. Any other tagged
            // type hides it and strips padding and background.
            if (type == 2){
                setActionPointVisible();
                tv_clue_action_point.setPadding(CommonUtil.dpToPx(10.0F), 0, CommonUtil.dpToPx(10.0F), 0);
                tv_clue_action_point.setBackgroundResource(R.drawable.shape_count_down_bg_1);
            }else {
                tv_clue_action_point.setVisibility(View.GONE);
                tv_clue_action_point.setPadding(0, 0, 0, 0);
                tv_clue_action_point.setBackgroundResource(0);
            }
        }
    }

    private void updateMapBg(boolean isActive, int repeatIndex, boolean onlyUpdateAnim) {
        if (gameFlowModel != null && gameFlowModel.data != null && !gameFlowModel.data.isEmpty()) {
            if (repeatIndex >= 0 && repeatIndex < gameFlowModel.data.size()) {
                GameFlowModel.GameFlowItem item = gameFlowModel.data.get(repeatIndex);
                if (item != null) {
                    // With onlyUpdateAnim set, only the SVGA effect is played. Without it, the map
                    // and container views are updated and the effect is left alone.
                    if (scriptSVGAScene != null && onlyUpdateAnim) {
                        scriptSVGAScene.playEffect(isActive, repeatIndex, item.getEffect(), item);
                    }
                    if (!onlyUpdateAnim) {
                        updateCluePoint(isActive, repeatIndex, item);
                    }
                }
            }
        }
        if (!onlyUpdateAnim) {
            updateContainView(repeatIndex);
        }
        // Runs synchronously, while updateCluePoint posts loadMap, so the scene is cleared before
        // the new map loads.
        if (mapScene != null && isActive) {
            mapScene.clearAll();
        }
    }

    private void updateReadyStatus() {
        // Checks run in a fixed priority: leave status, phase type 3, settle phase, phase type 1,
        // then the live member count. The first match decides the bar.
        if (isLeaveStatus()) {
            if (isEvaEnd) {
                mPlayRCB.showProgress(4);
            } else {
                // In test mode, a player who has not yet played gets a different progress state
                // when leaving.
                if (roomPlayDataPresenter.is_test == 1 && !mSelfModel.is_played) {
                    mPlayRCB.showProgress(10);
                } else {
                    mPlayRCB.showProgress(4);
                }
            }
        } else if (getCurrentPhaseType() == 3) {
            mPlayRCB.showProgress(5);
        } else if (isSettlePhase()) {
            if (hasTruthPhase()) {
                mPlayRCB.showProgress(11);
            } else {
                mPlayRCB.showProgress(4);
            }
        } else if (getCurrentPhaseType() == 1) {
            // With no fragment for the current phase yet, the bar falls back to the same state as
            // for the speaking player.
            if (mFragmentMap.get(mCurPhasePosition) == null) {
                mPlayRCB.showProgress(6);
                return;
            }
            // In phase type 1 the current phase fragment must be a NewIntroduceFragment, or the
            // cast fails.
            NewIntroduceFragment fragment = (NewIntroduceFragment) mFragmentMap.get(mCurPhasePosition);
            String roleId = fragment.getCurrentRoleUserId();
            // The current user's id is the receiver, so a null role id simply counts as not the
            // current user.
            if (CommonUtil.getUserId().equals(roleId)) {
                mPlayRCB.showProgress(6);
            } else {
                mPlayRCB.showProgress(7);
            }
        } else {
            int readyMember = roleGroupPresenter.getReadyMembers();
            boolean isSelf = roleGroupPresenter.isSelfReady();
            int onLineSize = roleGroupPresenter.getRealLivingMemberSize();
            LogUtil.info("protocol", "updateReadyStatus readyMember = " + readyMember + ",onLineSize = " + onLineSize + ",isSelf = " + isSelf);
            // Other phases show how many live members are ready, out of those online, and whether
            // the current user is among them.
            mPlayRCB.showMemberProgress(onLineSize, readyMember, isSelf);
        }
    }
}
