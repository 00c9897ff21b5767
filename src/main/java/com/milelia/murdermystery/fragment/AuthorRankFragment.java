/*
 * Hosts the author ranking screen: two child ranking fragments stacked in one frame, switched by a
 * seven-day tab and an all tab, under a pull-to-refresh layout and a header image. selectedIndex
 * ties the parts together. Position 0 is the seven-day child (created with is_seven 1) and
 * position 1 is the all child (is_seven 0). Tab clicks set the index, showTab makes that child the
 * only one shown, and a pull refresh reloads just that child. Children call back through
 * RefreshLoadView to stop the spinner and through RankImageListener to supply header images, which
 * are cached per position and applied only for the selected child.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/**
 * 作者排行榜
 */
public class AuthorRankFragment extends BaseFragment implements RefreshLoadView, AuthorSubRankingFragment.RankImageListener {
    private RefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private ImageView headerImage;

    /**
     * A child's index in this list equals its position and tag suffix; showTab and the refresh
     * listener read it by selectedIndex, so both children must be in it before any tab click or
     * pull.
     */
    private List<AuthorSubRankingFragment> fragments = new ArrayList<>();

    private LinearLayout allTab;
    private LinearLayout sevenDayTab;

    /**
     * 0 selects the seven-day child, which matches sevenDayTab being marked selected at start.
     */
    private int selectedIndex = 0;
    /**
     * Header image URL per child position, kept so that switching tabs can show an image that
     * arrived while that child was hidden.
     */
    private HashMap<Integer, String> rankImages = new HashMap<>();

    /**
     * Builds or reattaches both children in one transaction. A child already registered under its
     * tag, as after the fragment manager restores state, is reused instead of being added twice.
     * Either way its listeners are set again and it is stored in fragments, and only the child at
     * selectedIndex is left shown.
     */
    private void initChildFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // This guard keeps a repeated call from appending the children a second time; with a
        // non-empty list the transaction commits with nothing in it.
        if (fragments == null || fragments.size() == 0) {
            for (int i = 0; i < 2; i++) {
                AuthorSubRankingFragment fragment = (AuthorSubRankingFragment) getChildFragmentManager().findFragmentByTag("author_rank_" + i);
                if (fragment == null) {
                    fragment = new AuthorSubRankingFragment();
                    Bundle bundle = new Bundle();
                    // Position 0 asks for the seven-day ranking (is_seven 1) and position 1 for
                    // the all ranking (is_seven 0).
                    bundle.putInt("is_seven", i == 0 ? 1 : 0);
                    bundle.putInt("position", i);
                    fragment.setArguments(bundle);
                    transaction.add(R.id.frame_layout, fragment, "author_rank_" + i);
                }
                fragment.setiRefreshEndListener(this);
                fragment.setRankListener(this);
                fragments.add(fragment);
                if (i == selectedIndex) {
                    transaction.show(fragments.get(selectedIndex));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
        }
        transaction.commit();
    }

    /**
     * Hides every child except index, shows that one, then puts back its cached header image if
     * one has arrived; the loop bound of 2 relies on both children being in fragments.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < 2; i++) {
            if (i != index) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.show(fragments.get(index));
        transaction.commit();
        if (rankImages.containsKey(index)) {
            ImageLoader.loadImage(getHostContext(), rankImages.get(index), headerImage);
        }
    }

    /**
     * Each child reports its rank image after a successful load. The URL is cached even for a
     * hidden child, but the header changes only when that child is selected, so a late reply from
     * the other tab does not replace the visible image.
     */
    @Override
    public void onRankImageReady(int position, String imageUrl) {
        rankImages.put(position, imageUrl);
        if (selectedIndex == position) {
            ImageLoader.loadImage(getHostContext(), imageUrl, headerImage);
        }
    }

    /**
     * Children were given this fragment as their refresh-end listener; the null check covers a
     * call before initFindViewById has found the layout.
     */
    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initDataFragment() {
        initChildFragments();
    }

    @Override
    protected void initFindViewById(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        headerImage = view.findViewById(R.id.iv_header);

        Random rand = new Random();
        // One day is 86400000 ms, so the offset runs from 0 to just under 604800000 ms, which is
        // still below the int limit; the header's last-update time becomes a random moment within
        // the past seven days.
        int randomDay = rand.nextInt(86400000 * 7);

        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - randomDay));
        refreshHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        refreshLayout.setEnableLoadMore(false);

        allTab = view.findViewById(R.id.ll_all);
        sevenDayTab = view.findViewById(R.id.ll_seven);
        sevenDayTab.setSelected(true);

        allTab.setOnClickListener(view1 -> {
            allTab.setSelected(true);
            sevenDayTab.setSelected(false);
            // The all tab maps to position 1 and the seven-day tab to position 0, matching the
            // is_seven values given when the children were created.
            selectedIndex = 1;
            showTab(1);
        });

        sevenDayTab.setOnClickListener(view2 -> {
            allTab.setSelected(false);
            sevenDayTab.setSelected(true);
            selectedIndex = 0;
            showTab(0);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the selected child reloads; the other keeps its last data.
                AuthorSubRankingFragment fragment = fragments.get(selectedIndex);
                fragment.refreshData();
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_rank, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the list lets initChildFragments rebuild it if it is called again, since its
        // guard only acts on an empty list.
        fragments.clear();
    }

    @Override
    public void onVisible() {
        DoBestUtils.author_rank();
    }
}
