/*
 * Shows a vertical, paged list of call-rank users for the user id passed to launch, with
 * pull-to-refresh and load-more. refreshData resets page to 1 and loadMore asks for the current
 * page; both go through MultiRoomPresenter.getCallRankList, and the answer comes back in
 * RequestSuccess. RequestSuccess replaces or extends mDataList, advances page and stops both the
 * refresh and the load-more indicators. onCreate must create the presenter before its first
 * refreshData call.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.module.multiroom.adapter.CallRankListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CallRankListModel;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *房间召唤排行榜
 */
public class CallRankListActivity extends BaseRefreshActivity implements SuccessListener {

    private RecyclerView mRecyclerView;
    private String userId;
    /**
     * Rows on screen. A non-empty first page replaces this reference with the response list, and
     * later pages append to that same list.
     */
    private List<CallRankListModel.UserBean> mDataList = new ArrayList<>();
    private CallRankListAdapter adapter;
    private MultiRoomPresenter multiRoomPresenter;

    private void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-down and pull-up only send requests; the rows are updated later, when
        // RequestSuccess receives the response.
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
        // The adapter starts with no rows; they arrive through setData or updateData once a
        // response comes back.
        adapter = new CallRankListAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
    }


    public static void launch(Context context, String userId){
        Intent intent = new Intent(context, CallRankListActivity.class);
        // This key must match the one onCreate reads back into userId.
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    private void loadMore() {
        // page already holds the next page number that RequestSuccess computed, so after page 1
        // has loaded this asks for page 2.
        multiRoomPresenter.getCallRankList(userId, page);
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 1000) {
            if (baseModel instanceof CallRankListModel) {
                CallRankListModel model = (CallRankListModel) baseModel;

                // An empty result clears the list and shows the empty view only on page 1. On a
                // later page nothing changes and page is not advanced, so the next load-more asks
                // for the same page again.
                if(model.data == null || model.data.list.size() <=0){
                    if (page == 1) {
                        mDataList.clear();
                        adapter.setData(mDataList);
                        showNoContentView();
                    }
                }else{
                    if (page == 1) {
                        total_page = model.data.total;
                        hideBottomView();
                        mDataList = model.data.list;
                    } else {
                        mDataList.addAll(model.data.list);
                    }

                    // The next request follows the server's pageNum rather than a local counter.
                    // For example, a pageNum of 3 sets page to 4.
                    page = model.data.pageNum + 1;
                    adapter.updateData(mDataList);
                }
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }

        // Both calls run after every response, including ones with a code other than 1000, so no
        // indicator is left spinning.
        finishRefresh();
        finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getIntent().getStringExtra("user_id");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.recycle_view);
        initRecycleView();
        // The presenter is created before refreshData below, because refreshData uses it straight
        // away.
        multiRoomPresenter = new MultiRoomPresenter(this);
        titleBar.setTitle(R.string.ticket_provide_rank);
        refreshData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void refreshData() {
        // Setting page to 1 makes RequestSuccess take the replace path instead of appending.
        page = 1;
        multiRoomPresenter.getCallRankList(userId, 1);
    }
}
