/*
 * Detective master screen built on the data-binding base activity, with its logic in a
 * MysteryMasterVM created from this activity and cvb. It turns on the toolbar and gives the
 * toolbar and status bar the same dark colour with a white title. The title text comes from a
 * string resource.
 */
package com.milelia.murdermystery.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.MysteryMasterVM;
import com.milelia.murdermystery.databinding.ActivityMysteryMasterBindingImpl;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;

/**
 * 谋杀之谜大师
 */
public class MysteryMasterActivity extends BaseAppCompatActivity<ActivityMysteryMasterBindingImpl, MysteryMasterVM> {

    @Override
    protected MysteryMasterVM createViewModel() {
        return new MysteryMasterVM(this, cvb);
    }

    @Override
    protected int getLayoutResId() {
        // The toolbar flag is set as a side effect each time the base class asks for the layout.
        isShowToolBar = true;
        return R.layout.activity_mystery_master;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        DoBestUtils.clickZtds();
        // The toolbar and the status bar share the opaque colour 0xFF15181C, so they read as one
        // band.
        getToolBar().setBackgroundColor(0xFF15181C);
        getToolBar().setBackIcon(R.drawable.ic_back);
        getToolBar().setTitleTextColor(0xFFFFFFFF);
        getToolBar().setBackVisible(true);
        StatusBarUtil.setColor(mActivity, 0xFF15181C);
        StatusBarUtil.setLightStatusBar(mActivity, false);
    }

    @Override
    public String setTitleName() {
        return getString(R.string.master_detective);
    }
}
