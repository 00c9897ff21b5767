/*
 * Shows one story chain theme: a description and a vertical list of its parts. onCreate reads the
 * theme id and name from the intent, sets the title, and asks DiscoveryPresenter for the theme
 * detail; the answer comes back as a ReasoningMasterDetailModel in RequestSuccess, which fills the
 * description and the parts list.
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
import com.milelia.murdermystery.module.circle.adapter.StoryPartAdapter;
import com.milelia.murdermystery.module.circle.model.ReasoningMasterDetailModel;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class StoryChainDetailActivity extends BaseActivity implements SuccessListener {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private StoryPartAdapter adapter;
    private TextView partSortView;
    private TextView descView;

    private DiscoveryPresenter presenter;

    private String themeId;
    private String themeName;
    /**
     * A new StoryPartAdapter is built from data.parts on every successful response and replaces
     * the previous one on the RecyclerView.
     */
    @Override
    public void RequestSuccess(BaseModel req) {
        if (req.code == 1000) {
            if (req instanceof ReasoningMasterDetailModel) {
                ReasoningMasterDetailModel reasoningMasterDetailModel=(ReasoningMasterDetailModel)req;
                descView.setText(reasoningMasterDetailModel.data.content);
                adapter=new StoryPartAdapter(((ReasoningMasterDetailModel) req).data.parts);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showMessageToastWithDuration(req.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_story_chain_detail);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_story_chain);
        partSortView = (TextView) findViewById(R.id.tv_part_sort);
        descView = (TextView) findViewById(R.id.tv_desc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        // Same "theme_id" and "theme_name" keys that StoryCollectionActivity writes when it opens
        // this screen.
        themeId = intent.getStringExtra("theme_id");
        themeName = intent.getStringExtra("theme_name");
        titleBar.setTitle(themeName);
        presenter = new DiscoveryPresenter(this);
        // Issued last, after the views and layout manager exist, because the response writes
        // straight into them.
        presenter.loadThemeDetail(themeId);
    }



}
