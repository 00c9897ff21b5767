/*
 * Shows a loading indicator for as long as this activity lives and publishes the live instance in
 * a static field. The indicator is shown through LoadingManager on creation and hidden again on
 * destroy.
 */
package com.calmevia.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.pay.core.YkhwApiFactory;

/**
 * 透明页面,显示加载动画
 */
public class TransparencyActivity extends Activity {

    private final String TAG = "TransparencyActivity";
    private LoginManager loadingDialog;

    /**
     * Set in onCreate to the most recently created instance and cleared when that instance is destroyed.
     */
    public static TransparencyActivity instance;

    public TransparencyActivity() {
    }

    public void release() {

    }

    /**
     * 显示加载动画
     *
     * @param loadingMessage 加载提示文字
     */
    private void showLoading(String loadingMessage) {
        // The loading view is attached to the activity returned by YkhwApiFactory, not to this
        // one.
        LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), loadingMessage);
    }

    /**
     * 隐藏动画
     */
    private void hideLoading() {
        LoadingManager.getInstance().dismiss();
    }
    public void dismissActivity() {
        // Skipped once the activity is finishing, so repeated calls finish it at most once.
        if (!isFinishing()) {

            if (loadingDialog != null) {
                loadingDialog.dismissDialogs();
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading(String.format(getString(ResourceUtils.getIdentifier(this,  "string", "XG_Public_Loading"))));
        instance = TransparencyActivity.this;
        boolean isQuickLogin = getIntent().getBooleanExtra("isQuickLogin", false);
        boolean justShowThirdAccount = getIntent().getBooleanExtra("justShowThirdAccount", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing instance only when it still points here keeps a newer instance published; for
        // example, one created while this one was alive stays in the field when this older one is
        // destroyed.
        dismissActivity();
        hideLoading();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
