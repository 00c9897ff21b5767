/*
 * Shows the user's played scripts by placing MyPlayedScriptFragment in the container under a title
 * bar whose back button finishes the activity.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.os.Bundle;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.module.user.fragment.MyPlayedScriptFragment;
import com.milelia.murdermystery.view.TitleBar;

/**
 * 我玩过的剧本页
 */

public class MyPlayedScriptActivity extends BaseAppCompatActivity {

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_played_script);
        initView();
        initData();
    }

    private void initData() {
        MyPlayedScriptFragment fragment = new MyPlayedScriptFragment();
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.i_played_game_script);
        titleBar.setLeftLayoutClickListener(v -> finish());
    }
}
