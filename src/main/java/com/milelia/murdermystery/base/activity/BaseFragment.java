package com.milelia.murdermystery.base.activity;

import android.view.View;

/**
 * The name most screens use for BaseMainFragment: the view comes from initView and
 * initFindViewById, data from initDataFragment once the fragment is first shown.
 */
public abstract class BaseFragment extends BaseMainFragment {

    /** Looks a view up in this fragment's view; null until onCreateView has returned it. */
    public View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
