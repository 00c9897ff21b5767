/*
 * Hosts two ranking child fragments, seven-day and overall, in one frame layout and shows one at a
 * time with hide and show transactions, switched by two tabs. Pull-to-refresh re-requests data
 * only in the visible child. The children call back into this fragment through finishRefresh and
 * onRankImageReady. Each tab's header image URL is cached by position in tabImages and loaded into
 * the header when that tab is current. The help text opens a full-screen web dialog.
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
import com.blankj.utilcode.util.StringUtils;

public class LovelinessRankFragment extends BaseFragment implements RefreshLoadView, LovelinessSubRankingFragment.LovelinessRankImageListener {
    private RefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;

    private ImageView headerImage;
    private LinearLayout allTab;
    private LinearLayout sevenDayTab;
    private TextView helpText;

    private List<LovelinessSubRankingFragment> fragments = new ArrayList<>();
    /**
     * Index into fragments and into tabImages. It starts at 0 to match the seven-day tab, which is
     * preselected.
     */
    private int currentTab = 0;
    private FullScreenWebDialog dialog;
    private HashMap<Integer, String> tabImages = new HashMap<>();//0为七日，1为总榜


    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initDataFragment() {
        setupFragments();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_rank, container, false);
    }

    @Override
    protected void initFindViewById(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        headerImage = view.findViewById(R.id.iv_header);
        Random random = new Random();
        // Picks a random offset below one week in milliseconds: 24*60*60*1000*7 = 604,800,000,
        // which fits in an int. The header's last-update time becomes a random moment within the
        // past week.
        int delayTime = random.nextInt(24 * 60 * 60 * 1000 * 7);
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - delayTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        // Only pull-down refresh is enabled; there is no load-more.
        refreshLayout.setEnableLoadMore(false);
        allTab = view.findViewById(R.id.ll_all);
        sevenDayTab = view.findViewById(R.id.ll_seven);
        helpText = view.findViewById(R.id.tv_rank_help);
        helpText.setVisibility(View.VISIBLE);

        sevenDayTab.setSelected(true);
        allTab.setOnClickListener(view1 -> {
            allTab.setSelected(true);
            sevenDayTab.setSelected(false);
            currentTab = 1;
            switchTab(currentTab);
        });

        sevenDayTab.setOnClickListener(view1 -> {
            allTab.setSelected(false);
            sevenDayTab.setSelected(true);
            currentTab = 0;
            switchTab(currentTab);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the visible child re-requests. The spinner stops when a child calls
                // finishRefresh, since each child gets this fragment as its refresh-end listener.
                fragments.get(currentTab).refreshData();
            }
        });

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCharmDialog();
            }
        });

    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Builds the two children only when the list is empty. A child already registered under
     * "rank_0" or "rank_1" is reused instead of being added again. Listeners are set on every
     * child, but arguments are set and the add is queued only for newly created ones. The child at
     * currentTab is shown and the other is hidden.
     */
    private void setupFragments() {
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();

        if (fragments == null || fragments.size() == 0) {
            for (int i = 0; i < 2; i++) {
                LovelinessSubRankingFragment inspirationPlusRankFragment = (LovelinessSubRankingFragment) getChildFragmentManager().findFragmentByTag("rank_" + i);
                boolean restored = inspirationPlusRankFragment != null;
                if (!restored) {
                    inspirationPlusRankFragment = new LovelinessSubRankingFragment();
                }
                inspirationPlusRankFragment.setiRefreshEndListener(this);
                inspirationPlusRankFragment.setRankImageListener(this);
                Bundle bundle = new Bundle();
                // Position 0 gets "is_seven" 1 and position 1 gets 0, which makes tab index 0 the
                // seven-day ranking.
                bundle.putInt("is_seven", i == 0 ? 1 : 0);
                bundle.putInt("position", i);
                if (!restored) {
                    inspirationPlusRankFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.frame_layout, inspirationPlusRankFragment, "rank_" + i);
                }
                // The list order follows the tag suffix, so fragments.get(i) is always tab i.
                fragments.add(inspirationPlusRankFragment);
                if (i == currentTab) {
                    fragmentTransaction.show(fragments.get(currentTab));
                } else {
                    fragmentTransaction.hide(fragments.get(i));
                }
            }
        }
        fragmentTransaction.commit();
    }

    /**
     *
     * @param position 0 7日 1 总榜
     */
    private void switchTab(int position) {
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();


        // Hides every child except the chosen one, so exactly one is visible after the commit.
        for (int i = 0; i < 2; i++) {
            if (i != position) {
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.show(fragments.get(position));
        fragmentTransaction.commit();
        // When the chosen tab has not reported an image yet, the header keeps the previous tab's
        // image until onRankImageReady arrives for it.
        if (tabImages.containsKey(position)) {
            ImageLoader.loadImage(getHostActivity(), tabImages.get(position), headerImage);
        }

    }

    @Override
    public void onRankImageReady(int pos, String url) {
        // Caches reports from hidden tabs too, so switching to them later shows their image
        // without waiting for a new request.
        tabImages.put(pos, url);
        if (currentTab == pos) {
            ImageLoader.loadImage(getHostActivity(), url, headerImage);

        }

    }
    @Override
    public void onVisible() {
        DoBestUtils.charm_rank();
    }


    private void showCharmDialog() {
        // Closes any open help dialog before creating a new one, so at most one is held in dialog.
        dismissDialog();
        if (getHostActivity() != null) {
            dialog = new FullScreenWebDialog(getHostActivity(),ApiUrls.H5_HOME_URL + "/appDialog/charm.html");
            dialog.show();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Emptying the list means a later setupFragments call would rebuild it from the child
        // fragment manager.
        fragments.clear();
    }


}
