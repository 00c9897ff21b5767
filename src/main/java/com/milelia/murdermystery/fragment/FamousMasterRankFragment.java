/*
 * Hosts two child ranking lists in one frame and shows one at a time, switched by two tabs, with
 * index 0 as the default. Pull-to-refresh is passed to the visible child, which ends it through
 * the refresh callback this class registers on it. The children also report their header image
 * URLs, which are cached by index and drawn whenever that index is, or becomes, the visible one.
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

import com.blankj.utilcode.util.StringUtils;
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

public class FamousMasterRankFragment extends BaseFragment implements RefreshLoadView, FamousMasterSubRankingFragment.RankImageListener {
    private LinearLayout allTab;
    private LinearLayout sevenDaysTab;
    private RefreshLayout refreshLayout;
    private List<FamousMasterSubRankingFragment> fragments = new ArrayList<>();
    private ClassicsHeader header;
    /**
     * Index of the visible child: 0 for the seven-days tab, which is selected at start, and 1 for
     * the all tab.
     */
    private int currentIndex = 0;
    private TextView tabTextView;
    private TextView helpTextView;
    private ImageView headerImage;
    /**
     * Header image URL per child index, filled as the children report them, so switching tabs can
     * draw an image without waiting for a new report.
     */
    private HashMap<Integer, String> titles = new HashMap<>();
    private int fromPage;


    @Override
    public void finishRefresh() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void initDataFragment() {
        initFragments();
        // initFragments runs first; from_page is read afterwards and is only used when the page
        // becomes visible.
        fromPage = getArguments().getInt("from_page");
    }

    @Override
    protected void initFindViewById(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        headerImage = view.findViewById(R.id.iv_header);

        //更新时间
        Random r = new Random();
        // Picks a random offset below one week in milliseconds (7*24*60*60*1000 = 604,800,000,
        // which fits in an int), so the header's last-update time falls somewhere in the past
        // seven days.
        int intRand = r.nextInt(7 * 24 * 60 * 60 * 1000);
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - intRand));
        header.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        header.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        header.setSpinnerStyle(SpinnerStyle.Scale);

        // Only pull-down refresh is offered, with no load-more gesture on this container.
        refreshLayout.setEnableLoadMore(false);
        allTab = view.findViewById(R.id.ll_all);
        sevenDaysTab = view.findViewById(R.id.ll_seven);
        tabTextView = view.findViewById(R.id.tv_fragment_tab);
        tabTextView.setText(R.string.month_rank);
        helpTextView = view.findViewById(R.id.tv_rank_help);
        helpTextView.setVisibility(View.GONE);
        sevenDaysTab.setSelected(true);

        allTab.setOnClickListener(view1 -> {
            allTab.setSelected(true);
            sevenDaysTab.setSelected(false);
            currentIndex = 1;
            showFragment(currentIndex);
        });


        sevenDaysTab.setOnClickListener(view1 -> {
            allTab.setSelected(false);
            sevenDaysTab.setSelected(true);
            currentIndex = 0;
            showFragment(currentIndex);
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reaches only the visible child, and the hidden one keeps its data until
                // it is shown and refreshed itself.
                fragments.get(currentIndex).refreshData();
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_author_rank, container, false);

        return view;
    }

    private void initFragments() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The children are built only once; a later call still commits, but with an empty
        // transaction.
        if (fragments == null || fragments.size() == 0) {
            for (int i = 0; i < 2; i++) {
                // After recreation the child manager already holds children under "rank_0" and
                // "rank_1", so those are reused instead of being added a second time.
                FamousMasterSubRankingFragment fragment = (FamousMasterSubRankingFragment) getChildFragmentManager().findFragmentByTag("rank_" + i);
                boolean restored = fragment != null;
                if (!restored) {
                    fragment = new FamousMasterSubRankingFragment();
                }
                // Listeners are set on every child, restored or new, so that refresh-end and image
                // callbacks reach this instance.
                fragment.setiRefreshEndListener(this);
                fragment.setRankImageListener(this);
                Bundle bundle = new Bundle();
                // Index 0 gets is_thirty=1 and index 1 gets 0; restored children keep the
                // arguments they already carry.
                bundle.putInt("is_thirty", i == 0 ? 1 : 0);
                bundle.putInt("position", i);
                if (!restored) {
                    fragment.setArguments(bundle);
                }
                fragments.add(fragment);
                if (!restored) {
                    fragmentTransaction.add(R.id.frame_layout, fragment, "rank_" + i);
                }
                // Only the child at currentIndex stays visible, and the other one is hidden in the
                // same transaction.
                if (i == currentIndex) {
                    fragmentTransaction.show(fragments.get(currentIndex));
                } else {
                    fragmentTransaction.hide(fragments.get(i));
                }
            }


        }
        fragmentTransaction.commit();
    }


    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < 2; i++) {
            if (i != index) {
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.show(fragments.get(index));
        fragmentTransaction.commit();
        // When no URL is cached yet, onRankImageReady draws the header once that child reports it.
        if (titles.containsKey(index)) {
            ImageLoader.loadImage(getHostActivity(), titles.get(index), headerImage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragments.clear();
    }

    @Override
    public void onVisible() {
        DoBestUtils.master_rank(fromPage);
    }

    @Override
    public void onRankImageReady(int type, String imageUrl) {
        titles.put(type, imageUrl);
        // Images for the hidden child are only cached, so a late report cannot replace the header
        // of the visible one.
        if (currentIndex == type) {
            ImageLoader.loadImage(getHostActivity(), imageUrl, headerImage);
        }
    }
}
