/*
 * Item listener that forwards each onBind callback, with its data and position, to
 * MyPackageVM.onPackageItemClick.
 */
package com.milelia.murdermystery.module.user.fragment.vm;

import com.syritec.general.callback.ItemListener;

/**
 * PackageItemClick 监听器
 */
public final class MyPackageItemListener implements ItemListener {

    public final MyPackageVM viewModel;

    public MyPackageItemListener(MyPackageVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onBind(Object o, int i) {
        viewModel.onPackageItemClick(o, i);
    }
}
