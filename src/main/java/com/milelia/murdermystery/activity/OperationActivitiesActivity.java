/*
 * Lists operation activities in tabs, with one CurrentActivityListFragment per tab paged by a
 * ViewPager. onCreate must run initView before initData, because initData needs the titles, the
 * tab layout and the pager that initView loads. initData builds three fragments, each with a
 * banner_list_type argument, attaches a TabPagerAdapter, links the tabs to the pager and gives
 * each tab a custom title view.
 */
package com.milelia.murdermystery.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.fragment.CurrentActivityListFragment;
import com.milelia.murdermystery.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营活动列表
 */
public class OperationActivitiesActivity extends BaseAppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Holds exactly three fragments once filled. The tab title array must not be longer than that,
     * or getItem reads past the end of the list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;

    /**
     * The view is inflated with tabLayout as its parent but not attached, so it gets layout
     * params; its text is the title at the same position.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_operation_activitys_fragment_tab, tabLayout, false);
        TextView textView = view.findViewById(R.id.tv_fragment_tab);
        textView.setText(tabTitles[position]);
        return view;
    }

    private void initData() {
        initSubFragment();
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The limit equals the tab count, so every page stays loaded; with three titles, no page
        // is destroyed while swiping.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);
        for ( int i = 0; i < tabLayout.getTabCount(); i++) {
            // setupWithViewPager rebuilds the tabs from the adapter, so custom views set before it
            // would be lost.
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private void initSubFragment() {
        // Fills the list only when it is empty, so a second call adds nothing.
        if (fragments == null || fragments.size() == 0) {
            fragments.add(new CurrentActivityListFragment());
            fragments.add(new CurrentActivityListFragment());
            fragments.add(new CurrentActivityListFragment());
            // each tab's list type, in the titles' order: 1 running, 0 not started, 2 expired
            int[] listTypes = {1, 0, 2};
            for (int i = 0; i < fragments.size(); i++) {
                Bundle args = new Bundle();
                args.putInt("banner_list_type", listTypes[i]);
                fragments.get(i).setArguments(args);
            }
        }
    }

    private void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.activity));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabTitles = getResources().getStringArray(R.array.operation_activitys_list);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_activities);

        initView();
        initData();
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int pos) {
            // The fragment's arguments are replaced with a fresh Bundle carrying the same type
            // that initSubFragment set for positions 0 to 2.
            Fragment fragment = fragments.get(pos);
            Bundle args = new Bundle();
            if (pos == 0) {
                args.putInt("banner_list_type", 1);
            } else if (pos == 1) {
                args.putInt("banner_list_type", 0);
            } else if (pos == 2) {
                args.putInt("banner_list_type", 2);
            }
            fragment.setArguments(args);
            return fragment;
        }
    }
}
