/*
 * Abstract base for app screens built on RxAppCompatActivity. onCreate styles the status bar, adds
 * the screen to ActivityStack and registers it with the default EventBus. onDestroy dismisses the
 * loading dialog, leaves the stack, unregisters and clears mActivity. onResume and onPause report
 * the page to Umeng analytics and DoBestUtils, and showProgress and HideProgress drive the shared
 * LoadingDialogHelper singleton. The ErrorListener callbacks turn network failures into toasts.
 */
package com.milelia.murdermystery.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.view.SystemBarTintManager;
import com.milelia.murdermystery.dialog.LoadingDialogHelper;
import com.milelia.murdermystery.AppInitializer;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.UmengPageTracker;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.ErrorListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends RxAppCompatActivity implements ErrorListener {

    protected Activity mActivity;
    /**
     * Read only inside onCreate, so a subclass must set it before super.onCreate runs, for example
     * in a field initializer or constructor. True gives a transparent status bar; false gives the
     * lib_system_bar_color one.
     */
    public boolean isUseTranslucent = false;

    @Override
    public Resources getResources() {
        // Falls back to the application's Resources when the activity's own lookup throws or
        // yields null. Every result then goes through AppInitializer.applyJapaneseLocale, so that
        // step is repeated on each resource fetch.
        Resources resources = null;
        try {
            resources = super.getResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resources == null) {
            resources = YokaApplication.getInstance().getResources();
        }
        AppInitializer.applyJapaneseLocale(getApplicationContext(), resources);
        return resources;
    }

    @SuppressLint("NewApi")
    private void initSystemBar(int color) {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 全透明实现
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 半透明实现
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(localLayoutParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarEnabled(true);
            tintManager.setStatusBarColorRes(color);
            tintManager.setNavigationBarColorRes(R.color.black);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
    }

    /**
     * Dismisses the shared loading dialog and swallows any exception, so callers such as onDestroy
     * and showProgress never fail here.
     */
    public void HideProgress() {
        try {
            LoadingDialogHelper.getInstance().dismissLoading();
        } catch (Exception _ex) {

        }

    }

    @Override
    public void NetWorkError() {
        ToastUtil.showToastWithDuration(R.string.net_not_connect, Toast.LENGTH_SHORT);
    }

    @Override
    public void RequestError(Throwable error) {
        ToastUtil.showNetError();
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the window is still attached. The pending transition is set
        // after super.finish so it applies to this activity's exit.
        SoftInputUtils.hideKeyboard(this);
        super.finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        if (!isUseTranslucent) {
            initSystemBar(R.color.lib_system_bar_color);
        } else {
            initSystemBar(R.color.transparent);
        }
        ActivityStack.getInstance().addActivity(this);
        // The guard avoids EventBus's error on registering the same object twice. Registration
        // succeeds only because the class declares the @Subscribe method onMessageEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy. The dialog, the stack entry and the EventBus
        // subscription are released first, so mActivity is null from here on.
        HideProgress();
        ActivityStack.getInstance().removeFromStack(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mActivity = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the runtime class's simple name, so each subclass reports under its own
        // name, not BaseActivity.
        LogUtil.log("UMLog:onPageEnd", getClass().getSimpleName());
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // DoBest：上报页面暂停
        DoBestUtils.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengPageTracker.reportActivityPageStart(this);
        MobclickAgent.onResume(this);
        // DoBest：上报页面展示
        DoBestUtils.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Closes any dialog already showing so that only one loading dialog exists; failures are
     * swallowed as in HideProgress.
     */
    public void showProgress() {
        try {
            HideProgress();
            LoadingDialogHelper.getInstance().show(this, false).show();
        } catch (Exception _ex) {

        }
    }

    /**
     * Starts the intent with the default transition. No animation is applied here despite the
     * name, and the same holds for startActivityForResultAnim.
     */
    public void startActivityAnim(Intent intent) {
        startActivity(intent);

    }

    public void startActivityForResultAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
    }
}
