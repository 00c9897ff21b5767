/*
 * Shows a paged, vertically scrolling list of contribution entries for the board whose id the host
 * HotBoardPageActivity supplies, and opens a user's home page when an entry is tapped. initView
 * builds the list and wires pull-to-refresh and load-more. initData then creates the presenter,
 * reads boardId and requests page 1. refreshData and loadMore both ask UserCenterPresenter for a
 * page, and the result comes back through RequestSuccess, which replaces or extends the
 * contributions list and pushes it to the adapter. The page counter and total_page come from
 * BaseRefreshFragment and are shared by all of these methods.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.user.presenter.UserCenterPresenter;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.user.activity.HotBoardPageActivity;
import com.milelia.murdermystery.module.user.adapter.HotContributionAdapter;
import com.milelia.murdermystery.module.user.model.AuthorHotContributionModel;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AuthorHotContributionFragment extends BaseRefreshFragment implements SuccessListener {

    private RecyclerView recyclerView;

    private HotContributionAdapter adapter;

    /**
     * Holds every entry loaded so far. On page 1 it is swapped for the response's own list, and
     * later pages are appended to that list, so the adapter is refreshed with updateData after
     * each change.
     */
    public List<AuthorHotContributionModel.DataBeanX.DataBean> contributions=new ArrayList<>();

    private UserCenterPresenter presenter;

    /**
     * Stays null when the host activity is absent, and then refreshData sends no request.
     */
    private String boardId;


    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Stops the refresh or load-more indicator before the result is examined, so it also stops
        // when the code is not 1000 or the model is of another type.
        finishRefreshLayout();
        if (model.code == 1000) {
            if (model instanceof AuthorHotContributionModel) {
                AuthorHotContributionModel authorHotContributionModel = (AuthorHotContributionModel) model;
                List<AuthorHotContributionModel.DataBeanX.DataBean> dataBeanList = authorHotContributionModel.data.data;

                if (dataBeanList != null && dataBeanList.size() > 0) {

                    // Example: page 1 returning 10 entries with pages 3 sets total_page to 3 and
                    // shows those 10. Page 2 returning 10 more appends them, for 20 rows.
                    if (page == 1) {
                        total_page = authorHotContributionModel.data.pages;
                        hideNoContentView();
                        contributions = authorHotContributionModel.data.data;
                    } else {
                        contributions.addAll(authorHotContributionModel.data.data);
                    }

                    adapter.updateData(contributions);

                } else if (page == 1) {
                    // Only an empty or null first page clears the list and shows the no-content
                    // view. An empty later page leaves the list and view as they are.
                    contributions.clear();
                    adapter.updateData(contributions);
                    showNoContentView();
                }
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
    }

    @Override
    protected void initData() {
        presenter = new UserCenterPresenter(this);
        // The cast requires the host to be a HotBoardPageActivity, and the id it gives is sent
        // with every request.
        HotBoardPageActivity activity = (HotBoardPageActivity) getHostActivity();
        if (activity != null) {
            boardId = activity.getBoardUserId();
        }
        refreshData();
    }

    @Override
    protected void initView(View mainView) {
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recycle_view);
        final LinearLayoutManager manager1 = new LinearLayoutManager(getHostActivity());
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager1);

        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        adapter = new HotContributionAdapter(contributions);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps at a position beyond the loaded entries.
                if (position < contributions.size()) {
                    AuthorHotContributionModel.DataBeanX.DataBean contribution = contributions.get(position);
                    HomePageActivity.launch(getHostActivity(), String.valueOf(contribution.userId));
                }
            }
        });
    }

    /**
     * Moves the shared page counter forward before the request, so RequestSuccess sees a page
     * above 1 and appends instead of replacing.
     */
    public void loadMore() {
        page++;
        presenter.loadAuthorHotContribution(boardId, page);
    }

    @Override
    public void refreshData() {
        // Without a board id nothing is requested and page stays as it was.
        if (!TextUtils.isEmpty(boardId)) {
            page = 1;
            presenter.loadAuthorHotContribution(boardId, page);
        }
    }
}
