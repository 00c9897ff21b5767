package com.milelia.murdermystery.base.activity;

/**
 * The name most screens use for BaseMainFragment: the view comes from initView and
 * initFindViewById, data from initDataFragment once the fragment is first shown.
 */
public abstract class BaseFragment extends BaseMainFragment {
}
