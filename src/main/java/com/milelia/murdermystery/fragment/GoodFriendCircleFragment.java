/*
 * Hosts the friend-circle screen by binding its layout and handing the work to GoodFriendCircleVM.
 * The view model's events are registered in initView and unregistered in onDestroy before super
 * runs. Data is first requested when the fragment first becomes visible. performHeaderClick and
 * refreshCircle let a parent drive the screen without reaching into the view model.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentGoodFriendCircleBinding;
import com.milelia.murdermystery.fragment.vm.GoodFriendCircleVM;

/**
 * 好友圈fragment
 */
public class GoodFriendCircleFragment extends BaseFragment<FragmentGoodFriendCircleBinding, GoodFriendCircleVM> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_good_friend_circle;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (viewModel != null) {
            viewModel.registerEvents();
        }
    }

    @Override
    protected GoodFriendCircleVM createViewModel() {
        return new GoodFriendCircleVM(this, binding);
    }

    public void performHeaderClick() {
        if (binding != null) {
            // Simulates a tap on the back-to-top button, so that button's own click handler does
            // the work.
            binding.ivGoBackTop.performClick();
        }
    }

    public void refreshCircle() {
        if (viewModel != null) {
            // Calls the view model's finishRefreshing.
            viewModel.finishRefreshing();
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.unregisterEvents();
        }
        super.onDestroy();
    }

    @Override
    public void onVisibleFirst() {
        viewModel.refreshData();
    }
}
