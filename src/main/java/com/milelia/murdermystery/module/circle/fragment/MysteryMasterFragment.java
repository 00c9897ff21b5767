/*
 * Hosts the reasoning-game ranking screen: a tab host with three MysteryRankFragment tabs under
 * one pull-to-refresh layout, a help button, and the entry into AnswerGameActivity.
 * Pull-to-refresh and MoveToTop are forwarded to the fragment of the current tab. Each tab is
 * given this fragment through setiRefreshEndListener, and this class implements the
 * RefreshLoadView methods that end refresh and load-more. requestStartGame asks the presenter to
 * start a round; a successful ReasoningStartModel is stored and opens the game.
 * setLoadingController must come before initFindViewById for the tabs to receive the controller,
 * and initFindViewById must precede initDataFragment, which uses helpButton.
 */
package com.milelia.murdermystery.module.circle.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.circle.presenter.DiscoveryPresenter;
import com.milelia.murdermystery.circle.mvp.callback.LoadingController;
import com.milelia.murdermystery.dialog.MysteryRuleDialog;
import com.milelia.murdermystery.module.circle.activity.AnswerGameActivity;
import com.milelia.murdermystery.module.circle.model.ReasoningAnswerModel;
import com.milelia.murdermystery.module.circle.model.ReasoningStartModel;
import com.milelia.murdermystery.module.circle.view.MyFragmentTabHost;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.view.RefreshLoadView;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MysteryMasterFragment extends BaseFragment implements SuccessListener, RefreshLoadView {
    private String[] tabTitles;
    private MyFragmentTabHost tabHost;
    /**
     * The list lives on the fragment instance, so it survives view recreation and the same three
     * tab fragments are reused.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private RefreshLayout refreshLayout;
    private ImageView helpButton;
    private ClassicsHeader refreshHeader;

    private DiscoveryPresenter presenter;

    /**
     * Set only by a successful start response; openAnswerGame(0) dereferences it, so it must be
     * non-null on that path.
     */
    private ReasoningStartModel startData;

    /**
     * May be null; refreshCurrentTab returns early without it, and the tabs receive whatever value
     * it has when initFindViewById runs.
     */
    private LoadingController loadingController;

    /**
     * pos indexes tabTitles, so the string array needs at least as many entries as there are
     * fragments.
     */
    private View createTabIndicator(int pos){
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_only_text_tab, null);
        TextView view_tab_label = (TextView) view.findViewById(R.id.tv_tab_name);
        view_tab_label.setText(tabTitles[pos]);
        return view;
    }

    /**
     * The empty check keeps a repeated initFindViewById from adding a second set; the three
     * instances are told apart only by setRankType(0, 1, 2).
     */
    private void initFragments(){
        if(fragments == null || fragments.size() == 0){
            fragments.add(new MysteryRankFragment());
            fragments.add(new MysteryRankFragment());
            fragments.add(new MysteryRankFragment());
        }
    }

    private void showHelpDialog(){
        MysteryRuleDialog dialog = MysteryRuleDialog.getInstance(getHostActivity());
        dialog.create();
        dialog.show();
    }

    /**
     * The cast assumes every tab fragment is a MysteryRankFragment, which initFragments
     * guarantees.
     */
    @Override
    public void MoveToTop() {
        int pos = tabHost.getCurrentTab();
        ((MysteryRankFragment)fragments.get(pos)).MoveToTop();
    }

    /**
     * Hides the loading indicator and stops the refresh animation so a failed request doesn't
     * leave the spinner running.
     */
    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        loadingController.hideLoading();
        finishRefresh();
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        loadingController.hideLoading();
        // Code 1000 is treated as success; only a ReasoningStartModel with non-null data opens the
        // game, and any other successful model just hides loading.
        if (model.code == 1000) {
            if (model instanceof ReasoningStartModel) {
                startData = ((ReasoningStartModel) model);
                if(startData.data != null){
                    openAnswerGame(0);
                }
            }
        } else {
            // Any non-1000 code shows the server's msg as a toast.
            ToastUtil.showMessageToastWithDuration(model.msg, 0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Used on tab change and after an answer event: it scrolls the current tab to the top, then
     * autoRefresh shows the header and runs the refresh listener, which reaches the tab's
     * onRefresh.
     */
    public void refreshCurrentTab(){
        int pos = tabHost.getCurrentTab();
        if(fragments.get(pos) == null || loadingController == null) return;

        ((MysteryRankFragment)fragments.get(pos)).MoveToTop();
        refreshLayout.autoRefresh();
    }

    /**
     * Must be called before initFindViewById, because setRankCallback passes the current
     * reference; a later call does not reach the tabs.
     */
    public void setLoadingController(LoadingController controller){
        loadingController = controller;
    }

    @Override
    public void initDataFragment() {

        // The presenter reports back through this fragment's RequestSuccess and RequestError;
        // until it exists, requestStartGame only hides loading.
        presenter = new DiscoveryPresenter(this);

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog();
            }
        });
        LogUtil.log("yunli", "mFragments.size() = " + fragments.size());
    }

    @Override
    protected void initFindViewById(View view) {
        // Tab ids are these title strings, and onTabChanged compares the incoming tabId against
        // them.
        tabTitles = getResources().getStringArray(R.array.mystery_master_title);
        tabHost = (MyFragmentTabHost)view.findViewById(android.R.id.tabhost);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // 7·24·60·60·1000 = 604,800,000 ms fits in an int, so nextInt yields 0 to 604,799,999. For
        // example, 86,400,000 shows the header's last update as one day ago.
        int number = new Random().nextInt(7 * 24 * 60 * 60 * 1000); // random time in one week
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - number));
        refreshHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        // This replaces the SimpleDateFormat set just before, so the relative format is the one in
        // effect.
        refreshHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MysteryMasterFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MysteryMasterFragment.this.onRefresh();
            }
        });
        // The tab host must be bound to the child fragment manager and the tabcontent container
        // before any tab is added.
        tabHost.initTabHost(getHostActivity(), getChildFragmentManager(), android.R.id.tabcontent);

        // Found here because initDataFragment attaches its click listener, so that call must come
        // after this one.
        helpButton = view.findViewById(R.id.iv_mystery_help);
        initFragments();

        // Each tab i gets title i as its id, its indicator, the prebuilt fragment instance, this
        // fragment as refresh-end listener, rank type i, and the loading controller.
        for (int i = 0; i < fragments.size(); i++) {
            TabHost.TabSpec firstTabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(firstTabSpec, MysteryRankFragment.class, null, fragments.get(i));
            ((BaseFragment)fragments.get(i)).setiRefreshEndListener(this);
            ((MysteryRankFragment)fragments.get(i)).setRankType(i);
            ((MysteryRankFragment)fragments.get(i)).setRankCallback(loadingController);
            // The tag is overwritten on each pass and ends as the last index, fragments.size() -
            // 1.
            tabHost.setTag(i);
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                LogUtil.log("yunli", "tabId = " + tabId);
                LogUtil.log("yunli", "mFragments.size() = " + fragments.size());
                // The selected tab's label is enlarged to 18 and triggers a refresh; the others
                // drop to 16. The loop assumes the tab widget has one child per title.
                for (int i = 0; i < tabTitles.length; ++i) {
                    TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tv_tab_name);
                    if (tabId.equals(tabTitles[i])) {
                        tv.setTextSize(18f);
                        refreshCurrentTab();
                    } else {
                        tv.setTextSize(16f);
                    }
                }
            }
        });

        tabHost.setCurrentTab(0);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mystery_master, null);
    }

    /**
     * Each ReasoningAnswerModel delivered on the main thread refreshes the visible ranking, so new
     * results show after answering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReasoningAnswerModel model) {
        refreshCurrentTab();
    }

    /**
     * Pull-to-refresh on the shared layout is handled by the fragment of the current tab.
     */
    @Override
    public void onRefresh() {
        int pos = tabHost.getCurrentTab();
        ((MysteryRankFragment)fragments.get(pos)).onRefresh();
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    public void openAnswerGame(int answerStatus){
        finishRefresh();
        Intent intent = new Intent(getHostActivity(), AnswerGameActivity.class);
        // Only status 0 sends the time limit and the question list from startData; other statuses
        // send just answer_status.
        if(answerStatus == 0) {
            intent.putExtra("answer_time", startData.data.leftTime);
            intent.putParcelableArrayListExtra("answer_game", startData.data.questions);
        }
        intent.putExtra("answer_status", answerStatus);
        startActivityAnim(intent);
    }

    /**
     * Without a presenter, no request is made and the loading indicator is hidden so it doesn't
     * stay shown.
     */
    public void requestStartGame(){
        if (presenter != null) {
            presenter.startReasoning();
        }else{
            loadingController.hideLoading();
        }
    }
}
