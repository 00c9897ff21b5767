/*
 * Lists two collections side by side in horizontal rows, reasoning masters and story chains, and
 * opens the matching detail screen when an item is tapped. onCreate sets up both adapters and then
 * fires two independent presenter requests. Each response reaches RequestSuccess, which replaces
 * the list field for that row and either refreshes its adapter or shows the row's empty text. The
 * click listeners read from the same list fields, so a tap always uses the most recently loaded
 * list.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.circle.presenter.DiscoveryPresenter;
import com.milelia.murdermystery.module.circle.adapter.ReasoningMasterAdapter;
import com.milelia.murdermystery.module.circle.adapter.StoryChainListAdapter;
import com.milelia.murdermystery.module.circle.model.ReasoningMasterListModel;
import com.milelia.murdermystery.module.circle.model.StoryChainListModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryCollectionActivity extends BaseActivity implements SuccessListener {

    private TitleBar titleBar;
    private RecyclerView reasoningMasterRecycler;
    private RecyclerView storyChainRecycler;

    private ReasoningMasterAdapter reasoningMasterAdapter;

    private DiscoveryPresenter presenter;

    private StoryChainListAdapter storyChainAdapter;

    private TextView reasoningEmptyView;
    private TextView storyChainEmptyView;

    /**
     * Replaced wholesale by RequestSuccess; the click listeners index into whichever list is
     * current.
     */
    private List<ReasoningMasterListModel.DataBean.ListBean> reasoningMasters = new ArrayList<>();


    private List<StoryChainListModel.DataBean.ListBean> storyChains = new ArrayList<>();

    /**
     * The "theme_id" and "theme_name" keys must match the keys that ReasoningMasterDetailActivity
     * reads in onCreate.
     */
    private void openReasoningMasterDetail(String themeId, String themeName) {
        Intent intent = new Intent(StoryCollectionActivity.this, ReasoningMasterDetailActivity
                .class);
        intent.putExtra("theme_id", themeId);
        intent.putExtra("theme_name", themeName);
        startActivityAnim(intent);
    }

    /**
     * Uses the same extra keys as the reasoning path; StoryChainDetailActivity reads them under
     * those names.
     */
    private void openStoryChainDetail(String themeId, String themeName) {
        Intent intent = new Intent(StoryCollectionActivity.this, StoryChainDetailActivity.class);
        intent.putExtra("theme_id", themeId);
        intent.putExtra("theme_name", themeName);
        startActivityAnim(intent);
    }

    /**
     * Both rows use their own horizontal LinearLayoutManager, since one layout manager cannot be
     * attached to two RecyclerViews.
     */
    private void initHoriztolAdapter() {
        reasoningMasterAdapter = new ReasoningMasterAdapter(reasoningMasters);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reasoningMasterRecycler.setLayoutManager(layoutManager);
        reasoningMasterRecycler.setAdapter(reasoningMasterAdapter);
        reasoningMasterAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in the field list, so the adapter's item order must
                // match it.
                ReasoningMasterListModel.DataBean.ListBean bean = reasoningMasters.get(position);
                openReasoningMasterDetail(bean.id, bean.title);
            }
        });
        storyChainAdapter = new StoryChainListAdapter(storyChains);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        storyChainRecycler.setLayoutManager(layoutManager2);
        storyChainRecycler.setAdapter(storyChainAdapter);
        storyChainAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StoryChainListModel.DataBean.ListBean bean = storyChains.get(position);
                openStoryChainDetail(bean.id, bean.title);
            }
        });
    }


    @Override
    public void RequestSuccess(BaseModel req) {
        // 1000 marks success; the response type, not the call order, decides which row is updated,
        // so the two requests may answer in any order.
        if (req.code == 1000) {
            if (req instanceof ReasoningMasterListModel) {
                ReasoningMasterListModel model = (ReasoningMasterListModel) req;
                // A null or empty list shows the empty text and gives the row a minimum height of
                // 159 dp, converted to pixels by CommonUtil.dpToPx.
                reasoningMasters = model.data.list;
                if (reasoningMasters != null && reasoningMasters.size() > 0) {
                    reasoningMasterAdapter.updateData(reasoningMasters);
                } else {
                    reasoningEmptyView.setVisibility(View.VISIBLE);
                    reasoningMasterRecycler.setMinimumHeight(CommonUtil.dpToPx(159.0F));
                }
            } else if (req instanceof StoryChainListModel) {
                StoryChainListModel model = (StoryChainListModel) req;
                // Same handling as the reasoning row, for the story chain row and its own empty
                // text.
                storyChains = model.data.list;
                if (storyChains != null && storyChains.size() > 0) {
                    storyChainAdapter.updateData(storyChains);
                } else {
                    storyChainEmptyView.setVisibility(View.VISIBLE);
                    storyChainRecycler.setMinimumHeight(CommonUtil.dpToPx(159.0F));
                }
            }
        } else {
            // An error code leaves both rows as they are and only shows the message.
            ToastUtil.showMessageToastWithDuration(req.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_collection);
        titleBar= (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.history_collection));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reasoningMasterRecycler=(RecyclerView)findViewById(R.id.rv_reasoning_master);
        storyChainRecycler = (RecyclerView) findViewById(R.id.rv_story_chain);
        reasoningEmptyView = (TextView) findViewById(R.id.tv_no_content_1);
        storyChainEmptyView = (TextView) findViewById(R.id.tv_no_content_2);
        // The adapters must exist before the presenter requests go out, since RequestSuccess calls
        // updateData on them.
        initHoriztolAdapter();
        presenter = new DiscoveryPresenter(this);
        // Two separate requests, each answered by its own RequestSuccess call.
        presenter.loadReasoningMasters();
        presenter.loadStoryChains();
    }





}
