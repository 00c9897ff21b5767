package com.milelia.murdermystery.module.multiroom.base;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.h1;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.dialog.NewPropsDetailDialog;
import com.milelia.murdermystery.module.multiroom.fragment.DynamicVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewIntroduceFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewPersonManagerFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewSearchPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewDeskTalkModel;
import com.milelia.murdermystery.module.multiroom.model.NewModeClueModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.StartSmallTheaterEvent;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.view.GamePhaseAnimation;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.scene.ScriptWebViewScene;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.SuccessListener;
import gameproto.ResultCode;
import gameproto.StartVoteNtf;
import gameproto.UserReadyNtf;
import gameproto.ViewClueInfo;
import gameproto.ViewClueNtf;
import gameproto.VoteResNtf;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity for a multiplayer game room. Subclasses supply the desk-talk phase fragment, the
 * hook for when all room data is ready, and room disbanding.
 */
public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements
        SuccessListener, NewOnClueClickListener, NewChangeRoomInterface, NewRoomDialogInterface,
        ActivityFinisher, INewGamePlayingProtoInterface, NewGroupChatView.GroupChatInterface,
        NewChatRoomPresenter.ReadTipListener, IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback,
        NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {

    /**
     * Timer callbacks are acted on only while currentFlowId equals this value; it starts at -1, so
     * until it is set, timeCallback ignores every callback.
     */
    private long mRollBackFlowId = -1;

    public RoomNewCommonBottomLayout mPlayRCB;
    public String userId;

    public Map<Integer, BasePhaseFragment> mFragmentMap;

    private GameFlowModel gameFlowModel;
    private GamePhaseAnimation gamePhaseAnimation;
    private NewPersonManagerFragment fragment;
    private Disposable disposable;

    public boolean isInPage;

    private FrameLayout flWebView;
    private ScriptWebViewScene mWebViewScene;
    private int theaterId;
    private NewScriptDetailModel scriptDetailModel;

    protected abstract BasePhaseFragment getDeskTalkPhase(long flowId);

    protected abstract void initRoomAllDataReady();

    protected abstract void disbandRoom(int gameResult);

    protected void updateReceiveMsg() {
        setUnReadMessageTipVisable(true);
    }


    @Override
    public void startVoteNtf(StartVoteNtf voteNtf) {
        showVoteDialog(String.valueOf(voteNtf.getUserId()), voteNtf.getVoteType(), voteNtf.getVoteContent());
    }

    @Override
    public void getMySelfClueList() {
    }


    public void stopCountDown() {
        // Disposing only when not already disposed makes repeated calls harmless.
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void stopMediaPlayerBgm() {
        if (mediaPlayer != null) {
            // reset after stop returns the player to its idle state, so it can be set up again for
            // the next phase's music.
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    private boolean isRoomExit = false;


    public void switchFragment(int index) {
        switchFragment(index, true);
    }

    @Override
    public void updateTopMemberHorizontal(NewDeskTalkModel data) {
        // The same member list feeds the voice hook, the top member bar and the painting scene.
        List<NewRoleGroupModel> itemList = data.data;
        updateTopMemberRtc(itemList);
        memberHorListAdapter.updateGroupData(itemList);
        getRoleSetPaintingScene().updateRoleGroupList(itemList, false);
    }

    public void updateTopMemberRtc(List<NewRoleGroupModel> itemList) {

    }

    @Override
    public void onBackPressed() {
    }

    public void clickDialogVoiceControl(NewRoleGroupModel model, boolean isVoiceOn) {
    }


    public void changeRoomForRtc(String roomId) {
    }

    public void destoryRtcEngine() {
    }

    private RecyclerView horizon_list;

    public NewRoleGroupPresenter roleGroupPresenter;
    private NewMemberPlayingListAdapter memberHorListAdapter;

    private TextView mTimeTV;
    private CountDownTimer mTimerOver;
    private MediaPlayer mediaPlayer;

    /*倒计时结束10秒后重新拉取房间数据*/
    public void timeOverCountDown() {
        // Fires once, 10000 ms after the call, with 1000 ms ticks that do nothing; only onFinish
        // reloads the room data.
        mTimerOver = new CountDownTimer(10000, 1000) {
            @Override
            public void onFinish() {
                initRoomData();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        mTimerOver.start();
    }

    /*语音中*/
    public void turnVoiceStatus(boolean isMuted, int pos) {
        memberHorListAdapter.turnVoiceStatus(horizon_list, isMuted, pos);
    }

    /*更新音浪*/
    public void updateMemberMicSoundStatus(String userId, NewRoleGroupModel roomLeftMember) {
        // Sound updates are skipped while the member, the adapter or the list is missing.
        if (roomLeftMember != null && memberHorListAdapter != null && horizon_list != null) {
            memberHorListAdapter.updateMemberMicSoundStatus(horizon_list, userId, roomLeftMember);
        }
    }

    /*更新说话没说话*/
    public void updateMicStatus(String userId, NewRoleGroupModel roomLeftMember) {
        if (roomLeftMember != null && memberHorListAdapter != null && horizon_list != null) {
            memberHorListAdapter.updateMicStatus(horizon_list, userId, roomLeftMember);
        }
    }


    public void onClickSoundBtn(boolean isPlayingSound) {
    }

    @Override
    public void userReadyNtf(UserReadyNtf data) {
        // Ready notices for any flow other than the current one are ignored.
        if (data.getFlowId() != currentFlowId) {
            return;
        }
        String userId = String.valueOf(data.getUserId());
        // Clear the introducing highlight first. In the introduce phase it is set again from the
        // fragment after the next role is shown.
        memberHorListAdapter.updateIntroducingUserId("");
        if (isIntroducePhase()) {
            roleGroupPresenter.updateReadyStatus(userId);
            //查询数据
            updataMemberHorlistData();
            //显示下一个介绍的角色
            if (mFragmentMap.get(mCurPhasePosition) != null && mFragmentMap.get(mCurPhasePosition) instanceof NewIntroduceFragment) {
                NewIntroduceFragment fragment = (NewIntroduceFragment) mFragmentMap.get(mCurPhasePosition);
                fragment.showNextRoleView(data.getNextRole());
                memberHorListAdapter.updateIntroducingUserId(fragment.getCurrentRoleUserId());
            }
            // Only the local user's own ready notice updates the bottom progress.
            if (CommonUtil.P().equals(String.valueOf(data.getUserId()))) {
                mPlayRCB.showProgress(8);
            }
        } else if (isDeskTalkPhase()) {
            roleGroupPresenter.updateReadyStatus(userId);
            memberHorListAdapter.updateUserReady(userId);
            updateReadyStatus();
        } else {
            roleGroupPresenter.updateReadyStatus(userId);
            updataMemberHorlistData();
            // In the vote phase, the local user's own notice shows the vote-ready state. For other
            // users, only the DM's view refreshes the ready status.
            if (isVotePhase()) {
                if (CommonUtil.P().equals(userId)) {
                    showVoteReadyStatus();
                } else if (DmScriptChecker.isLocalUserDm()) {
                    updateReadyStatus();
                }
            } else {
                updateReadyStatus();
            }
        }
    }

    @Override
    public void viewClueNtf(ViewClueNtf data) {
        ViewClueInfo otherBlweInt = data.getClueInfo();
        // Clue views by the local user are not re-posted. Others' views reach subscribers only
        // after script details have loaded.
        if (!String.valueOf(otherBlweInt.getUserId()).equals(userId)) {
            if (scriptDetailModel != null && scriptDetailModel.data != null) {
                EventBus.getDefault().post(otherBlweInt);
            }
        }
    }


    @Override
    public void voteClick(HashMap<Long, ArrayList<Long>> voteMap) {
        // In the vote phase the current fragment is cast to DynamicVotePhaseFragment. Clicks after
        // this user has voted change nothing.
        if (isVotePhase()) {
            DynamicVotePhaseFragment fragment = (DynamicVotePhaseFragment) mFragmentMap.get(mCurPhasePosition);
            if (fragment.hadVote()) {
                return;
            }
            int nowSelect = voteMap.size();
            int needSelect = fragment.getTotalQuestionCount();
            // Example: 3 questions with 1 chosen gives diff 2, so the button is disabled and shows
            // the "2 not selected" tip. Only diff 0 enables voting.
            int diff = needSelect - nowSelect;
            if (diff == 0) {
                mPlayRCB.setVoteText(getString(R.string.scrpit_button_vote));
                mPlayRCB.setVoteEnable(true);
            } else {
                String tip = h1.e(R.string.format_some_vote_not_select, diff);
                mPlayRCB.setVoteText(tip);
                mPlayRCB.setVoteEnable(false);
            }
        }
    }


    @Override
    public void timeCallback(int restTime) {
        // Drop countdown updates that belong to a flow other than the rollback flow, so a stale
        // timer cannot redraw the clock.
        if (currentFlowId != mRollBackFlowId) {
            return;
        }
        if (restTime > 0) {
            showTimeZera();
            restartTime(restTime);
        } else {
            hideTimeZera();
        }
        // The tag records whether the countdown is currently shown: true only for a positive rest
        // time, and false for zero or negative.
        mTimeTV.setTag(R.id.dynamic_game_play_countdown_is_show, restTime > 0);
    }


    @Override
    public void voteResNtf(VoteResNtf resultCode) {
        // Vote results are ignored once isRoomExit is set.
        if (isRoomExit) {
            return;
        }
        if (resultCode.getResultCode() == ResultCode.OK) {
            // A result of 0 means the next phase arrives as a separate server notice. Any other
            // value disbands the room with result 1.
            if (resultCode.getGameResult() == 0) {
                LogUtil.d("Rowan", "投票进入下一阶段 (服务器会下发，下个阶段通知)");
            } else {
                disbandRoom(1);
            }
        } else {
            // A failed vote shows the server's error message in a dismissible dialog.
            CommonAlertDialog commonDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setButtonMode(0)
                    .setTitleVisible(true)
                    .setTitle(getString(R.string.dialog_title_hint))
                    .setMessage(resultCode.getErrorMsg())
                    .setPositiveText2(getString(R.string.i_know_it))
                    .setPositiveClickListener((dialog, which) -> dialog.dismiss())
                    .create();
            commonDialog.show();
        }
    }

    /*切换fragment*/
    public void switchFragment(int index, boolean showAnimation) {
        LogUtil.d("protocol", "switchFragment position = " + index + ",isInPage = " + isInPage);
        BasePhaseFragment fragment = mFragmentMap.get(index);
        // Fragments are created lazily from the flow at the same position in gameFlowModel.data,
        // so index must be a valid position in that list.
        if (null == fragment) {//fragment未创建,初始化一个
            initFragment(index, gameFlowModel.data.get(index).getFlowId(), gameFlowModel.data.get(index).getFlowType());
        }
        if (showAnimation) {
            resetDeskRoom();
            closeAllDialog();
            // The target name comes from mCurPhasePosition, not from index. The "from" title is
            // the previous flow's name, or a fixed string when the position is 0.
            GameFlowModel.GameFlowItem item = gameFlowModel.data.get(mCurPhasePosition);
            String title;
            if (mCurPhasePosition == 0) {
                title = getString(R.string.phase_animation_part1_1);
            } else {
                title = gameFlowModel.data.get(mCurPhasePosition - 1).getFlowName();
            }
            // With showAnimation true, the phase animation runs only when script details are
            // loaded and the script is not a map script. Otherwise this method neither animates
            // nor calls showFragment.
            if (scriptDetailModel != null && scriptDetailModel.data != null && !scriptDetailModel.data.isMapScript()) {
                gamePhaseAnimation = GamePhaseAnimation.getInstance(this);
                gamePhaseAnimation.create(title, item.getFlowName());
                // Order on animation end: clue refresh (phase type 2 only), hide progress, the
                // phase-finished hook, this phase's music, then the small theater.
                gamePhaseAnimation.setOnAnimationListener(() -> {
                    if (getCurrentPhaseType() == 2) {
                        EventBus.getDefault().post(new NewModeClueModel());
                    }
                    HideProgress();
                    onPhaseAnimationFinished();
                    //播放该阶段音乐
                    playBgm(index);

                    /*开始小剧场*/
                    startSmallTheater();

                });
            }
        } else {
            showFragment(index);
        }
    }

    private void closeAllDialog() {
    }

    private void initDialog(SearchAreaClueModel.ClueDetailModel model) {
        NewPropsDetailDialog dialog = new NewPropsDetailDialog();
        dialog.setData(model);
        dialog.setOnDismissListener(dialogInterface -> {
            // Closing the prop dialog reloads the clue areas of every search-phase fragment that
            // has been created.
            for (BasePhaseFragment baseFragment : mFragmentMap.values()) {
                if (baseFragment instanceof NewSearchPhaseFragment) {
                    NewSearchPhaseFragment fragment = ((NewSearchPhaseFragment) baseFragment);
                    if (fragment != null) {
                        fragment.getClueAreaList();//关闭dialog弹窗后重新加载搜证区域
                    }
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The subscription is sticky, so an event posted before this activity registered is still
     * delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartSmallTheaterEvent event) {
        SearchAreaClueModel.ClueDetailModel clueDetailModel = event.mClueDetailModel;
        if (clueDetailModel == null) {
            return;
        }
        theaterId = clueDetailModel.tid;
        // Any running theater is stopped before tid is checked, so a clue without a theater still
        // stops the previous one.
        stopSmallTheater();
        if (theaterId <= 0) {//没有小剧场时不处理
            return;
        }
        // The web view scene is created on first use only.
        if (mWebViewScene == null) {
            initWebViewScene();
        }
        //播放小剧场,关闭后弹出线索详情
        flWebView.setVisibility(View.VISIBLE);
        // The clue detail dialog opens only after the theater web view closes.
        mWebViewScene.loadGameWithCallback(theaterId, new ScriptWebViewScene.WebViewCloseCallback() {
            @Override
            public void webViewClose() {
                initDialog(clueDetailModel);
            }
        });
        // The id is cleared once loading has started; the callback keeps its own reference to the
        // clue.
        theaterId = 0;
    }

}
