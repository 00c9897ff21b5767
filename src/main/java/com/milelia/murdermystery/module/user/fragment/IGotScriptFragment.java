/*
 * Shows a paged list of the user's scripts returned by getMyUnPlayScriptList, with pull-to-refresh
 * and load-more, and opens a script's info page on tap. initData uses the recyclerView set in
 * initView, so initView has to run first. The first request is sent when the fragment first
 * becomes visible. RequestSuccess fills the scripts list in place and keeps the shared page
 * counter in step with what was actually loaded.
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
import com.milelia.murdermystery.model.MyUnPlayScriptModel;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewMyScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IGotScriptFragment extends BaseRefreshFragment implements SuccessListener {
    private RecyclerView recyclerView;
    private NewMyScriptListAdapter adapter;
    /**
     * This list is only cleared or appended, never reassigned, so the list the adapter was built
     * with stays the one that holds the data.
     */
    private List<Object> scripts=new ArrayList<>();
    private MultiRoomPresenter presenter;


    private void loadMore() {
        page++;
        presenter.getMyUnPlayScriptList(page);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Stops both indicators on every response, since this same method answers refreshes and
        // load-mores.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (model.code == 1000) {
            if (model instanceof MyUnPlayScriptModel) {
                MyUnPlayScriptModel myUnPlayScriptModel = (MyUnPlayScriptModel) model;
                // Page 1 means a refresh, so old entries are dropped before the new ones are
                // added.
                if (page == 1) {
                    scripts.clear();
                }
                if (myUnPlayScriptModel.data != null && myUnPlayScriptModel.data.scriptList != null && !myUnPlayScriptModel.data.scriptList.isEmpty()) {
                    scripts.addAll(myUnPlayScriptModel.data.scriptList);
                } else {
                    // An empty later page steps page back, so the next load-more asks for the same
                    // page again. Example: loadMore moves page from 2 to 3, an empty reply returns
                    // it to 2, and the next loadMore requests 3 again.
                    if (page > 1) {
                        page = page - 1;
                    }
                }

                if (scripts != null && !scripts.isEmpty()) {
                    hideNoContentView();
                } else {
                    showNoContentView();
                }

                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed request also rolls the page back, so the same page is asked for next time.
            if (page > 1) {
                page = page - 1;
            }

            if (scripts != null && !scripts.isEmpty()) {
                hideNoContentView();
            } else {
                showNoContentView();
            }

            ToastUtil.showMessageToast(model.msg);
        }
    }

    @Override
    public void initData() {
        presenter = new MultiRoomPresenter(this);
        adapter = new NewMyScriptListAdapter(scripts);
        adapter.setLoadMoreIndex(-1);
        recyclerView.setAdapter(adapter);

        adapter.setItemListener((type,scriptId, name, userId) -> {
            // Only entries with a user id open the info page; a tap on any other entry does
            // nothing.
            if(null!=userId){
                NewScriptInfoActivity.launch(getHostActivity(),scriptId);
            }

        });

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
    }

    @Override
    protected void initView(View mainView) {
        recyclerView = (RecyclerView) this.mainView.findViewById(R.id.recycle_view);
        final LinearLayoutManager manager1 = new LinearLayoutManager(getHostActivity());
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager1);
    }



    @Override
    public void onVisibleFirst() {
        refreshData();
    }

    @Override
    public void refreshData() {
        page = 1;
        presenter.getMyUnPlayScriptList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_got_script_frament;
    }
}
