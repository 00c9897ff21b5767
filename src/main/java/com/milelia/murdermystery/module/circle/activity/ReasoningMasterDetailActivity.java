/*
 * Shows one reasoning theme: its content and parsing text at the top and a paged, pull-to-refresh
 * list of excellent comments below it. refreshData asks DiscoveryPresenter for the theme detail
 * and for page 1 of the comments, and loadMore asks for the following pages. Every response comes
 * back through RequestSuccess, which tells the two kinds apart with instanceof and then ends the
 * refresh or load animation. The page counter and total_page come from BaseRefreshActivity and are
 * shared between the request methods and RequestSuccess.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.circle.presenter.DiscoveryPresenter;
import com.milelia.murdermystery.module.circle.adapter.ReasoningExcellentCommentAdapter;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.ReasoningMasterDetailModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter responses through SuccessListener; DiscoveryPresenter is built with this
 * activity as its callback.
 */
public class ReasoningMasterDetailActivity extends BaseRefreshActivity implements SuccessListener {

    private TextView contentView;
    private TextView parsingView;
    private RecyclerView recyclerView;
    private ReasoningExcellentCommentAdapter commentAdapter;

    private DiscoveryPresenter presenter;

    /**
     * Read from the "theme_id" and "theme_name" extras that StoryCollectionActivity puts into the
     * intent; themeId is sent with every presenter request.
     */
    private String themeId;
    private String themeName;
    /**
     * Backing list for the adapter; RequestSuccess replaces this reference on page 1, so the
     * adapter is kept current through updateData rather than through the list it was built with.
     */
    private List<DynamicListModel.DataBean.ListBean> comments = new ArrayList<>();

    private void initViews() {
        contentView = (TextView) findViewById(R.id.tv_content);
        parsingView = (TextView) findViewById(R.id.tv_parsing);
    }

    private void openTopicDetail(String dynamicId) {
        TopicDetailActivity.start(mActivity, dynamicId);
    }

    /**
     * Uses recyclerView, so it must run after the findViewById in onCreate.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReasoningMasterDetailActivity.
                this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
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

    /**
     * The page is raised before the request, so the response is read as a page other than 1 and
     * its items are appended.
     */
    private void loadMore() {
        page++;
        presenter.loadExcellentDynamics(page, themeId, 0);
    }


    @Override
    public void RequestSuccess(BaseModel req) {
        // 1000 is the success code; any other code only shows the server message as a toast.
        if (req.code == 1000) {
            if (req instanceof ReasoningMasterDetailModel) {
                ReasoningMasterDetailModel model = (ReasoningMasterDetailModel) req;
                contentView.setText(model.data.content);
                parsingView.setText(model.data.parsing);
            }
            else if (req instanceof DynamicListModel) {
                DynamicListModel model = (DynamicListModel) req;
                // For page 1 with pages = 3, total_page becomes 3 and the list is replaced; a
                // later page appends its items.
                if (model.data != null && model.data.list.size() > 0) {
                    if (page == 1) {
                        total_page = model.data.pages;
                        comments = model.data.list;
                    }
                    else {
                        comments.addAll(model.data.list);
                    }
                    commentAdapter.updateData(comments);
                }
                else {
                    // An empty page 1 clears the list; an empty later page leaves the comments
                    // already shown.
                    if (page == 1) {
                        comments.clear();
                        commentAdapter.updateData(comments);
                    }
                }
            }
        }
        else {
            ToastUtil.showMessageToastWithDuration(req.msg, Toast.LENGTH_SHORT);
        }
        // Runs for every response, success or error, so the refresh or load-more indicator always
        // stops.
        finishRefreshLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_excellent_comment);
        Intent intent = getIntent();
        themeId = intent.getStringExtra("theme_id");
        themeName = intent.getStringExtra("theme_name");
        titleBar.setTitle(themeName);
        initViews();
        initRecycleView();
        // The adapter is created after initRecycleView, and both click paths are skipped when
        // CommonUtil.isFastClick reports a repeated tap.
        commentAdapter = new ReasoningExcellentCommentAdapter(this, comments);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setListener(new ReasoningExcellentCommentAdapter.ExcellentCommentListener() {
            @Override
            public void onDynamicClick(String topicId) {
                if (!CommonUtil.isFastClick()) {
                    openTopicDetail(topicId);
                }
            }

            @Override
            public void onAvatarClick(String userId, String name, int tag) {
                if (!CommonUtil.isFastClick()) {
                    HomePageActivity.launch(ReasoningMasterDetailActivity.this, userId);
                }
            }
        });
        // The presenter has to exist before refreshData, which calls it at once.
        presenter = new DiscoveryPresenter(this);
        refreshData();
    }

    @Override
    public void refreshData() {
        // Resetting to 1 makes the next DynamicListModel response replace the list instead of
        // appending to it.
        page = 1;
        presenter.loadDynamicThemeDetail(themeId);
        presenter.loadExcellentDynamics(page, themeId, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reasoning_master_detail;
    }
}
