/*
 * Shows the end-of-game settlement screen. initDataFragment registers observers on the view model,
 * then requests the result as a DM or as a player, depending on DmScriptChecker. Each emitted
 * result is wrapped into the single-element resultData list, and refreshData, the animations and
 * the like and friend updates all read it at index 0. The result animation needs two signals in
 * either order: the data arriving and setMainAnimationFinish being called. Its dialog is built
 * once, and later calls only set the success or fail picture. Pull-to-refresh, the network retry
 * dialog and add-friend replies all finish through onLoadEnd.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.dialog.ResultAnimationDialog;
import com.milelia.murdermystery.friend.presenter.FriendApplyPresenter;
import com.milelia.murdermystery.network.NetworkException;
import com.milelia.murdermystery.module.multiroom.adapter.SettleAdapter;
import com.milelia.murdermystery.module.multiroom.base.DynamicBaseNewGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.client.GetStageInfoPresenter;
import com.milelia.murdermystery.module.multiroom.model.OtherUserScoreBean;
import com.milelia.murdermystery.module.multiroom.model.SettlementResultModel;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.vm.GameResultViewModel;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewResultDetailFragment extends BasePhaseFragment implements SuccessListener {
    /**
     * Holds at most one settlement bean, the latest received; every reader uses index 0, and null
     * means no result has arrived yet.
     */
    private List<SettlementResultModel.SettlementResultBean> resultData;

    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    private RecyclerView rvSettle;
    private SettleAdapter mSettleAdapter;
    private TextView tv_level;
    private ProgressBar pb_level;
    private ImageView iv_result_pic;
    private TextView tv_task_title, tv_task_score, tv_play_two, tv_tip_game;
    private Group groupSettleHeader;

    private long flowId;
    private long roomId;
    private long scriptId;
    private boolean isTestScript;

    private StageTitleViewCallback callback;

    /**
     * Set only by setMainAnimationFinish; until it is true, showResultAnimation returns without
     * doing anything.
     */
    public boolean isMainFinish = false;
    /**
     * Non-null once the score animation dialog has been created; from then on showResultAnimation
     * only sets the picture instead of building another dialog.
     */
    public ResultAnimationDialog showResultAnimation;
    /**
     * Checked for null before use, so the level-up animation is created at most once.
     */
    public ResultAnimationDialog levelUpAnim;

    private GameResultViewModel viewModel;

    /**
     * Creates a view model lazily when none was passed to the constructor, so a fragment built
     * with the no-argument constructor still works.
     */
    private GameResultViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new GameResultViewModel();
        }
        return viewModel;
    }

    /**
     * DM users request the DM settlement and everyone else the player settlement; roomId is
     * narrowed to int for both, and the replies arrive through the observers set up in
     * initDataFragment.
     */
    private void getData() {
        if (DmScriptChecker.isLocalUserDm()) {
            getViewModel().getDmCampResult(flowId, (int) roomId);
        } else {
            getViewModel().getCampResult(flowId, (int) roomId);
        }
    }

    /**
     * Lets the host share one view model with this fragment instead of creating a new one.
     */
    public NewResultDetailFragment(GameResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public NewResultDetailFragment() {}

    @Override
    public void initDataFragment() {
        // Both presenters take this fragment as listener, so their replies come back through
        // RequestSuccess and RequestError.
        friendPresenter = new FriendApplyPresenter(this);
        getStageInfoPresenter = new GetStageInfoPresenter(this);

        // Player results also try the result animation, which only proceeds once isMainFinish is
        // set.
        getViewModel().getSettlementResultModel().observe(this, settlementResultModel -> {
            List<SettlementResultModel.SettlementResultBean> temp = new ArrayList<>();
            temp.add(settlementResultModel.data);
            resultData = temp;
            showResultAnimation();
            refreshData();
            // The stage title gets -1 as its time, and the result's flow label is stored in the
            // inherited mStageTitleModel and sent as the right-side content.
            if (callback != null) {
                callback.timeCallback(-1);
                mStageTitleModel = resultData.get(0).flowLabelInfo;
                callback.rightCallback(resultData.get(0).flowLabelInfo);
            }
            onLoadEnd();
        });
        // The DM path skips showResultAnimation, which would return at once for a DM anyway.
        getViewModel().getDmSettlementResultModel().observe(this, dmSettlementResultModel -> {
            List<SettlementResultModel.SettlementResultBean> temp = new ArrayList<>();
            temp.add(dmSettlementResultModel.data);
            resultData = temp;
            refreshData();
            if (callback != null) {
                callback.timeCallback(-1);
                mStageTitleModel = resultData.get(0).flowLabelInfo;
                callback.rightCallback(resultData.get(0).flowLabelInfo);
            }
            onLoadEnd();
        });
        // For a test script the test hint dialog is shown in place of the error message; only the
        // other branch ends loading.
        getViewModel().getYewuError().observe(this, s -> {
            if (isTestScript) {
                showTestTipDialog();
            } else {
                ToastUtil.showMessageToast(s);
                onLoadEnd();
            }
        });
        getData();
    }

    /**
     * Fills the list and header from resultData.get(0). A DM gets one row per entry in
     * otherUserScore, while a player gets their own result as the only row. For example, a DM with
     * three other users sees three rows, and a player always sees one.
     */
    private void refreshData() {
        if (resultData == null) {
            return;
        }

        List<SettlementResultModel.SettlementResultBean> adapterList = new ArrayList<>();
        // 主持人
        if (DmScriptChecker.isLocalUserDm()) {
            for (OtherUserScoreBean otherUserScoreBean : resultData.get(0).otherUserScore) {
                adapterList.add(otherUserScoreBean.castToSettlementResultBean());
            }
        } else {
            adapterList.add(resultData.get(0));
        }
        mSettleAdapter.setDataList(adapterList);
        mSettleAdapter.notifyDataSetChanged();

        // Concatenating with an empty string turns the numeric level into text.
        tv_level.setText(resultData.get(0).levelValue + "");

        // Loads levelBg as a bitmap and sets it as the level text's background. The context check
        // skips that when the fragment is no longer attached by the time the image arrives.
        GlideImageLoader.loadBitmap(getContext(), resultData.get(0).levelBg, R.drawable.shape_user_level,
                R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        tv_level.setBackground(new BitmapDrawable(context.getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
        pb_level.setProgress(resultData.get(0).percent);
        tv_tip_game.setText(resultData.get(0).condition);
        // When played is true, tv_play_two is shown and the score is hidden but keeps its space.
        // Otherwise tv_play_two is removed and the score is shown beside the task count.
        if (resultData.get(0).played) {
            tv_play_two.setVisibility(View.VISIBLE);
            tv_task_score.setVisibility(View.INVISIBLE);
            tv_task_title.setText(resultData.get(0).completeTaskNum + "");
        } else {
            tv_play_two.setVisibility(View.GONE);
            tv_task_score.setVisibility(View.VISIBLE);
            tv_task_title.setText(String.valueOf(resultData.get(0).completeTaskNum));
            tv_task_score.setText(String.valueOf(resultData.get(0).score));
        }

        // Only hidden here, never shown again, so a player sees the header as the layout defines
        // it.
        if (DmScriptChecker.isLocalUserDm()) {
            groupSettleHeader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initFindViewById(View parentView) {
        // Arguments are read without a null check, so the fragment must be created with them.
        // room_id and script_id are read as int and widened to long.
        flowId = getArguments().getLong("flow_id");
        roomId = getArguments().getInt("room_id");
        scriptId = getArguments().getInt("script_id");
        isTestScript = getArguments().getBoolean("SCRIPT_TEST");

        mRefreshLayout = (RefreshLayout) parentView.findViewById(R.id.refreshLayout);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);
        // Only pull-down is used; each pull re-runs getData, and the observers or the error path
        // then call onLoadEnd to stop the spinner.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        tv_task_title = parentView.findViewById(R.id.tv_task_title);
        tv_task_score = parentView.findViewById(R.id.tv_task_score);
        tv_play_two = parentView.findViewById(R.id.tv_play_two);
        tv_tip_game = parentView.findViewById(R.id.tv_tip_game);
        iv_result_pic = parentView.findViewById(R.id.iv_result_pic);
        tv_level = parentView.findViewById(R.id.tv_level);
        pb_level = parentView.findViewById(R.id.pb_level);
        groupSettleHeader = parentView.findViewById(R.id.groupSettleHeader);
        rvSettle = parentView.findViewById(R.id.rvSettleList);
        mSettleAdapter = new SettleAdapter();
        rvSettle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSettle.setAdapter(mSettleAdapter);
        // Adds 110 dp below the last row only and 0 below the others. For example, with three
        // items, position 2 plus 1 equals the count of 3, so only that row gets the space.
        rvSettle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getAdapter() != null && parent.getChildLayoutPosition(view) + 1 == parent.getAdapter().getItemCount()) {
                    outRect.bottom = CommonUtil.dpToPx(110);
                } else {
                    outRect.bottom = CommonUtil.dpToPx(0);
                }
            }
        });
        mSettleAdapter.setScriptId(scriptId);
        // Records which user and row were requested, so RequestSuccess can find the matching
        // otherUserScore entry. The lambda returns null because the listener type needs a return
        // value.
        mSettleAdapter.setAddFriendListener((userId, pos) -> {
            mAddFriendPos = pos;
            addUserId = userId;
            friendPresenter.addFriend(String.valueOf(userId));
            return null;
        });
        // Forwarded to the host activity, which must be a DynamicBaseNewGamePlayActivity for the
        // cast to hold.
        mSettleAdapter.setLikeClickListener(userId -> {
            ((DynamicBaseNewGamePlayActivity) getAttachedActivity()).onLikeClick(userId);
            return null;
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_result_detail, container, false);
    }

    /**
     * Shared end of every load: stops the refresh spinner once views exist and closes the retry
     * dialog if one is open.
     */
    public void onLoadEnd() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        closeRefreshDialog();
    }

    /**
     * Tells the host activity the score animation has finished. Any exception, for example from an
     * activity of another type, is printed and ignored.
     */
    void onResultAnimationEnd() {
        try {
            ((DynamicBaseNewGamePlayActivity) getAttachedActivity()).onResultAnimationEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    /**
     * One of the two triggers for the animation. If the result has already arrived it plays now;
     * otherwise the settlement observer starts it when the data comes.
     */
    public void setMainAnimationFinish() {
        isMainFinish = true;
        if (resultData == null) {
            return;
        }
        showResultAnimation();
    }

    /**
     * 插画与动画展示
     */
    public void showResultAnimation() {
        // DM users never get the result animation or the picture.
        if (DmScriptChecker.isLocalUserDm()) {
            return;
        }
        if (!isMainFinish) {
            return;
        }
        // Once the dialog exists, repeated calls, such as after a pull-to-refresh, only update the
        // success or fail picture.
        if (showResultAnimation != null) {
            // 标题插画
            iv_result_pic.setImageResource(resultData.get(0).completed ? R.drawable.ic_game_result_success : R.drawable.ic_game_result_fail);
            iv_result_pic.setVisibility(View.VISIBLE);
            return;
        }
        // No dialog is built on a missing, finishing or destroyed activity. showResultAnimation
        // then stays null, so a later call can try again.
        if (getAttachedActivity() == null || getAttachedActivity().isFinishing() || getAttachedActivity().isDestroyed()) {
            return;
        }
        // 初始化结算渐变动画框
        showResultAnimation = ResultAnimationDialog.getInstance(getAttachedActivity());
        // 动画渐变后显示结果
        showResultAnimation.showScore(iv_result_pic, resultData.get(0).completed, resultData.get(0).score);
        // After the score animation, this sets the picture and notifies the activity. A test
        // script then shows its hint and stops; otherwise, when improveLevel is set, the level-up
        // animation plays once.
        showResultAnimation.setListener(new ResultAnimationDialog.AnimationFinishListener() {
            @Override
            public void omAnimationFinished() {
                // 标题插画
                iv_result_pic.setImageResource(resultData.get(0).completed ? R.drawable.ic_game_result_success : R.drawable.ic_game_result_fail);
                iv_result_pic.setVisibility(View.VISIBLE);
                // 结算动画结束掉完成接口
                onResultAnimationEnd();
                if (isTestScript) {
                    showTestTipDialog();
                    return;
                }

                if (resultData != null) {
                    if (resultData.get(0).improveLevel && levelUpAnim == null) {
                        Activity activity = getAttachedActivity();
                        // The level-up dialog needs a live activity; if there is none, the
                        // level-up is skipped.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        levelUpAnim = ResultAnimationDialog.getInstance(activity);
                        levelUpAnim.showResult(iv_result_pic, R.drawable.ic_level_up);
                    }
                }
            }
        });
    }

    /**
     * Uses getContext without a check, so it must only run while the fragment is attached.
     */
    private void showTestTipDialog() {
        new CommonAlertDialog.AlertBuilder(getContext())
                .setTitle(getContext().getString(R.string.dialog_title_hint))
                .setMessage(getContext().getString(R.string.test_result_tip))
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(getContext().getString(R.string.i_know_it))
                .create().show();
    }

    /**
     * Non-null only between showRefreshDialog and closeRefreshDialog.
     */
    private RefreshDialog commonRefreshDialog;
    //刷新框
    public void showRefreshDialog() {
        // Each call builds a new dialog and replaces the reference. Its positive button
        // re-requests the data and closes the dialog at once.
        commonRefreshDialog = new RefreshDialog(getAttachedActivity());
        commonRefreshDialog.create();
        commonRefreshDialog.show();
        commonRefreshDialog.setListener(new RefreshDialog.RefreshListener() {
            @Override
            public void onClickPositive() {
                getData();
                closeRefreshDialog();
            }
        });
    }

    /**
     * Clears the reference even when the dialog was not showing, so the next network error builds
     * a fresh one.
     */
    public void closeRefreshDialog() {
        if (commonRefreshDialog != null && commonRefreshDialog.isShowing()) {
            commonRefreshDialog.close();
        }
        commonRefreshDialog = null;
    }

    /*
     * 申请添加好友
     * */
    private FriendApplyPresenter friendPresenter;
    private GetStageInfoPresenter getStageInfoPresenter;
    /**
     * Holds the user and row from the last add-friend click; RequestSuccess matches replies
     * against addUserId.
     */
    private long addUserId;
    private int mAddFriendPos = -1;

    /**
     * Updates the like state of the matching otherUserScore entry in place and redraws the list.
     * like == 1 marks the entry liked and adds one; any other value unmarks it and subtracts one,
     * never going below zero. For example, likeNum 2 with like 1 becomes 3, and likeNum 0 with
     * like 0 stays 0. resultData must already be set.
     */
    public void notifyLikeUi(long entityId, int like) {
        List<SettlementResultModel.SettlementResultBean> adapterList = resultData;
        if (adapterList.get(0).otherUserScore.size() > 0) {
            for (int i = 0; i < resultData.get(0).otherUserScore.size(); i++) {
                OtherUserScoreBean userScoreBean = resultData.get(0).otherUserScore.get(i);
                if (userScoreBean.userId == entityId) {
                    userScoreBean.liked = (1 == like);
                    if (like == 1) {
                        userScoreBean.likeNum = ++userScoreBean.likeNum;
                    } else if (userScoreBean.likeNum >= 1) {
                        userScoreBean.likeNum = --userScoreBean.likeNum;
                    }
                    mSettleAdapter.notifyDataSetChanged();
                    // Only the first entry with a matching userId is changed.
                    break;
                }
            }
        }
    }

    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        if (e instanceof NetworkException) {
            if (getAttachedActivity() != null) {
                showRefreshDialog();
            }
        }
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        onLoadEnd();
        if (model.code == 1000) {
            if (model instanceof ApplyAddFriendModel) {
                for (int i = 0; i < resultData.size(); i++) {
                    for (int j = 0; j < resultData.get(i).otherUserScore.size(); j++) {
                        OtherUserScoreBean otherUserScoreBean = resultData.get(i).otherUserScore.get(j);
                        if (otherUserScoreBean.userId == addUserId) {
                            otherUserScoreBean.friendStatus = 0;
                            mSettleAdapter.notifyDataSetChanged();
                            ToastUtil.showMessageToast(getString(R.string.already_commit_apply_friend));
                            return;
                        }
                    }
                }
            }
        }
    }
}
