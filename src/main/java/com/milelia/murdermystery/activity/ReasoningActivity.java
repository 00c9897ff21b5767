/*
 * A screen titled by the reasoning_agency string whose content and logic live in ReasoningVM,
 * built with the data binding in createViewModel. The base class takes the layout and title from
 * getLayoutResId and setTitleName, and initView paints the toolbar and status bar the same dark
 * colour with white title text and a back icon.
 */
package com.milelia.murdermystery.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.ReasoningVM;
import com.milelia.murdermystery.databinding.ActivityReasoningBinding;

public class ReasoningActivity extends BaseAppCompatActivity<ActivityReasoningBinding, ReasoningVM> {
    @Override
    protected ReasoningVM createViewModel() {
        return new ReasoningVM(this, cvb);
    }

    @Override
    protected int getLayoutResId() {
        isShowToolBar = true;
        return R.layout.activity_reasoning;
    }

    @Override
    public String setTitleName() {
        return getString(R.string.reasoning_agency);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getToolBar().setBackgroundColor(0xFF15181B);
        getToolBar().setBackIcon(R.drawable.ic_back);
        getToolBar().setTitleTextColor(0xFFFFFFFF);
        getToolBar().setBackVisible(true);
        StatusBarUtil.setColor(mActivity, 0xFF15181B);
        StatusBarUtil.setLightMode(mActivity, false);
    }
}
