/*
 * Shows the user's scripts as two swipeable pages, a played list and an obtained list, under a
 * TabLayout whose tabs use custom views. onCreate reads the starting page from the intent. It then
 * runs initView before initData, because initData reads tabTitles, viewPager and tabLayout. The
 * adapter takes its page count from the title array and its pages from the fragments list.
 */
package com.milelia.murdermystery.module.user.activity;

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
import com.milelia.murdermystery.module.user.fragment.IGotScriptFragment;
import com.milelia.murdermystery.module.user.fragment.MyPlayedScriptFragment;
import com.milelia.murdermystery.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的剧本页面
 */
public class MyScriptActivity extends BaseAppCompatActivity {

    /**
     * The extra is read as a string and parsed, so a caller passing "1" opens the second page; an
     * int extra under this key is not picked up.
     */
    private static final String SELECTED_INDEX_KEY = "selectedIndex";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TitleBar titleBar;
    private String[] tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    private int initialIndex = 0;

    /**
     * 给ViewPager设置数据
     */
    private void initData() {
        initSubFragment();
        viewPager.setAdapter(new ScriptPagerAdapter(getSupportFragmentManager()));
        // With two titles the limit is 2, so both fragments are kept alive when the user swipes.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialIndex);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // This runs after setupWithViewPager because that call builds the tabs from the
            // adapter. getTabAt cannot return null here, since i stays below the tab count.
            tab.setCustomView(getTabView(i));
        }
    }

    /**
     * 初始化子Fragment到集合里
     */
    private void initSubFragment() {
        // The list is filled only once. getItem indexes it by position while getCount uses
        // tabTitles.length, so the two must stay the same length.
        if (this.fragments == null || this.fragments.size() == 0) {
            fragments.add(new MyPlayedScriptFragment());
            fragments.add(new IGotScriptFragment());
        }
    }

    private void initView() {
        tabTitles = getResources().getStringArray(R.array.my_script_list);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.my_script));
        titleBar.setLeftLayoutClickListener(view -> finish());
    }

    public View getTabView(int position) {
        View view;
        if (position == 0) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_mine_fragment_tab_left, tabLayout, false);
            TextView textView = view.findViewById(R.id.tv_fragment_tab_left);
            textView.setTextSize(12);
            textView.setText(tabTitles[position]);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.layout_mine_fragment_tab_right, tabLayout, false);
            TextView textView = view.findViewById(R.id.tv_fragment_tab_right);
            textView.setTextSize(12);
            textView.setText(tabTitles[position]);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bag);

        if (getIntent() != null) {
            try {
                // getStringExtra gives null when the extra is absent, and parseInt then throws, as
                // it does for non-numeric text; the catch leaves initialIndex at 0.
                initialIndex = Integer.parseInt(getIntent().getStringExtra(SELECTED_INDEX_KEY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initView();
        initData();
    }

    /**
     * ViewPager的Adapter
     */
    class ScriptPagerAdapter extends FragmentPagerAdapter {

        public ScriptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
