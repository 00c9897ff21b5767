/*
 * Hosts a user ranking screen with two child ranking pages: a seven-day list at position 0 and an
 * all-time list at position 1. Both live in one frame, and only the selected one is shown; two
 * tabs switch between them. Pull-to-refresh is passed on to the visible child, which calls
 * finishRefresh back to stop the spinner. Children report a header image URL for their position,
 * and this class caches it so that switching tabs can swap the header image.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

public class UserRankFragment extends BaseFragment implements RefreshLoadView, AuthorSubRankingFragment.RankImageListener {

    /**
     * Each index here equals the child's position argument and its tab index; showFragment and the
     * refresh listener both read it by selectedIndex.
     */
    private List<UserSubRankingFragment> fragments = new ArrayList<>();

    private RefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private ImageView headerImage;

    /**
     * 0 means the seven-day tab and 1 the all-time tab; onRankImageReady and the refresh listener
     * both rely on it.
     */
    private int selectedIndex = 0;
    private LinearLayout sevenDayTab;
    private LinearLayout allTab;
    /**
     * Maps a child position to its header image URL, so a tab switch can reload the image without
     * waiting for the child again.
     */
    private HashMap<Integer, String> rankImages = new HashMap<>();

    private void setupFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Acting only on an empty list keeps repeat calls from adding duplicate entries; the
        // commit below then runs with nothing in it.
        if (fragments == null || fragments.size() == 0) {
            for (int i = 0; i < 2; i++) {
                // Children are found by tag first, so instances the child fragment manager
                // restored are reused rather than added a second time.
                UserSubRankingFragment fragment = (UserSubRankingFragment) getChildFragmentManager().findFragmentByTag("rank_" + i);
                boolean restored = fragment != null;
                if (!restored) {
                    fragment = new UserSubRankingFragment();
                }
                // Listeners are set on restored children too, because a recreated fragment is a
                // new object whose fields start empty.
                fragment.setiRefreshEndListener(this);
                fragment.setRankImageListener(this);
                Bundle bundle = new Bundle();
                // Position 0 gets is_seven 1 and position 1 gets 0, matching the tab indices.
                bundle.putInt("is_seven", i == 0 ? 1 : 0);
                bundle.putInt("position", i);
                if (!restored) {
                    fragment.setArguments(bundle);
                    transaction.add(R.id.frame_layout, fragment, "rank_" + i);
                }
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

    private void showFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < 2; i++) {
            if (i != position) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.show(fragments.get(position));
        transaction.commit();
        // If the child for this position has not reported a URL yet, onRankImageReady loads it
        // later.
        if (rankImages.containsKey(position)) {
            ImageLoader.loadImage(getHostContext(), rankImages.get(position), headerImage);
        }
    }

    @Override
    public void onRankImageReady(int position, String imageUrl) {
        rankImages.put(position, imageUrl);
        // A URL from a hidden child is only cached; it reaches the header when that tab is chosen.
        if (selectedIndex == position) {
            ImageLoader.loadImage(getHostContext(), imageUrl, headerImage);
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_rank, container, false);
    }

    @Override
    public void initDataFragment() {
        setupFragments();
    }

    @Override
    protected void initFindViewById(@NonNull View contentView) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        headerImage = (ImageView) contentView.findViewById(R.id.iv_header);
        // 刷新标时间随机
        int rangeTime = new Random().nextInt(604800000);
        Date date = new Date(System.currentTimeMillis() - rangeTime);
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(date);
        refreshHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        // This format is set last, so it replaces the SimpleDateFormat set on the previous line.
        refreshHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setEnableLoadMore(false);
        allTab = (LinearLayout) contentView.findViewById(R.id.ll_all);
        sevenDayTab = (LinearLayout) contentView.findViewById(R.id.ll_seven);
        // Starts selected to match the initial selectedIndex of 0.
        sevenDayTab.setSelected(true);
        allTab.setOnClickListener(v -> {
            allTab.setSelected(true);
            sevenDayTab.setSelected(false);
            selectedIndex = 1;
            showFragment(selectedIndex);
        });
        sevenDayTab.setOnClickListener(v -> {
            allTab.setSelected(false);
            sevenDayTab.setSelected(true);
            selectedIndex = 0;
            showFragment(selectedIndex);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the visible child reloads; it ends the spinner through finishRefresh.
                fragments.get(selectedIndex).refreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the list lets setupFragments rebuild it if it runs again, since it only fills
        // an empty list.
        fragments.clear();
    }

    @Override
    public void onVisible() {
        //埋点：player_rank（玩家（用户）排行榜）打点
        DoBestUtils.player_rank();
    }

}
