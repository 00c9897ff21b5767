/*
 * Screen template with a custom header, a pull-to-refresh body and an optional bottom bar.
 * onCreate inflates the subclass's header, body and bottom layouts into a shared frame, then wires
 * the SmartRefreshLayout. The page and total_page counters decide whether a finished request
 * closes a refresh or a load-more, and whether more pages may load. A NoContentView can replace
 * the body when there is nothing to show, and request errors close the running refresh animation.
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
import com.milelia.murdermystery.view.NoContentView;
import com.milelia.murdermystery.view.ToastUtil;

public abstract class BaseCustomHeaderRefreshActivity extends BaseFragmentActivity {
    /**
     * 1-based page index: 1 means the last request was a refresh, and anything higher means a
     * load-more.
     */
    public int page = 1;
    /**
     * -1 means the total is not known yet, and load-more is then left as it is.
     */
    public int total_page = -1;
    private NoContentView ncv;
    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    private RelativeLayout rl_container;
    public RelativeLayout rl_layout;
    public RelativeLayout rl_header_container;
    public RelativeLayout rl_bottom;

    public abstract int getHeaderLayoutId();
    public abstract int getLayoutId();
    /**
     * 0 means no bottom layout, and the bottom bar is then hidden.
     */
    public int getBottomLayoutId(){return 0;};

    public abstract void refreshData();
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Uses mRefreshLayout without a null check, so it may only be called after onCreate. It turns
     * load-more off, while setOnRefreshLoadMoreListener turns it on.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    public void finishLayout() {
        finishRefresh();
        finishLoadMore();
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Updates load-more availability first, then ends the matching animation: page 1 ends the
     * refresh, and page 3 ends the load-more.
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
     * With total_page 5, page 2 keeps load-more enabled, while page 5 or beyond disables it.
     */
    private void hasLoadMore() {
        if (total_page == -1) {
            return;
        }
        if (page >= total_page) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    private void initBaseView() {
        ncv = (NoContentView) findViewById(R.id.ncv);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The layout's refresh header must be a ClassicsHeader, or this cast throws.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    public void hideNoContentView() {
        rl_container.setVisibility(View.VISIBLE);
        ncv.setVisibility(View.GONE);
    }

    /**
     * Hides the whole body container and shows the placeholder with the given text, icon and
     * color; hideNoContentView reverses this.
     */
    public void showNoContentView(String text, int icon, int color) {
        rl_container.setVisibility(View.GONE);
        ncv.setVisibility(View.VISIBLE);
        ncv.setContent(text, icon, color);
    }

    public void showNoContentView() {
        rl_container.setVisibility(View.GONE);
        ncv.setVisibility(View.VISIBLE);
    }

    public void showBottomView() {
        rl_bottom.setVisibility(View.VISIBLE);
    }

    public void hideBottomView() {
        rl_bottom.setVisibility(View.GONE);
    }

    /**
     * Only closes the refresh state; unlike RequestError, no toast is shown.
     */
    @Override
    public void NetWorkError() {
        finishRefreshLayout();
    }

    @Override
    public void RequestError(Throwable error) {
        ToastUtil.showNetError();
        finishRefreshLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_custom_header_refresh_compat_activity);

        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        rl_header_container = (RelativeLayout) findViewById(R.id.rl_header_container);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        // Inflated against the container so its layout params apply, then attached with addView.
        // getLayoutId and the other layout getters are called during onCreate, so they must not
        // depend on state a subclass sets up later.
        View layoutView = LayoutInflater.from(this).inflate(getLayoutId(), rl_container,false);
        rl_container.addView(layoutView);

        View headerView = LayoutInflater.from(this).inflate(getHeaderLayoutId(), rl_header_container,false);
        rl_header_container.addView(headerView);

        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        if (getBottomLayoutId()!=0){
            View bottomView = LayoutInflater.from(this).inflate(getBottomLayoutId(), rl_bottom,false);
            rl_bottom.addView(bottomView);
            rl_bottom.setVisibility(View.VISIBLE);
        }else {
            rl_bottom.setVisibility(View.GONE);
        }

        // Runs last because it looks up views inside the content set above.
        initBaseView();
    }
}
