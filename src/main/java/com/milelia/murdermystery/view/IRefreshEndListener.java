package com.milelia.murdermystery.view;

/**
 * A parent that only stops its own refresh header when a child finished loading; load-more does
 * not apply to it.
 */
public interface IRefreshEndListener extends RefreshLoadView {

    @Override
    default void finishLoadMore() {
    }

    @Override
    default void setEnableLoadMore(boolean enable) {
    }
}
