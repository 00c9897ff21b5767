package com.milelia.murdermystery.module.multiroom.base;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.popup2.CheckInAwardPopup;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.friend.presenter.FriendApplyPresenter;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.dialog.MapScriptNoClueDialog;
import com.milelia.murdermystery.module.multiroom.fragment.DMVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.DynamicVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewGameResultFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewIntroduceFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewMineSceneFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewSearchPhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.CommonUserInfoDialog;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.fragment.EvaluationFragment;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements SuccessListener, NewOnClueClickListener, NewChangeRoomInterface,
        NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface,
        NewGroupChatView.GroupChatInterface, NewChatRoomPresenter.ReadTipListener, IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback,
        NewVoteAdapter.VoteItemClick, RoleSetPaintingScene.Live2dListener {

    /**
     * Seconds shown in the refuse button label of the vote dialog.
     */
    private static int VOTE_COUNTDOWN_TIME = 30;

    public Map<Integer, BasePhaseFragment> mFragmentMap;
    private FriendApplyPresenter friendPresenter;
    public NewRoleGroupPresenter roleGroupPresenter;
    private MultiRoomPresenter mRoomPresenter;

    public int roomType = 0;
    public int scriptId;
    public String userId;
    private GiftPannelDialog giftPannelDialog;
    private GiftEditNumPopupWindow giftEditNumPopupWindow;
    private MapScriptNoClueDialog mapScriptNoClueDialog;
    private CommonAlertDialog voteDialog;
    private RecyclerView rv_ctrl;
    private ConstraintLayout ll_layout;
    private RelativeLayout rlPlayingContainer;
    private EvaluationFragment evaluationFragment;
    private ImageView ivRule;
    private View mBgStageView;
    private RelativeLayout rl_container;
    private FrameLayout mFlRoleSetpaint;
    private NewMemberPlayingListAdapter memberHorListAdapter;

    /**
     * Once true, the rule icon stays hidden and the mine-scene advertise is shown.
     */
    protected boolean passSettle;
    private CommonAlertDialog ruleDialog;

    //是否展示评价fragment，默认false展示结局fragment
    private boolean isShowEvaFragment = false;
    private NewScriptDetailModel scriptDetailModel;
    private GameFlowModel gameFlowModel;
    /**
     * -1 means no flow phase has been entered yet.
     */
    private int currentFlowType = -1;

    /**
     * The number popup is created once. A chosen number is applied only while the gift panel is
     * still showing.
     */
    private void showEditGiftNumDialog() {
        if (giftEditNumPopupWindow == null) {
            giftEditNumPopupWindow = new GiftEditNumPopupWindow(this, num -> {
                if (giftPannelDialog != null && giftPannelDialog.isShowing()) {
                    giftPannelDialog.setGiftNum(num);
                }
            });
        }
        giftEditNumPopupWindow.showAtLocation(rl_container, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Swaps the result fragment for the evaluation fragment inside the same container. The
     * evaluation fragment is added only once and is toggled with hide/show afterwards.
     */
    private void showEvaFragment() {
        // The flag is set before the index check, so it reads true even when no result fragment
        // exists.
        isShowEvaFragment = true;
        hideNoteBookView();
        hideGroupChatView();
        hideManagerClueView();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        int resultFragmentIndex = getResultFragmentIndex();
        // A result of -1 means the flow has no result phase. The transaction that was begun is
        // then simply never committed.
        if (resultFragmentIndex == -1) {
            return;
        }

        BasePhaseFragment resultFragment = mFragmentMap.get(resultFragmentIndex);

        if (evaluationFragment == null) {
            evaluationFragment = new EvaluationFragment();
            evaluationFragment.setIEvaluaListener(this);
            ft.add(R.id.room_playing_fragment_container, evaluationFragment);
        }

        // Uses plain commit(), so this must run before the activity state is saved.
        ft.hide(resultFragment).show(evaluationFragment).commit();
    }



    private void showFragment(int currentFlowType) {
        // The runnable reads the currentFlowType field when it fires 1.5 s later, not this
        // method's parameter, so the rule dialog follows whatever phase is current by then. It is
        // skipped if the activity is gone or finishing.
        ivRule.postDelayed(() -> {
            if (DynamicBaseNewGamePlayActivity.this.mActivity != null && !DynamicBaseNewGamePlayActivity.this.mActivity.isFinishing()) {
                showRuleDialog(this.currentFlowType, false);
            }
        }, 1500);

        BasePhaseFragment mFragment = mFragmentMap.get(currentFlowType);
        if (mFragment == null) {
            // Fragments are built lazily. The map key is also used as the index into
            // gameFlowModel.data, so the two must stay aligned.
            initFragment(currentFlowType, gameFlowModel.data.get(currentFlowType).getFlowId(), gameFlowModel.data.get(currentFlowType).getFlowType());
        }

        // Look the fragment up again. If initFragment registered nothing for this key, the switch
        // is abandoned before any UI change.
        mFragment = mFragmentMap.get(currentFlowType);
        if (mFragment == null) {
            return;
        }

        setRightActionState(mFragment.getStageTitleModel());

        memberHorListAdapter.updateIntroducingUserId("");
        boolean mapScript = scriptDetailModel != null && scriptDetailModel.data.isMapScript();

        // The introduce phase returns early. It performs no fragment replace transaction and sends
        // no tracking event, and only toggles the role-scene views.
        if (mFragment instanceof NewIntroduceFragment) {
            //处于选人流程跟踪当前选中用户
            String currentUserid = ((NewIntroduceFragment) mFragment).getCurrentRoleUserId();
            memberHorListAdapter.updateIntroducingUserId(currentUserid);

            // 选人流程恢复角色创建场景UI显示
            mFlRoleSetpaint.setVisibility(View.VISIBLE);
            // The B2 alpha prefix makes this bar about 70% opaque (0xB2 = 178 of 255) over the
            // role scene. The non-map-script branch uses the same colour fully opaque.
            rv_ctrl.setBackgroundColor(Color.parseColor("#B222252B"));
            rlPlayingContainer.setVisibility(View.GONE);
            mBgStageView.setVisibility(View.INVISIBLE);
            return;
        } else if (mFragment instanceof NewSearchPhaseFragment && mapScript) {
            //地图本中线索搜查阶段
            try {
                DoBestUtils.search_for_evidence(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            rlPlayingContainer.setVisibility(View.GONE);
            mFlRoleSetpaint.setVisibility(View.GONE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#B222252B"));
            mBgStageView.setVisibility(View.INVISIBLE);
        } else if (mFragment instanceof NewVoiceDeskPhaseFragment) {
            mFlRoleSetpaint.setVisibility(View.VISIBLE);
            rlPlayingContainer.setVisibility(View.VISIBLE);
            // A colour of 0 is fully transparent, so the role-scene layer behind stays visible
            // during voice desk.
            rlPlayingContainer.setBackgroundColor(0);
            mBgStageView.setVisibility(View.INVISIBLE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#B222252B"));
        } else {
            mBgStageView.setVisibility(View.VISIBLE);
            rv_ctrl.setBackgroundColor(Color.parseColor("#22252B"));
            rlPlayingContainer.setVisibility(View.VISIBLE);
            mFlRoleSetpaint.setVisibility(View.GONE);

            if (mapScript) {
                rlPlayingContainer.setBackgroundResource(R.drawable.ic_new_game_default_bg);
            }

        }

        if (mFragment instanceof NewGameResultFragment) {
            try {
                DoBestUtils.settle_accounts(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mFragment instanceof DMVotePhaseFragment || mFragment instanceof DynamicVotePhaseFragment) {
            try {
                DoBestUtils.vote_phase(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mFragment instanceof NewMineSceneFragment) {
            try {
                DoBestUtils.read_srcipt(scriptId, scriptDetailModel.data.dmFlag, currentFlowId, gameFlowModel.getFlowMap().get(currentFlowId).getFlowName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The advertise area in the mine scene is shown only after settlement has passed.
            if (passSettle) {
                ((NewMineSceneFragment) mFragment).showAdvertise();
            } else {
                ((NewMineSceneFragment) mFragment).hideAdvertise();
            }
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.room_playing_fragment_container, mFragment);
        // Allowing state loss means a phase change arriving after onSaveInstanceState does not
        // throw, but the transaction may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Phase types map to guides as follows: 0 is read, 1 is role info and notes, 2 is clue search,
     * 3 is choosing the murderer. Type 4 has no guide, and -1 means no current phase.
     */
    private void showGuide() {
        if (getCurrentPhaseType() == -1) return;

        if (!NewGuideUtils.isLocalGuideStart(getApplicationContext(), scriptId)) return;

        if (getCurrentPhaseType() == 0) {
            // Within phase type 0, the read guide is not started for the truth-analysis phase.
            if (!getString(R.string.truth_parse).equals(getCurrentPhaseName())) {
                startGameReadStageGuide();
            }
        } else if (getCurrentPhaseType() == 1) {
            startGameRoleInfoAndManageNotesGuide();
        } else if (getCurrentPhaseType() == 2) {
            startGameSearchClue();
        } else if (getCurrentPhaseType() == 4) {

        } else if (getCurrentPhaseType() == 3) {
            startGameChooseMurdererGuide();
        }
    }

    //成员信息dialog
    private void showMemberDialog(NewRoleGroupModel model) {

        // Taps within 1000 ms of the previous one are ignored.
        if (CommonUtil.isClickWithinInterval(1000)) return;

        int id = 0;
        try {
            // A non-numeric user id leaves id at 0, so it is treated like a guide-script
            // placeholder member and cannot be viewed.
            id = Integer.parseInt(model.userid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (id <= 0) {
            ToastUtil.showToast(R.string.guide_script_can_not_watch_other_user);
            return;
        }

        CommonUserInfoDialog commonUserInfoDialog = new CommonUserInfoDialog();
        commonUserInfoDialog.setMRoomId(roomId);
        commonUserInfoDialog.setUserId(model.userid);
        commonUserInfoDialog.setOwner(false);
        commonUserInfoDialog.setSelf(model.userid.equals(userId));
        commonUserInfoDialog.setRoomType(roomType);
        commonUserInfoDialog.setScriptBackground(scriptDetailModel.data.cover);
        commonUserInfoDialog.setClickListener(new CommonUserInfoDialog.OnDialogClickListener() {

            @Override
            public void onClickTick() {

            }

            //添加好友
            @Override
            public void onClickAddFriend() {
                if (commonUserInfoDialog.getFriendStatus()) {
                    ToastUtil.showMessageToast(getString(R.string.already_appy_friend));
                } else {
                    friendPresenter.addFriend(model.userid);
                }
            }

            @Override
            public void onClickSendGift(long userId, String nickname, String avatar) {
                showSendGiftDialog(userId, nickname, avatar);
            }

            @Override
            public void onClickVoiceControlBtn(boolean isOn) {
                clickDialogVoiceControl(model, isOn);
            }

            @Override
            public void onRefreshMemberHorListNotify(boolean isBlack) {
                // blackUser is stored as 1 or 0. The whole member list is redrawn so the changed
                // state shows.
                model.blackUser = isBlack ? 1 : 0;
                memberHorListAdapter.notifyDataSetChanged();
            }
        });

        commonUserInfoDialog.setClickReportListener(report_reason -> ReportActivity.launch(this, 1, model.name, model.userid, roomId));
        commonUserInfoDialog.show(getSupportFragmentManager());
    }

    /**
     * The dialog is reused. Its content is updated even when it is already visible, and show() is
     * called only if it is hidden.
     */
    private void showNoClueDialog(SearchClueModel.SearchBean.AreaModel areaModel, String message) {
        if (mapScriptNoClueDialog == null) {
            mapScriptNoClueDialog = new MapScriptNoClueDialog(this);
        }
        mapScriptNoClueDialog.updateClueInfo(areaModel, message);
        if (!mapScriptNoClueDialog.isShowing()) {
            mapScriptNoClueDialog.show();
        }
    }

    /**
     * Shows the fixed +10 award popup. Closing it clears Constants.sFlagOne and finishes the
     * activity.
     */
    private void showReceiveCoinPopupWindow() {
        List<CheckInAwardModel> checkInList = new ArrayList<>();

        CheckInAwardModel modelMCoin = new CheckInAwardModel();
        modelMCoin.url = "http://cdn.example/coin.png";
        modelMCoin.text = "+10";
        checkInList.add(modelMCoin);

        CheckInAwardPopup checkInPopup = new CheckInAwardPopup(this);
        checkInPopup.setAwardList(checkInList);
        checkInPopup.showAtLocation(ll_layout, Gravity.CENTER_VERTICAL, 0, 0);
        checkInPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Constants.sFlagOne = false;
                finish();
            }
        });
    }

    /**
     * true opens the M-coin charge dialog and false opens the diamond charge dialog. Both are
     * flagged as opened during play.
     */
    private void showRechargeDialog(boolean isMoco) {
        if (isMoco == false) {
            DiamondChargeDialog diamondChargeDialog = new DiamondChargeDialog();
            diamondChargeDialog.setPlaying(true);
            diamondChargeDialog.show(getSupportFragmentManager());
        } else {
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            mCoinChargeDialog.setPlaying(true);
            mCoinChargeDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Reverse of showEvaFragment. If the evaluation fragment was never created, nothing is
     * committed and the result fragment stays as it is.
     */
    private void showResultFragment() {
        isShowEvaFragment = false;
        hideNoteBookView();
        hideGroupChatView();
        hideManagerClueView();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        int resultFragmentIndex = getResultFragmentIndex();
        if (resultFragmentIndex == -1) {
            return;
        }
        BasePhaseFragment resultFragment = mFragmentMap.get(resultFragmentIndex);

        if (evaluationFragment != null) {
            ft.show(resultFragment).hide(evaluationFragment).commit();
        }
    }

    /**
     * Shows the per-phase rule text at most once per flow type, unless force is set.
     */
    private void showRuleDialog(int currentFlowType, boolean force) {
        // After settlement the rule icon is hidden for good and no rule dialog is shown.
        if (passSettle) {
            ivRule.setVisibility(View.GONE);
            return;
        }

        // While the local guide is running, the guide takes precedence over rule dialogs.
        if (NewGuideUtils.isLocalGuideStart(this, scriptId)){
            return;
        }

        if (force == false) {
            if (AppPrefs.isFlowTypeShown(currentFlowType)) {
                return;
            }
        }

        String content = "";
        if (currentFlowType == 0) {
            content = getString(R.string.str_game_rule_read);
        } else if (currentFlowType == 1) {
            content = getString(R.string.str_game_rule_introduce);
        } else if (currentFlowType == 2) {
            content = getString(R.string.str_game_rule_search);
        } else if (currentFlowType == 3) {
            content = getString(R.string.str_game_rule_vote);
        } else if (currentFlowType == 4) {
            content = getString(R.string.str_game_rule_talk);
        } else if (currentFlowType == 5) {
            content = getString(R.string.str_game_rule_find_key);
        } else {
            return;
        }

        if (ruleDialog != null && ruleDialog.isShowing()) {
            // Dismissing the previous dialog fires its own dismiss listener, which marks that
            // earlier flow type as shown.
            ruleDialog.dismiss();
        }
        ruleDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.str_game_rule_title))
                .setMessage(content)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setMessageGravity(Gravity.START)
                .setButtonMode(0)
                .setPositiveText2(mActivity.getString(R.string.i_know_it)).create();

        ruleDialog.setOnDismissListener(dialog -> {
            // The type is recorded only on dismiss, so a dialog that is never closed will be
            // offered again.
            AppPrefs.setFlowTypeShown(currentFlowType, true);
        });
        ruleDialog.show();
    }

    /**
     * 展示赠送礼物的dialog
     */
    private void showSendGiftDialog(long userId, String nickname, String avatar) {
        // The panel and its callbacks are built only on the first call and reused afterwards.
        if (giftPannelDialog == null) {
            giftPannelDialog = new GiftPannelDialog(this, true);
            giftPannelDialog.setUserInfo(true, 3, userId, nickname, avatar);
            giftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener() {
                @Override
                public void sendFinish(SendGiftResultModel model) {

                }

                @Override
                public void openEditNumPannel() {
                    showEditGiftNumDialog();
                }

                @Override
                public void toExchangeMBi() {
                    showRechargeDialog(true);
                }

                @Override
                public void toRecharge() {
                    showRechargeDialog(false);
                }
            });
        }
        // The gift list is requested again on every open.
        giftPannelDialog.getGiftList();
        giftPannelDialog.showAtLocation(rl_container, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 打开投票对话框
     */
    private void showVoteDialog(String userid, int voteType, String reason) {
        if (!mRoomPresenter.isSelf(userid)) {
            NewRoleGroupModel model = roleGroupPresenter.getGroupMemberModel(userid);
            if (model != null) {
                // voteType 0 is a vote to move to the next stage, which always uses the fixed
                // reason text. Any other type is a room-dissolve vote, which falls back to a
                // default reason when none is given.
                if (voteType == 0) {
                    reason = getString(R.string.str_start_vote_next_stage);
                } else {
                    if (TextUtils.isEmpty(reason)) {
                        reason = getString(R.string.dissolve_room);
                    }
                }

                voteDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                        .setTitle(mActivity.getString(voteType == 0 ? R.string.str_vote_next_stage : R.string.str_vote_dismiss))
                        .setMessage(model.name + mActivity.getString(R.string.str_start_vote) + "\n" + reason).setMessageGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setButtonMode(1)
                        .setNegativeText2(StringUtils.getString(R.string.format_refused, VOTE_COUNTDOWN_TIME))
                        .setNegativeClickListener((dialog, which) -> {
                            // Refusing sends 0 and agreeing sends 1, each with the same voteType.
                            // The countdown is stopped before the vote is sent.
                            stopCountDown();
                            sendVote(0, voteType);
                            dialog.dismiss();
                        })
                        .setPositiveText2(mActivity.getString(R.string.agree))
                        .setPositiveClickListener((dialog, which) -> {
                            stopCountDown();
                            sendVote(1, voteType);
                            dialog.dismiss();
                        })
                        .create();

                // Every path that closes the dialog stops the countdown, including dismissals that
                // are not button clicks.
                voteDialog.setOnDismissListener(dialog -> stopCountDown());
                voteDialog.show();
                // The countdown starts only after the dialog is showing.
                startCountDown();
            }
        }
    }
}
