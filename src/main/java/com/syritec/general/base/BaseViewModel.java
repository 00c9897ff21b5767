/*
 * View model base holding the host activity, an optional fragment and the binding; onViewCreate
 * runs initView then initData, and the activity and fragment bases call it after the layout is
 * bound.
 */
package com.syritec.general.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel<CVB extends ViewDataBinding>  extends ViewModel {

    public FragmentActivity mActivity;

    public CVB mBinding;

    protected Fragment mFragment;

    public BaseViewModel(AppCompatActivity mActivity, CVB mBinding) {
        this.mActivity = mActivity;
        this.mBinding = mBinding;
    }

    public BaseViewModel(Fragment mFragment, CVB mBinding) {
        // The activity is read from the fragment at construction, so it is whatever getActivity
        // returns at that moment.
        this.mActivity = mFragment.getActivity();
        this.mFragment = mFragment;
        this.mBinding = mBinding;
    }

    /**
     *  在onViewCreate中调用
     */
    public void onViewCreate() {
        initView();
        initData();
    }

    /**
     * 初始化UI
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCleared() {
        super.onCleared();
        // References are dropped when the view model is cleared so it no longer holds the screen's
        // views.
        mActivity = null;
        mFragment = null;
        mBinding = null;
    }
}
