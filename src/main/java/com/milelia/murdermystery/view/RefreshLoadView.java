/*
 * Ends refresh or load-more indicators and toggles whether loading more is allowed.
 */
package com.milelia.murdermystery.view;

public interface RefreshLoadView {
    void finishRefresh();

    void finishLoadMore();

    void setEnableLoadMore(boolean enable);
}
