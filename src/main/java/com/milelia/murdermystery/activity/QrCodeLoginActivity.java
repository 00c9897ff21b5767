/*
 * Opens a QR-code login screen. start packs a code and a type into the launching intent, and
 * createViewModel reads them back and hands them, with the data binding, to QrCodeLoginVM, which
 * holds the screen's logic. The base class takes the layout and title from getLayoutResId and
 * setTitleName, and initView then paints the toolbar and status bar one dark colour with white
 * title text and a back icon.
 */
package com.milelia.murdermystery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.QrCodeLoginVM;
import com.milelia.murdermystery.databinding.ActivityQrCodeLoginBinding;

/**
 * Description: 二维码登录
 */
public class QrCodeLoginActivity extends BaseAppCompatActivity<ActivityQrCodeLoginBinding, QrCodeLoginVM> {

    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, String code, String type) {
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected QrCodeLoginVM createViewModel() {
        // The empty strings survive only when there is no intent; getStringExtra returns null for
        // an absent key, so the view model can still receive null.
        String code = "";
        String type = "";

        if (getIntent() != null) {
            code = getIntent().getStringExtra(EXTRA_CODE);
            type = getIntent().getStringExtra(EXTRA_TYPE);
        }

        return new QrCodeLoginVM(this, cvb, code, type);
    }

    @Override
    protected int getLayoutResId() {
        isShowToolBar = true;
        return R.layout.activity_qr_code_login;
    }

    @Override
    public String setTitleName() {
        return getString(R.string.qrcode_login);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getToolBar().setBackgroundColor(0xFF171824);
        getToolBar().setBackIcon(R.mipmap.ic_back);
        getToolBar().setTitleTextColor(0xFFFFFFFF);
        getToolBar().setBackVisible(true);
        StatusBarUtil.setColor(mActivity, 0xFF171824);
        StatusBarUtil.setLightMode(mActivity, false);
    }

}
