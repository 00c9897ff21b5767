/*
 * Shows a paged, pull-to-refresh list of a user's fans, or the current user's own fans when no
 * user id is passed. Refresh resets the inherited page counter to 1 and load-more increments it.
 * Both then ask UserCenterPresenter for that page. The reply reaches RequestSuccess, which
 * replaces the list for page 1 and appends for later pages. Tapping a row opens that fan's home
 * page.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.user.presenter.UserCenterPresenter;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.user.adapter.FansListAdapter;
import com.milelia.murdermystery.module.user.model.FansListModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BaseRefreshActivity implements SuccessListener {

    /**
     * Optional extra; when it is absent or empty, the list is requested with an empty id and
     * titled as the user's own fans.
     */
    public static final String EXTRA_USER_ID = "user_id";
    private RecyclerView recyclerView;
    private FansListAdapter adapter;
    private UserCenterPresenter fansPresenter;
    /**
     * Read by the click handler through this field; on page 1 the field is swapped for the
     * server's list, so clicks always index the list the adapter was last given.
     */
    private List<FansListModel.DataBeanX.DataBean> fansList = new ArrayList<>();
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    private void initRecycleView() {
        LinearLayoutManager fastBoyManager = new LinearLayoutManager(this);
        fastBoyManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(fastBoyManager);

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

        adapter = new FansListAdapter(fansList);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new FansListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                HomePageActivity.launch(FansListActivity.this, String.valueOf(fansList.get(position).userId));
            }
        });
    }

    private void loadMore() {
        // The page is advanced before the request, so RequestSuccess sees page 2 or later and
        // appends instead of replacing.
        page++;

        if (TextUtils.isEmpty(userId)) {
            fansPresenter.loadFansList("", page);
        } else {
            fansPresenter.loadFansList(userId, page);
        }
    }

    @Override
    public void refreshData() {
        FansListActivity.this.page = 1;
        if (TextUtils.isEmpty(userId)) {
            fansPresenter.loadFansList("", page);
        } else {
            fansPresenter.loadFansList(userId, page);
        }
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 1000) {
            if (baseModel instanceof FansListModel) {
                FansListModel model = (FansListModel) baseModel;
                if (model.data != null && model.data.data.size() > 0) {
                    // Page 1 records total_page and replaces the list; a later page is appended,
                    // so a second page of 20 rows after 20 shows 40.
                    if (page == 1) {
                        total_page = model.data.pages;
                        hideBottomView();
                        fansList = model.data.data;
                    } else {
                        fansList.addAll(model.data.data);
                    }

                    adapter.updateData(fansList);
                } else {
                    // An empty later page changes nothing, while an empty first page clears the
                    // rows and shows the no-content view.
                    if (page == 1) {
                        fansList.clear();
                        adapter.updateData(fansList);
                        showNoContentView();
                    }
                }
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }

        // Runs for every reply that reaches this method, including error codes, so the refresh or
        // load-more indicator stops.
        finishRefreshLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        initRecycleView();
        fansPresenter = new UserCenterPresenter(this);

        if (TextUtils.isEmpty(userId)) {
            titleBar.setTitle(R.string.my_fans);
        } else {
            // The current user's own id also gets the "my fans" title; any other id gets "his
            // fans".
            if (userId.equals(CommonUtil.getUserId())) {
                titleBar.setTitle(R.string.my_fans);
            } else {
                titleBar.setTitle(R.string.his_fans);
            }
        }

        // Loads page 1 only after the presenter is created above, since refreshData uses it.
        refreshData();
    }
}
