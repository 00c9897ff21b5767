/*
 * Shows the user's played scripts in a vertical, paged list with pull-to-refresh and load-more.
 * refreshData resets the page to 1 and loadMore advances it, and both ask the presenter for that
 * page. The presenter answers through RequestSuccess, which merges the rows into items, corrects
 * the page counter and toggles the empty view. Tapping a row opens the result detail screen for
 * its id, and an EvaluationSuccessNotify event flags the matching row as evaluated. initData uses
 * recyclerView, which initView assigns.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.model.MyNewScriptModel;
import com.milelia.murdermystery.model.MyPlayedScriptModel;
import com.milelia.murdermystery.model.eventbus.script.EvaluationSuccessNotify;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptResultDetailActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewMyScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPlayedScriptFragment extends BaseRefreshFragment implements SuccessListener {

    private RecyclerView recyclerView;
    /**
     * Created in initData and handed to the adapter; rows are changed in place here and then
     * announced with notify calls.
     */
    private List<Object> items;
    private NewMyScriptListAdapter adapter;
    private MultiRoomPresenter presenter;

    private void openScriptResult(long id) {
        Intent intent = new Intent(getHostContext(), NewScriptResultDetailActivity.class);
        intent.putExtra("script_id", id);
        startActivity(intent);
    }

    private void loadMore() {
        // The counter moves before the response arrives. RequestSuccess moves it back when the
        // page is empty or the call fails, so page 3 coming back empty leaves page at 2 and the
        // next load-more asks for 3 again.
        page += 1;
        presenter.getMyPlayedScriptList(page);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Both indicators are stopped before any branching, so a failed or empty response still
        // ends the spinner.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (model.code == 1000) {
            if (model instanceof MyPlayedScriptModel) {
                MyPlayedScriptModel myScriptModel = (MyPlayedScriptModel) model;
                // Page 1 means a fresh load, so the old rows go before the new ones are appended;
                // later pages only append.
                if (page == 1) {
                    items.clear();
                }

                if (myScriptModel.data == null || myScriptModel.data.isEmpty()) {
                    // Page 1 is never lowered, so the counter stays at 1 or above.
                    if (page > 1) {
                        page -= 1;
                    }
                } else {
                    items.addAll(myScriptModel.data);
                }
                if (items == null || items.isEmpty()) {
                    showNoContentView();
                } else {
                    hideNoContentView();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed request keeps the rows already shown and only undoes the page advance made
            // by loadMore.
            if (page > 1) {
                page -= 1;
            }
            if (items == null || items.isEmpty()) {
                showNoContentView();
            } else {
                hideNoContentView();
            }
            ToastUtil.showMessageToast(model.msg);
        }
    }

    @Override
    public void initData() {
        presenter = new MultiRoomPresenter(this);
        items = new ArrayList<>();
        // items is always an ArrayList here, so the raw cast succeeds.
        adapter = new NewMyScriptListAdapter((ArrayList) items);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener((type, id, name, scriptModel) -> {
            // Only rows that carry a model open the detail screen; type and name are ignored.
            if (scriptModel != null) {
                openScriptResult(id);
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
    protected void initView(View view) {
        recyclerView = mainView.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvaluationSuccessNotify event) {
        // Only MyNewScriptModel rows are checked. The loop stops at the first scriptId match and
        // redraws just that row with notifyItemChanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MyNewScriptModel) {
                MyNewScriptModel model = (MyNewScriptModel) items.get(i);
                if (model.scriptId == event.getId()) {
                    model.evaluated = true;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onVisibleFirst() {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Resetting to 1 makes RequestSuccess clear the list before adding the response.
        page = 1;
        presenter.getMyPlayedScriptList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_played_script;
    }
}
