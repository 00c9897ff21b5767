/*
 * Shows two hot-board pages for one user in a tabbed ViewPager, each tab with its own custom view.
 * onCreate must run initView before initData, because the titles loaded in initView set the page
 * count, the offscreen limit and the tab labels. The user id comes from the launching intent's
 * "user_id" extra and is exposed through getBoardUserId. PageRefreshListener forwards refresh and
 * load-more to the page whose tab is currently selected.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.module.user.fragment.AuthorHotContributionFragment;
import com.milelia.murdermystery.module.user.fragment.AuthorHotRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 热榜更多界面
 */
public class HotBoardPageActivity extends BaseAppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] pageTitles;
    private String userId;


    /**
     * Returns null if the activity was started without a "user_id" extra.
     */
    public String getBoardUserId() {
        return userId;
    }

    //初始化
    private void initData() {
        userId = getIntent().getStringExtra("user_id");
        initSubFragment();
        viewPager.setAdapter(new HotBoardPagerAdapter(getSupportFragmentManager()));
        // With the limit equal to the number of titles, every page stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(pageTitles.length);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager builds one tab per adapter page, and each tab's default title is then
        // replaced by its custom view.
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(getTabView(i));
        }
    }

    private void initSubFragment() {
        // The size check keeps the two pages from being added twice if this runs again.
        if (fragments == null || fragments.size() == 0) {
            AuthorHotContributionFragment authorHotContributionFragment = new AuthorHotContributionFragment();
            fragments.add(authorHotContributionFragment);
            AuthorHotRecordFragment authorHotRecordFragment = new AuthorHotRecordFragment();
            fragments.add(authorHotRecordFragment);
        }
    }

    class HotBoardPagerAdapter extends FragmentPagerAdapter {
        public HotBoardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the titles but the items come from fragments, so hot_page_list
            // must have exactly as many entries as fragments holds (two).
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    //加载监听
    public class PageRefreshListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The selected tab index doubles as the index into fragments, and every page must be a
            // BaseFragment for this cast to succeed.
            BaseFragment fragment = (BaseFragment) fragments.get(tabLayout.getSelectedTabPosition());
            fragment.onLoadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            BaseFragment fragment = (BaseFragment) fragments.get(tabLayout.getSelectedTabPosition());
            fragment.onRefresh();
        }
    }

    public View getTabView(int tabPosition) {
        View tabView = null;
        // Position 0 uses the left-hand tab layout; every other position uses the right-hand one.
        if (tabPosition == 0) {
            tabView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_mine_fragment_tab_left, tabLayout, false);
            TextView tabTitleLeft = (TextView) tabView.findViewById(R.id.tv_fragment_tab_left);
            tabTitleLeft.setText(pageTitles[tabPosition]);
        } else {
            tabView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_mine_fragment_tab_right, tabLayout, false);
            TextView tabTitleRight = (TextView) tabView.findViewById(R.id.tv_fragment_tab_right);
            tabTitleRight.setText(pageTitles[tabPosition]);
        }

        return tabView;
    }


    //初始化视图
    private void initView() {
        // Loaded first because initData and the adapter read pageTitles.
        pageTitles = getResources().getStringArray(R.array.hot_page_list);
        backButton = findViewById(R.id.iv_left);  //返回键
        tabLayout = findViewById(R.id.tablayout);  //我贡献的hot，我记录的hot
        viewPager = findViewById(R.id.viewPager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_board_page);
        initView();
        initData();
    }
}
