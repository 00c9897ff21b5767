/*
 * Lists an author's hot records page by page for the board user id taken from the host
 * HotBoardPageActivity, with pull-to-refresh and load-more, and a tap that opens the tapped user's
 * home page. initView creates the adapter that RequestSuccess later writes to, and initData then
 * creates the presenter, reads the id and triggers the first refreshData. Requests go through
 * UserCenterPresenter.loadAuthorHotRecord using the page counter kept in BaseRefreshFragment.
 * RequestSuccess then replaces the records on page 1 or appends them on later pages.
 */
package com.milelia.murdermystery.module.user.fragment;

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
import com.milelia.murdermystery.module.user.adapter.HotRecordAdapter;
import com.milelia.murdermystery.module.user.model.AuthorHotRecordModel;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorHotRecordFragment extends BaseRefreshFragment implements SuccessListener {

    private RecyclerView recyclerView;

    private HotRecordAdapter adapter;

    /**
     * Starts empty and is handed to the adapter when the adapter is built. Page 1 replaces it with
     * the response list, and later pages append to it.
     */
    private List<AuthorHotRecordModel.DataBeanX.DataBean> records=new ArrayList<>();
    private UserCenterPresenter presenter;

    private String boardId;


    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Any code other than 1000 only shows the server message; the list and page are left
        // unchanged.
        if (model.code == 1000) {
            if (model instanceof AuthorHotRecordModel) {
                AuthorHotRecordModel authorHotRecordModel = (AuthorHotRecordModel) model;
                List<AuthorHotRecordModel.DataBeanX.DataBean> dataBeanList = authorHotRecordModel.data.data;

                if (dataBeanList != null && dataBeanList.size() > 0) {

                    // Example: with page at 2 and 8 records in the response, they are added after
                    // the existing ones and the whole list is passed to the adapter again.
                    if (page == 1) {
                        total_page = authorHotRecordModel.data.pages;
                        hideNoContentView();
                        records = authorHotRecordModel.data.data;
                    } else {
                        records.addAll(authorHotRecordModel.data.data);
                    }

                    adapter.updateData(records);

                } else {
                    // An empty first page clears the list and shows the no-content view. An empty
                    // later page changes nothing on screen.
                    if (page == 1) {
                        if (records != null) {
                            records.clear();
                        }
                        showNoContentView();
                        adapter.updateData(records);
                    }

                }
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
        // Runs last, after every branch, so the refresh and load-more indicators stop whatever the
        // response held.
        finishRefreshLayout();
    }

    @Override
    protected void initData() {
        presenter = new UserCenterPresenter(this);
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        adapter = new HotRecordAdapter(records);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond the loaded count are ignored.
                if (position < records.size()) {
                    HomePageActivity.launch(getHostActivity(), String.valueOf(records.get(position).userId));
                }
            }
        });
    }

    /**
     * Advances page before asking, so the response is treated as a later page and appended.
     */
    public void loadMore() {
        page++;
        presenter.loadAuthorHotRecord(boardId, page);
    }

    @Override
    public void refreshData() {
        // Resets page to 1 so the response replaces the whole list. boardId is sent as it stands,
        // even if the host gave none.
        page = 1;
        presenter.loadAuthorHotRecord(boardId, page);
    }
}
