/*
 * Builds an activity screen that wraps a subclass layout in a shared frame with a title bar,
 * pull-to-refresh, an empty-state view and an optional bottom bar. onCreate sets the frame as
 * content view, adds the subclass layout and, if one is given, the bottom layout; initBaseView
 * then looks up the remaining views. page and total_page drive finishRefreshLayout, which network
 * errors, request errors and onDestroy call to set load-more and stop the right spinner.
 */
package com.milelia.murdermystery.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.NoContentView;
import com.milelia.murdermystery.view.TitleBar;

public abstract class BaseRefreshActivity extends BaseActivity implements ErrorListener {

    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    public TitleBar titleBar;
    /**
     * finishRefreshLayout treats 1 as a pull-to-refresh and any other value as a load-more.
     */
    public int page = 1;
    /**
     * -1 leaves load-more untouched in hasLoadMore until the page count is known.
     */
    public int total_page = -1;
    public RelativeLayout rl_bottom;
    private NoContentView ncv;
    private RelativeLayout rl_container;

    /**
     * Unlike RequestError, this skips the base handling and only closes the spinner.
     */
    @Override
    public void NetWorkError() {
        finishRefreshLayout();
    }


    public abstract int getLayoutId();

    public int getBottomLayoutId() {
        return 0;
    }

    public abstract void refreshData();


    /**
     * With total_page 4, page 4 turns load-more off and page 2 turns it on.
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
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        ncv = (NoContentView) findViewById(R.id.ncv);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The header is cast to ClassicsHeader, so the shared layout must use that header type or
        // this line throws.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);

    }

    @Override
    public void RequestError(Throwable e) {
        // Lets BaseActivity handle the error first, then closes the spinner for the current page.
        super.RequestError(e);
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

    public void finishRefreshLayout() {
        hasLoadMore();
        if (page == 1) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    /**
     * Stops both spinners whatever the page, for callers that do not track which one is running.
     */
    public void finishLayout() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * Uses mRefreshLayout without a null check, so it must be called after onCreate.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }


    public void showBottomView() {
        rl_bottom.setVisibility(View.VISIBLE);
    }

    public void hideBottomView() {
        rl_bottom.setVisibility(View.GONE);
    }

    /**
     * These view methods use fields set in onCreate without null checks, so call them only after
     * onCreate.
     */
    public void showNoContentView() {
        rl_container.setVisibility(View.GONE);
        ncv.setVisibility(View.VISIBLE);
    }


    public void hideNoContentView() {
        rl_container.setVisibility(View.VISIBLE);
        ncv.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so no spinner is left running.
        finishRefreshLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_refresh_activity);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent but not attached, so it gets the container's
        // layout params, then added by hand.
        View v = inflater.inflate(getLayoutId(), rl_container, false);
        rl_container.addView(v);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        // A result of 0 means no bottom layout, and the bottom bar is hidden.
        if (getBottomLayoutId() != 0) {
            View myView = LayoutInflater.from(this).inflate(getBottomLayoutId(), rl_bottom, false);
            rl_bottom.addView(myView);
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }

        // Runs after setContentView, because the lookups search the content view.
        initBaseView();
    }

    /**
     * Forwards the empty-state text, image and button visibility to the empty view.
     */
    public void setNoContentData(String text, int image, int button_visible) {
        ncv.setData(text,image,button_visible);
    }

}
