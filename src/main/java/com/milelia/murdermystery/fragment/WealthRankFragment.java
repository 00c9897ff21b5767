/*
 * Hosts two WealthSubRankingFragment children in one frame: index 0 is the seven-day ranking and
 * index 1 is the all-time ranking. The two tab views change currentTab and swap which child is
 * shown. Pull-to-refresh asks the current child to reload, and the child calls back through
 * finishRefresh when its request ends. Each child reports its header image through onRankImage.
 * The URLs are cached by position so that switching tabs can show the matching image. The help
 * text opens a full-screen web dialog.
 */
package com.milelia.murdermystery.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.RelativeDateFormat;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.dialog.FullScreenWebDialog;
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

public class WealthRankFragment extends BaseFragment implements RefreshLoadView, WealthSubRankingFragment.OnRankImageListener {

    private RefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private TextView helpText;
    private ImageView headerImage;
    private FullScreenWebDialog dialog;

    /**
     * Indexed by tab: 0 holds the child built with is_seven=1 and 1 holds the child built with
     * is_seven=0.
     */
    private List<WealthSubRankingFragment> subFragments = new ArrayList<>();
    /**
     * Starts at 0, which matches the seven-day tab being selected in initFindViewById.
     */
    private int currentTab = 0;
    private LinearLayout allTab;
    private LinearLayout sevenDayTab;
    /**
     * Header image URL per child position. A child that loads while hidden still has its image
     * ready when its tab is selected.
     */
    private HashMap<Integer, String> rankImages = new HashMap<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_rank, container, false);
    }

    /**
     * Nulling the field after cancel makes a second call do nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        subFragments.clear();
    }

    @Override
    protected void initFindViewById(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        headerImage = rootView.findViewById(R.id.iv_header);
        Random random = new Random();

        //随机生成一个小于一周的时间
        int duration = random.nextInt(604800000); // 1周时间范围内
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - duration));
        refreshHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        // The list only refreshes; nothing is paged in by load-more.
        refreshLayout.setEnableLoadMore(false);

        allTab = rootView.findViewById(R.id.ll_all);
        sevenDayTab = rootView.findViewById(R.id.ll_seven);
        helpText = rootView.findViewById(R.id.tv_rank_help);
        helpText.setVisibility(View.VISIBLE);
        sevenDayTab.setSelected(true);

        // The "all" tab maps to index 1, the all-time child.
        allTab.setOnClickListener(v -> {
            allTab.setSelected(true);
            sevenDayTab.setSelected(false);
            currentTab = 1;
            switchTab(currentTab);
        });

        sevenDayTab.setOnClickListener(v -> {
            allTab.setSelected(false);
            sevenDayTab.setSelected(true);
            currentTab = 0;
            switchTab(currentTab);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Relies on initSubFragments having filled subFragments. A refresh before that
                // would index an empty list.
                WealthSubRankingFragment fragment = subFragments.get(currentTab);
                fragment.refreshData();
            }
        });

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
    }

    /**
     * Builds the children only while the list is empty, so repeated calls add nothing twice. After
     * recreation the child manager may already hold the children under their tags. Those are
     * reused rather than added again, and they keep their original arguments, while the listeners
     * are set on every child because they are not restored.
     */
    private void initSubFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (subFragments == null || subFragments.size() == 0) {
            for (int i = 0; i < 2; i++) {
                String tag = "wealth_sub_rank_" + i;
                WealthSubRankingFragment wealthSubRankingFragment = (WealthSubRankingFragment) fm.findFragmentByTag(tag);
                boolean restored = wealthSubRankingFragment != null;
                if (!restored) {
                    wealthSubRankingFragment = new WealthSubRankingFragment();
                }
                wealthSubRankingFragment.setiRefreshEndListener(this);
                wealthSubRankingFragment.setRankImageListener(this);
                if (!restored) {
                    Bundle bundle = new Bundle();
                    // Child 0 asks for the seven-day ranking (1) and child 1 for all-time (0). The
                    // position lets a child's image report find the right cache slot.
                    bundle.putInt("is_seven", i == 0 ? 1 : 0);
                    bundle.putInt("position", i);
                    wealthSubRankingFragment.setArguments(bundle);
                }
                subFragments.add(wealthSubRankingFragment);
                if (!restored) {
                    ft.add(R.id.frame_layout, wealthSubRankingFragment, tag);
                }
                // Only the child for currentTab is left visible in this transaction; the other is
                // hidden.
                if (i == currentTab) {
                    ft.show(subFragments.get(currentTab));
                } else {
                    ft.hide(subFragments.get(i));
                }
            }
        }
        ft.commit();
    }

    /**
     * Hides every child except the one at tab, then shows that one. It reuses a cached header
     * image if that child has already reported one; otherwise the current image stays until
     * onRankImage delivers it.
     */
    private void switchTab(int tab) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 2; i++) {
            if (i != tab) {
                ft.hide(subFragments.get(i));
            }
        }
        ft.show(subFragments.get(tab));
        ft.commit();

        if (rankImages.containsKey(tab)) {
            ImageLoader.loadImage(getHostActivity(), rankImages.get(tab), headerImage);
        }
    }

    private void showHelpDialog() {
        // Any earlier help dialog is cancelled first, so at most one is held.
        dismissDialog();
        if (getHostActivity() == null)
            return;
        dialog = new FullScreenWebDialog(getHostActivity(), ApiUrls.H5_HOME_URL + "/appDialog/rich.html");
        dialog.show();
    }

    @Override
    public void onVisible() {
        DoBestUtils.treasure_rank();
    }

    @Override
    public void onRankImage(int position, String url) {
        // Always cached, but applied to the header only when the reporting child is the visible
        // tab.
        rankImages.put(position, url);
        if (currentTab == position) {
            ImageLoader.loadImage(getHostActivity(), url, headerImage);
        }
    }

    @Override
    public void finishRefresh() {
        // refreshLayout stays null until initFindViewById has run.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void initDataFragment() {
        initSubFragments();
    }
}
