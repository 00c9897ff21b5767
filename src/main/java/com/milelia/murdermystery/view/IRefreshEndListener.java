package com.milelia.murdermystery.view;

/**
 * A parent that only stops its own refresh header when a child finished loading; load-more does
 * not apply to it, so a fragment parent keeps its base class's forwarding load-more calls.
 */
public interface IRefreshEndListener extends RefreshLoadView {
}
