/*
 * Hosts the virtual-character screen, whose work lives in a VirtualPeopleVM built from the
 * activity and its binding. initView routes rule-text clicks through a click throttler to
 * showRuleDialog, offsets the back button below the status bar, and turns off status and
 * navigation bar light mode. onPause and onResume call pauseCamera and reloadModel on the view
 * model.
 */
package com.milelia.murdermystery.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.VirtualPeopleVM;
import com.milelia.murdermystery.databinding.ActivityVirtualPeopleBinding;

/**
 * 虚拟人物页面
 */
public class VirtualPeopleActivity extends BaseAppCompatActivity<ActivityVirtualPeopleBinding, VirtualPeopleVM> {

    @Override
    public String setTitleName() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_virtual_people;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // 规则文案点击
        ClickThrottler.setClickListener(cvb.r, view -> {
            // viewModel comes from createViewModel and may be null, so each use of it is guarded.
            if (viewModel != null) {
                viewModel.showRuleDialog();
            }
        });

        // 设置页面适配状态栏高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvb.e.getLayoutParams();
        // The top margin is the status bar height plus 8dp; for example, a 72px status bar on a 3x
        // screen gives 72 + 24 = 96px.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mActivity) + DimensionUtils.dpToPxInt(8);
        cvb.e.setOnClickListener(view -> onBackPressed());
        StatusBarUtil.setStatusBarLightMode(mActivity, false);
        StatusBarUtil.setNavBarLightMode(mActivity, false);
    }


    @Nullable
    @Override
    protected VirtualPeopleVM createViewModel() {
        return new VirtualPeopleVM(this, cvb);
    }

    //------生命周期函数
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != viewModel) {
            viewModel.pauseCamera();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != viewModel) {
            // Reloading on each resume pairs with pauseCamera in onPause, so the model is
            // refreshed every time the screen returns to the foreground.
            viewModel.reloadModel();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
