/*
 * Shows a reasoning-trophy leaderboard for the month, week or day period selected by rankType.
 * initDataFragment creates a DiscoveryPresenter with this fragment as its SuccessListener and
 * loads the period, and onRefresh loads the same period again. A successful response replaces
 * rankList and myRank, and updateRankViews then fills the user's own rank line, the trophy count
 * and the list, and passes myRank.answer to an optional LoadingController. Tapping a row or the
 * user's achievement area opens a single UserInfoPopupWindow, which is dismissed in onDestroy.
 */
package com.milelia.murdermystery.module.circle.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.feature.rank.callback.LoadingController;
import com.milelia.murdermystery.circle.presenter.DiscoveryPresenter;
import com.milelia.murdermystery.module.circle.adapter.MysteryRankAdapter;
import com.milelia.murdermystery.module.circle.model.ReasoningRankModel;
import com.milelia.murdermystery.module.circle.view.UserInfoPopupWindow;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MysteryRankFragment extends BaseFragment implements SuccessListener {

    /**
     * 排名数字后面的英文后缀，比如"st""nd""rd""th"
     */
    public static String[] ordinalSuffixes = new String[]{"st", "nd", "rd", "th"};

    private TextView rankTextView;
    private TextView trophyCountView;
    private TextView getTextView;
    private RecyclerView recyclerView;
    private RelativeLayout achieveContainer;
    private MysteryRankAdapter adapter;
    private DiscoveryPresenter presenter;
    private UserInfoPopupWindow rankDialog;
    private LoadingController rankCallback;

    /**
     * Each successful response replaces this list outright, and the row click handler reads this
     * field, so row positions always refer to the latest list.
     */
    public List<ReasoningRankModel.DataBean.RankBean> rankList = new ArrayList<>();
    public ReasoningRankModel.DataBean.MyBean myRank;
    /**
     * 0 loads the month ranking, 1 the week and 2 the day; any other value sends no request at
     * all.
     */
    private int rankType = 0;

    @Override
    public void MoveToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void RequestError(Throwable throwable) {
        // Both the refresh and load-more indicators are stopped, because a failure can end either
        // kind of request.
        super.RequestError(throwable);
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Code 1000 counts as success; any other code shows the server message as a toast and ends
        // the refresh.
        if (baseModel.code == 1000) {
            if (baseModel instanceof ReasoningRankModel) {
                ReasoningRankModel data = (ReasoningRankModel) baseModel;
                if (data.data == null) {
                    finishRefresh();
                    return;
                }
                myRank = data.data.my;
                rankList = data.data.rank;
                // When either part is missing, the views are left unchanged and only the refresh
                // indicator stops.
                if (myRank == null || rankList == null) {
                    finishRefresh();
                    return;
                }
                updateRankViews();
            }
        } else {
            ToastUtil.showMessageToastWithDuration(baseModel.msg, 0);
            finishRefresh();
        }
    }

    public void setRankCallback(LoadingController rankCallback) {
        this.rankCallback = rankCallback;
    }

    /**
     * The type is read on every load, so a change takes effect at the next initDataFragment or
     * onRefresh.
     */
    public void setRankType(int i) {
        LogUtil.log("devtag", "setRankType i = " + i);
        this.rankType = i;
    }

    @Override
    public void initDataFragment() {
        LogUtil.log("devtag", "initDataFragment mRankType = " + rankType);
        presenter = new DiscoveryPresenter(this);
        loadRankByType();
    }

    @Override
    protected void initFindViewById(View view) {

        achieveContainer = view.findViewById(R.id.rl_achieve_container);
        rankTextView = view.findViewById(R.id.tv_cur_rank);
        trophyCountView = view.findViewById(R.id.tv_trophy_count);
        getTextView = view.findViewById(R.id.tv_get_text);
        recyclerView = view.findViewById(R.id.recycle_view);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MysteryRankAdapter(rankList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the current list because the list may have been
                // replaced since the adapter last drew it.
                if (position < rankList.size()) {
                    ReasoningRankModel.DataBean.RankBean userRank = rankList.get(position);
                    showRankDialog(userRank.userId);
                }
            }
        });
        achieveContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user id is a string and is parsed to an int; no dialog opens when no
                // id is stored.
                if (!TextUtils.isEmpty(CommonUtil.getUserId())) {
                    showRankDialog(Integer.parseInt(CommonUtil.getUserId()));
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.mystery_rank_fragment, container, false);
        return view;
    }

    private void loadRankByType() {
        LogUtil.log("devtag", "ttt presenter =  " + presenter + ",mRankType = " + rankType);
        // The presenter exists only after initDataFragment, so a refresh before that point just
        // stops the indicator.
        if (presenter == null) {
            finishRefresh();
            return;
        }
        // The caption is set before the request, so getTextView must already be bound by
        // initFindViewById.
        if (rankType == 0) {
            getTextView.setText(R.string.month_get_trophy);
            presenter.loadReasoningRank("month");
        } else if (rankType == 1) {
            getTextView.setText(R.string.week_get_trophy);
            presenter.loadReasoningRank("week");
        } else if (rankType == 2) {
            getTextView.setText(R.string.today_get_trophy);
            presenter.loadReasoningRank("day");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissRankDialog();
    }

    private void dismissRankDialog() {
        if (rankDialog != null) {
            rankDialog.dismiss();
            rankDialog = null;
        }
    }

    private void showRankDialog(int userId) {
        // The previous popup is closed first, so at most one is ever open; the new one is anchored
        // at the right of the list and then loads that user's data.
        dismissRankDialog();
        rankDialog = new UserInfoPopupWindow(getHostContext());
        rankDialog.showAtLocation(recyclerView, Gravity.RIGHT, 0, 0);
        rankDialog.loadUser(userId);
    }

    private void updateRankViews() {
        String rank = "";
        try {
            // A rank of "1" gives "1st", and "0" falls to the else branch and gives "0th". If the
            // text is not a number, it is inserted unchanged. The "%s" placeholder is filled by
            // plain text replacement.
            int intRank = Integer.parseInt(myRank.rank);
            if (intRank > 0 && intRank <= 3) {
                rank = getString(R.string.cur_rank_desc).replace("%s", String.valueOf(intRank) + ordinalSuffixes[intRank - 1]);
            } else {
                rank = getString(R.string.cur_rank_desc).replace("%s", String.valueOf(intRank) + ordinalSuffixes[3]);
            }
        } catch (NumberFormatException e) {
            rank = getString(R.string.cur_rank_desc).replace("%s", myRank.rank);
        }
        rankTextView.setText(rank);
        // The trophy count is shown exactly as the server sent it.
        trophyCountView.setText(myRank.num);
        adapter.updateData(rankList);
        if (rankCallback != null) {
            // The callback is optional, so the answer is only passed on when one was set through
            // setRankCallback.
            rankCallback.updateAnswer(myRank.answer);
        }
        // The refresh ends only after all views are filled, so the indicator stays visible until
        // the new data is on screen.
        finishRefresh();
    }

    @Override
    public void onRefresh() {
        LogUtil.log("devtag", "ttt onRefresh ");
        loadRankByType();
    }
}
