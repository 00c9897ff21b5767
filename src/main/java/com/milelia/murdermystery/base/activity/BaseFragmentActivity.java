package com.milelia.murdermystery.base.activity;

/**
 * The name fragment-hosting screens use for BaseActivity (status bar, activity stack, EventBus,
 * page analytics and the loading dialog).
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
