/*
 * Shows a paged, vertically scrolling list of scripts for the user id passed in the launching
 * intent, with pull-to-refresh and load-more. A refresh resets page to 1 and loadMore increments
 * it, and both then ask MultiRoomPresenter for that page. The presenter answers through
 * RequestSuccess, which replaces the list for page 1 or appends to it for later pages, then stops
 * the refresh or load-more indicator. page and total_page are not declared here and are assigned
 * as fields inherited from BaseRefreshActivity. Tapping a row opens the script detail screen for
 * that row's scriptId.
 */
package com.milelia.murdermystery.module.script.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.multiroom.model.ScriptListModel;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is handed to its own presenter as the SuccessListener, so server responses come
 * back through RequestSuccess.
 */
public class AuthorPublishScriptListActivity extends BaseRefreshActivity implements SuccessListener {

    private MultiRoomPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Starts empty and is the list the click handler indexes into; on page 1 the field is replaced
     * by the response list, then passed to the adapter.
     */
    private List<NewScriptModel> scripts = new ArrayList<>();
    private NewScriptListAdapter adapter;
    /**
     * Intent extra key written by launch and read in onCreate.
     */
    public static final String userIdExtra = "user_id";
    private String userId;

    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, AuthorPublishScriptListActivity.class);
        intent.putExtra(AuthorPublishScriptListActivity.userIdExtra, userId);
        context.startActivity(intent);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        // The adapter is built on the initial empty list; later content reaches it only through
        // updateData.
        adapter = new NewScriptListAdapter(scripts);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new NewScriptListAdapter.ScriptItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // The position indexes the scripts field, which holds whatever list was last
                // handed to updateData.
                NewScriptInfoActivity.launch(AuthorPublishScriptListActivity.this, scripts.get(position).scriptId);
            }
        });
    }

    private void loadMore() {
        // The page advances before the request is sent; if the server rejects it, RequestSuccess
        // steps it back, so going from page 2 to a failed page 3 leaves page at 2 for the next
        // attempt.
        page++;
        presenter.getAuthorScriptList(page, userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Only code 1000 is handled as success; any other code toasts the server message.
        if (baseModel.code == 1000) {
            if (baseModel instanceof ScriptListModel) {
                ScriptListModel model = (ScriptListModel) baseModel;
                // An empty or missing list on a later page changes nothing, so rows already shown
                // stay in place.
                if (model.data != null && model.data.list.size() > 0) {
                    if (page == 1) {
                        hideNoContentView();
                        // The field is pointed at the response list rather than copied into, and
                        // total_page is recorded only from the first page.
                        scripts = model.data.list;
                        total_page = model.data.total;
                    } else {
                        scripts.addAll(model.data.list);
                    }
                    adapter.updateData(scripts);
                } else if (page == 1) {
                    showNoContentView();
                    setNoContentData(getString(R.string.no_publish_script), 1, 4);
                    scripts.clear();
                    adapter.updateData(scripts);
                }
            }
        } else {
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
            // The page is stepped back only above 1, so a failed refresh leaves it at 1.
            if (page > 1) {
                page--;
            }
        }
        // Runs on every path, including error codes and responses of other model types, so the
        // spinner never stays stuck.
        finishRefreshLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId is read before refreshData below, so the first request already carries it.
        userId = getIntent().getStringExtra(userIdExtra);
        titleBar.setTitle(getString(R.string.creation_list));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycle_view);
        initRecycleView();
        presenter = new MultiRoomPresenter(this);
        // The first load runs only after the presenter exists, since refreshData calls it
        // directly.
        refreshData();

    }

    @Override
    public void refreshData() {
        page = 1;
        presenter.getAuthorScriptList(page, userId);
    }
}
