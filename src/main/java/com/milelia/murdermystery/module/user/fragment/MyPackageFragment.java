/*
 * Hosts a package list for one package type, chosen from TYPE_0 to TYPE_6 and passed in through
 * the fragment arguments by newInstance. createViewModel reads the type and hands it, with the
 * binding, to MyPackageVM. The list is requested from that view model when the fragment first
 * becomes visible.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentMyPackageBinding;
import com.milelia.murdermystery.module.user.fragment.vm.MyPackageVM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyPackageFragment extends BaseFragment<FragmentMyPackageBinding, MyPackageVM> {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    /**
     * Kept only in source by its SOURCE retention, and declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PackageType {
    }

    private int packageType;
    private static final String PACKAGE_TYPE_KEY = "package_type";

    public static MyPackageFragment newInstance(int packageType) {
        MyPackageFragment fragment = new MyPackageFragment();
        Bundle args = new Bundle();
        args.putInt(PACKAGE_TYPE_KEY, packageType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected MyPackageVM createViewModel() {
        if (getArguments() != null) {
            // A missing key falls back to TYPE_0. With no arguments at all, packageType keeps its
            // default of 0, which is also TYPE_0.
            packageType = getArguments().getInt(PACKAGE_TYPE_KEY, TYPE_0);
        }
        return new MyPackageVM(this, binding, packageType);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_package;
    }

    @Override
    public void onVisibleFirst() {
        viewModel.getPackageList();
    }
}
