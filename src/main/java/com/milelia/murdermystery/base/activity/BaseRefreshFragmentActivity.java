package com.milelia.murdermystery.base.activity;

/**
 * The name fragment-hosting list screens use for BaseRefreshActivity (title bar, refresh layout,
 * paging and the empty view).
 */
public abstract class BaseRefreshFragmentActivity extends BaseRefreshActivity {
}
