/*
 * Hosts a data-bound feed screen whose behaviour lives in WaterFriendCircleVM, created with this
 * fragment and its binding. The view model's event listeners are registered in initView and
 * unregistered in onDestroy. Data is loaded on first visibility, and two public methods let
 * outside callers scroll back to the top or reset the refresh state.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentWaterFriendCircleBinding;
import com.milelia.murdermystery.fragment.vm.WaterFriendCircleVM;

public class WaterFriendCircleFragment extends BaseFragment<FragmentWaterFriendCircleBinding, WaterFriendCircleVM> {
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (viewModel != null) {
            // These are paired with unregisterEventListeners in onDestroy, so each registration is
            // undone when the fragment is destroyed.
            viewModel.registerEventListeners();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_water_friend_circle;
    }

    @Override
    protected WaterFriendCircleVM createViewModel() {
        return new WaterFriendCircleVM(this,binding);
    }

    /**
     * Reuses the go-to-top button's own click handler so both paths behave the same.
     */
    public void clickPrimaryButton() {
        if (binding != null) {
            binding.ivGoBackTop.performClick();
        }
    }

    public void refreshFeed() {
        if (viewModel != null) {
            viewModel.resetRefreshState();
        }
    }

    @Override
    public void onDestroy() {
        // The view model is released before the base class finishes its own teardown.
        if (viewModel != null) {
            viewModel.unregisterEventListeners();
        }
        super.onDestroy();
    }
    @Override
    public void onVisibleFirst() {
        viewModel.reload();
    }
}
