/*
 * Hosts two script ranking tabs, each a ScriptRankSubListFragment held by the child fragment
 * manager, and shows one tab at a time under a shared pull-to-refresh layout and header image. Tab
 * 0 is selected at start and is created with "is_thirty" set to 2; tab 1 gets 1 and turns on the
 * hot display in its child. Both children report back to this fragment: finishRefresh stops the
 * refresh layout, and onRankImageReady stores each tab's rank image URL by position and loads it
 * into the header when that tab is current. Pulling to refresh reloads only the current tab.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.utils.RelativeDateFormat;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.RefreshLoadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import com.blankj.utilcode.util.StringUtils;

public class ScriptRankListFragment extends BaseFragment implements RefreshLoadView, ScriptRankSubListFragment.RankImageListener {

    private RefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private LinearLayout allLayout, sevenLayout;
    private TextView tabTitle,rightTabTitle, helpView;
    /**
     * Holds the two children in tab order. Its indexes match currentTab, the "position" argument
     * and the keys of rankImages.
     */
    private List<ScriptRankSubListFragment> subFragments = new ArrayList<>();
    private int currentTab = 0; // 当前显示的Tab
    private ImageView headerImage;
    /**
     * Read from the "from_page" argument and passed to DoBestUtils.script_rank whenever onVisible
     * runs.
     */
    private int fromPage;
    /**
     * Rank image URL for each tab position, kept so that switching tabs can show an image that
     * loaded earlier.
     */
    private HashMap<Integer, String> rankImages = new HashMap<>();

    /**
     * Builds or reattaches both tabs in one transaction. A child the manager already holds under
     * its tag is reused: it keeps its arguments and is not added again. Both of its listeners are
     * still set again so they point at this instance.
     */
    private void setupChildFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // When subFragments already has entries, nothing is built and an empty transaction is
        // committed.
        if (subFragments == null || subFragments.size() == 0) {
            for (int i = 0; i < 2; i++) {
                String tag = "rank_tab_" + i;
                ScriptRankSubListFragment mRankingFragment = (ScriptRankSubListFragment) getChildFragmentManager().findFragmentByTag(tag);
                boolean restored = mRankingFragment != null;
                if (!restored) {
                    mRankingFragment = new ScriptRankSubListFragment();
                }
                mRankingFragment.setiRefreshEndListener(this);
                mRankingFragment.setRankImageListener(this);
                if (!restored) {
                    Bundle bundle = new Bundle();
                    // Tab 0 asks for period 2 and tab 1 for period 1; the child sends this value
                    // to scriptHot.
                    bundle.putInt("is_thirty", i == 0 ? 2 : 1);
                    bundle.putInt("position", i);
                    mRankingFragment.setArguments(bundle);
                }
                subFragments.add(mRankingFragment);
                if (!restored) {
                    transaction.add(R.id.frame_layout, mRankingFragment, tag);
                }
                // Only the current tab is shown; the other is hidden in the same transaction.
                if (i == currentTab) {
                    transaction.show(subFragments.get(currentTab));
                } else {
                    transaction.hide(subFragments.get(i));
                }
            }
        }
        transaction.commit();
    }

    /**
     * Shows the given tab and hides the other, then puts that tab's stored rank image in the
     * header. If its image has not arrived yet, the header keeps the previous image until
     * onRankImageReady delivers one.
     */
    private void switchTab(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Assumes subFragments already holds both tabs, which setupChildFragments ensures.
        for (int i = 0; i < 2; i++) {
            if (i != position) {
                transaction.hide(subFragments.get(i));
            }
        }
        transaction.show(subFragments.get(position));
        transaction.commit();
        if (rankImages.containsKey(position)) {
            ImageLoader.loadImage(getHostContext(), rankImages.get(position), headerImage);
        }
    }

    @Override
    public void onRankImageReady(int position, String imageUrl) {
        rankImages.put(position, imageUrl);
        if (currentTab == position) {
            ImageLoader.loadImage(getHostContext(), imageUrl, headerImage);
        }
    }

    @Override
    public void finishRefresh() {
        // Does nothing until initFindViewById has set refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initDataFragment() {
        setupChildFragments();
        // getArguments() is used without a check, so this fragment must be created with arguments.
        fromPage = getArguments().getInt("from_page");
    }

    @Override
    protected void initFindViewById(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        headerImage = view.findViewById(R.id.iv_header);
        Random rand = new Random();
        // Picks a random offset below one week in milliseconds (604,800,000) and uses now minus
        // that offset as the last update time. The header therefore shows a random moment within
        // the past week.
        int n = rand.nextInt(1000 * 60 * 60 * 24 * 7);
        classicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        Date d = new Date(System.currentTimeMillis() - n);
        classicsHeader.setLastUpdateTime(d);
        SimpleDateFormat timeFormat = new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault());
        classicsHeader.setTimeFormat(timeFormat);
        RelativeDateFormat relativeDateFormat = new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format));
        classicsHeader.setTimeFormat(relativeDateFormat);
        classicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        // Only pull to refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
        allLayout = view.findViewById(R.id.ll_all);
        sevenLayout = view.findViewById(R.id.ll_seven);
        tabTitle = view.findViewById(R.id.tv_fragment_tab);
        rightTabTitle = view.findViewById(R.id.tvFragmentTabRight);
        tabTitle.setText(R.string.rank_bestsellers);
        rightTabTitle.setText(R.string.hot_rank);
        helpView = view.findViewById(R.id.tv_rank_help);
        helpView.setVisibility(View.GONE);
        // sevenLayout starts selected, matching the initial currentTab of 0.
        sevenLayout.setSelected(true);
        // allLayout maps to tab 1 and sevenLayout to tab 0. currentTab is set before switchTab, so
        // a refresh started afterwards reloads the newly chosen tab.
        allLayout.setOnClickListener(v -> {
            allLayout.setSelected(true);
            sevenLayout.setSelected(false);
            currentTab = 1;
            switchTab(1);
        });

        sevenLayout.setOnClickListener(v -> {
            allLayout.setSelected(false);
            sevenLayout.setSelected(true);
            currentTab = 0;
            switchTab(0);
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads only the visible tab.
                subFragments.get(currentTab).refreshData();
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_author_rank, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to both children.
        subFragments.clear();
    }

    @Override
    public void onVisible() {
        DoBestUtils.script_rank(fromPage);
    }
}
