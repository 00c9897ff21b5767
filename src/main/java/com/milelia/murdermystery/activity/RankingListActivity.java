/*
 * Shows ranking lists as swipeable pages under a scrollable row of tabs. onCreate reads
 * "from_page" (default 1) and "tab_pos" (default 0) from the intent, builds the page fragments
 * through RankingPageFactory with from_page in their arguments, and binds them to a ViewPager
 * through RankingPagerAdapter. Tab titles come from RankingPageFactory.RANKING_TITLES, each tab
 * gets a custom view from getTabView, and then the tab at tab_pos is selected.
 */
package com.milelia.murdermystery.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseFragmentActivity {
    /**
     * Values a caller can pass as "tab_pos" to open on a given tab, from 0 to 7.
     */
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    public static final int TAB_INDEX_4 = 4;
    public static final int TAB_INDEX_5 = 5;
    public static final int TAB_INDEX_6 = 6;
    public static final int TAB_INDEX_7 = 7;

    private TabLayout tabLayout;
    private TitleBar titleBar;

    private String[] tabTitles;
    private final List<Fragment> fragments = new ArrayList<>();

    private int tabPosition = TAB_INDEX_0;
    private int fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);

        ImmersionBar.with(this).init();

        fromPage = getIntent().getIntExtra("from_page", 1);

        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getString(R.string.str_rank));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // -1 is the int form of opaque white, 0xFFFFFFFF.
        titleBar.setTitleColor(-1);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitleBackgroudColor(Color.parseColor("#171824"));

        tabPosition = getIntent().getIntExtra("tab_pos", TAB_INDEX_0);
        tabTitles = RankingPageFactory.RANKING_TITLES;

        // Runs after fromPage is read, because the bundle built inside carries it into every
        // page's arguments.
        initSubFragment();

        tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        RankingPagerAdapter adapter = new RankingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all pages' fragments alive once built, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);

        // Custom views are set after setupWithViewPager, because that call creates the tabs from
        // the adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
        // tab_pos must be below the number of titles, since getTabAt returns null for an index
        // past the end.
        tabLayout.getTabAt(tabPosition).select();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initSubFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("from_page", fromPage);

        // The size check keeps a second call from adding the pages twice.
        if (fragments.size() == 0) {
            List<Fragment> pages = RankingPageFactory.createPages(bundle);
            fragments.addAll(pages);
        }
    }

    public View getTabView(int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View levelView = inflater.inflate(R.layout.layout_ranking_list_fragment_tab, tabLayout, false);
        TextView tvTab = levelView.findViewById(R.id.tv_fragment_tab);
        tvTab.setText(tabTitles[position]);
        return levelView;
    }

    class RankingPagerAdapter extends FragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fm) {
            // With this behaviour only the page on screen is resumed; the other pages stop at the
            // started state.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // The count comes from the titles while getItem indexes the fragment list, so the
            // factory's pages and titles must have the same length.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
