/*
 * Searches scripts by a typed keyword, shows the paged results, and opens a script's detail screen
 * when a result is tapped. A search or pull-to-refresh requests page 1 and load-more requests the
 * next page, both through MultiRoomPresenter. Replies come back to RequestSuccess, which replaces
 * or appends rows and stops the refresh indicator. The inherited page counter is rolled back when
 * a later-page request fails.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseCustomHeaderRefreshActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptRepositoryModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSearchScriptActivity extends BaseCustomHeaderRefreshActivity implements SuccessListener, View.OnKeyListener {
    private RecyclerView mRecyclerView;
    private MultiRoomPresenter multiRoomPresenter;
    /**
     * Replaced by a first-page reply and appended to by later pages. Item taps index into the
     * current list.
     */
    private List<NewScriptModel> mScriptList = new ArrayList<>();
    private NewScriptListAdapter scriptListAdapter;
    private EditText et_inputSearch;
    /**
     * Starts empty, so a pull-to-refresh before any search only stops the animation.
     */
    private String keyWord = "";
    private ImageView iv_back;
    private TextView tv_search;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.header_search_script;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCtrl();
        initData();
    }

    private void initCtrl() {
        mRecyclerView = findViewById(R.id.recycle_view);
        iv_back = findViewById(R.id.iv_back);
        tv_search = findViewById(R.id.tv_search);
        et_inputSearch = findViewById(R.id.et_inputSearch);
        et_inputSearch.setHint(R.string.hint_input_seach_script_name);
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
    }

    private void initData() {
        multiRoomPresenter = new MultiRoomPresenter(this);
        //初始化列表
        initRecycleView();
        et_inputSearch.setOnKeyListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchScript();
            }
        });
    }

    /**
     * 初始化添加列表
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        scriptListAdapter = new NewScriptListAdapter(mScriptList);
        mRecyclerView.setAdapter(scriptListAdapter);
        scriptListAdapter.setItemListener(new NewScriptListAdapter.ScriptItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // isFastClick drops rapid repeat taps so the detail screen opens once per tap.
                if (!CommonUtil.isFastClick()) {
                    NewScriptInfoActivity.launch(NewSearchScriptActivity.this, mScriptList.get(position).scriptId);
                }
            }
        });
    }

    private void loadMore() {
        if (!TextUtils.isEmpty(keyWord)) {
            // page is raised before the request. A failed reply lowers it again in RequestSuccess.
            page++;
            multiRoomPresenter.scriptSearch(keyWord, page);
        } else {
            finishLayout();
        }
    }

    /**
     * 搜索剧本
     */
    private void searchScript() {
        // The field text is stored even when empty. After clearing the field and searching,
        // refresh and load-more only stop the animation.
        keyWord = et_inputSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        refreshData();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 1000) {
            if (baseModel instanceof NewScriptRepositoryModel) {
                NewScriptRepositoryModel scriptRepositoryModel = (NewScriptRepositoryModel) baseModel;
                // An empty first page clears old rows and shows the empty view. An empty later
                // page changes nothing.
                if (scriptRepositoryModel.data == null || scriptRepositoryModel.data.list.size() <= 0) {
                    if (page == 1) {
                        mScriptList.clear();
                        scriptListAdapter.updateData(mScriptList);
                        showNoContentView(getString(R.string.search_no_script_new), 1, 4);
                    }
                } else {
                    // Example: page 1 returns 10 scripts and replaces the list. Page 2 returns 10
                    // more, giving 20 rows.
                    if (page == 1) {
                        hideNoContentView();
                        total_page = scriptRepositoryModel.data.pages;
                        mScriptList = scriptRepositoryModel.data.list;
                        scriptListAdapter.updateData(mScriptList);
                    } else {
                        mScriptList.addAll(scriptRepositoryModel.data.list);
                        scriptListAdapter.updateData(mScriptList);
                    }
                }
            }
        } else {
            // Any reply without code 1000 shows the server message. A later page is rolled back,
            // so page 3 failing returns page to 2 and the next load-more asks for page 3 again.
            ToastUtil.showMessageToast(baseModel.msg);
            HideProgress();
            if (page > 1) {
                page--;
            }
        }
        // Runs for every reply, so the refresh/load indicator always stops.
        finishRefreshLayout();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up acts, so one Enter press triggers one search rather than two.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                searchScript();
                return true;
            default:
                break;
        }
        // Keys other than Enter are passed to the activity's onKeyUp.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void refreshData() {
        // A refresh always resets to page 1 with the stored keyword.
        if (!TextUtils.isEmpty(keyWord)) {
            page = 1;
            multiRoomPresenter.scriptSearch(keyWord, page);
        } else {
            finishLayout();
        }
    }
}
