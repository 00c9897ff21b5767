/*
 * Hosts the bag screen on a data-binding base activity. It passes a starting index from the launch
 * intent to MyPackageActivityVM and styles the toolbar and status bar with the same dark colour
 * and a white title.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityMyPackageBinding;
import com.milelia.murdermystery.module.user.activity.vm.MyPackageActivityVM;

public class MyPackageActivity extends BaseAppCompatActivity<ActivityMyPackageBinding, MyPackageActivityVM> {

    public static final String EXTRA_INDEX = "index";

    /**
     * The index travels as a string extra and createViewModel parses it back. For example,
     * start(ctx, 2) stores "2", which becomes index 2.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MyPackageActivity.class);
        intent.putExtra(EXTRA_INDEX, index + "");
        context.startActivity(intent);
    }

    @Override
    protected MyPackageActivityVM createViewModel() {
        // With no extra, or an empty one, the index stays 0.
        int index = 0;
        String indexStr = getIntent().getStringExtra(EXTRA_INDEX);
        if (!TextUtils.isEmpty(indexStr)) {
            index = Integer.parseInt(indexStr);
        }
        return new MyPackageActivityVM(this, cvb, index);
    }

    @Override
    protected int getLayoutResId() {
        isShowToolBar = true;
        return R.layout.activity_my_package;
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        // The toolbar and status bar use the same 0xFF292D32 colour, so they look like one dark
        // band.
        getToolBar().setBackgroundColor(0xFF292D32);
        getToolBar().setBackIcon(R.drawable.ic_back);
        getToolBar().setTitleTextColor(Color.WHITE);
        getToolBar().setBackVisible(true);
        StatusBarUtil.setStatusBarColor(mActivity, 0xFF292D32);
    }

    @Override
    public String setTitleName() {
        return getString(R.string.my_bag);
    }
}
