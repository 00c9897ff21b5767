/*
 * View model for the author script list activity's binding; both setup hooks are empty, so it only
 * passes the activity and binding to the base class.
 */
package com.milelia.murdermystery.module.script.vm;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.databinding.ActivityMyAuthorScriptListBinding;

public class MyAuthorScriptListActivityVM extends BaseViewModel<ActivityMyAuthorScriptListBinding> {
    public MyAuthorScriptListActivityVM(AppCompatActivity mActivity, ActivityMyAuthorScriptListBinding mBinding) {
        super(mActivity, mBinding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
