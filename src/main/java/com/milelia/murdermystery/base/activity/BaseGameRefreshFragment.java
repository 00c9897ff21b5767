/*
 * Builds a fragment screen whose subclass layout sits inside a shared pull-to-refresh frame, with
 * an empty-state view beside it, and tracks paging so the right spinner is stopped. onCreateView
 * inflates the frame, then initBaseView adds the subclass layout, finds the empty view and refresh
 * layout, and calls initView and then initData. Network and request errors show a toast and go
 * through finishRefreshLayout, which uses page and total_page to set load-more and pick which
 * spinner to close. The fragment registers with the default EventBus in onStart and unregisters in
 * onDestroy.
 */
package com.milelia.murdermystery.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseGameRefreshFragment extends BaseVisibleStatusFragment implements ErrorListener {

    public View mainView;
    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * finishRefreshLayout treats 1 as a pull-to-refresh and any other value as a load-more, so
     * subclasses must keep it in step with their requests.
     */
    public int page = 1;
    /**
     * -1 means the page count is not known yet, and hasLoadMore then leaves the load-more setting
     * as it is.
     */
    public int total_page = -1;
    private CustomEmptyView ncv;
    private RelativeLayout rl_container;

    @Override
    public void NetWorkError() {
        ToastUtil.showNetError();
        finishRefreshLayout();
    }


    public abstract int getLayoutId();

    public int getBottomLayoutId() {
        return 0;
    }

    protected abstract void initView(View v);

    protected abstract void initData();

    public abstract void refreshData();


    /**
     * Turns load-more off once the last page is reached: with total_page 3, page 3 disables it and
     * page 2 enables it.
     */
    private void hasLoadMore() {
        if (total_page == -1) return;
        if (page >= total_page) {
            setEnableLoadMore(false);
        } else {
            setEnableLoadMore(true);
        }
    }

    private void initBaseView() {

        rl_container = (RelativeLayout) mainView.findViewById(R.id.rl_container);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with the container as parent but not attached, so it gets the container's
        // layout params, then added by hand.
        View v = inflater.inflate(getLayoutId(), rl_container, false);
        rl_container.addView(v);

        ncv = (CustomEmptyView) mainView.findViewById(R.id.ncv);
        rl_container = (RelativeLayout) mainView.findViewById(R.id.rl_container);


        mRefreshLayout = (RefreshLayout) mainView.findViewById(R.id.refreshLayout);
        // The header is cast to ClassicsHeader, so the shared layout must use that header type or
        // this line throws.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);

        // initView runs before initData, so data loading can rely on the views the subclass has
        // already looked up.
        initView(mainView);

        initData();

    }

    /**
     * Gives the class a subscribed method, which EventBus needs before register in onStart can
     * succeed; subclasses may override it to handle posted strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {

    }

    @Override
    public void RequestError(Throwable e) {
        ToastUtil.showNetError();
        finishRefreshLayout();
    }

    public void setEnableLoadMore(boolean enable) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableLoadMore(enable);
    }

    public void autoRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    public void finishLoadMore() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    /**
     * Updates load-more from the page counters first, then closes whichever spinner the current
     * page's request opened.
     */
    public void finishRefreshLayout() {
        hasLoadMore();
        if (page == 1) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    /**
     * Uses mRefreshLayout without a null check, so call it only after onCreateView; load-more is
     * switched off for refresh-only screens.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    /**
     * Does nothing until initBaseView has found both views.
     */
    public void showNoContentView() {
        if (rl_container != null && ncv != null) {
            rl_container.setVisibility(View.GONE);
            ncv.setVisibility(View.VISIBLE);
        }
    }

    public void hideNoContentView() {
        if (rl_container != null && ncv != null) {
            rl_container.setVisibility(View.VISIBLE);
            ncv.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.base_refresh_fragment, null);
        initBaseView();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any spinner still running when the view is torn down.
        finishRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, so the check keeps it from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
