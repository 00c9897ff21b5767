/*
 * Concrete base activity with the same lifecycle wiring as BaseActivity. onCreate removes the
 * title bar, styles the status bar, joins ActivityStack and registers with EventBus. onDestroy
 * dismisses the DropPopHelper popup, leaves the stack and unregisters. Page analytics go through
 * UmengPageTracker on both resume and pause. RequestError also closes the loading dialog when the
 * failure is a NetworkFailureException.
 */
package com.milelia.murdermystery.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.milelia.murdermystery.utils.UmengPageTracker;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.exception.NetworkFailureException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseAppCompatActivity extends RxAppCompatActivity implements ErrorListener {

    protected Activity mActivity;
    /**
     * Consulted only in onCreate, so it must be set before super.onCreate runs; true selects a
     * transparent status bar.
     */
    public boolean isUseTranslucent = false;

    @Override
    public Resources getResources() {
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
        // Only a NetworkFailureException closes the loading dialog; any other error leaves a
        // showing dialog in place. The toast is shown in both cases.
        if (error instanceof NetworkFailureException) {
            HideProgress();
        }
        ToastUtil.showNetError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Must come before any setContentView; subclasses that set their content after
        // super.onCreate meet this.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isUseTranslucent) {
            initSystemBar(R.color.lib_system_bar_color);
        } else {
            initSystemBar(R.color.transparent);
        }
        ActivityStack.getInstance().addActivity(this);
        // Registered without an isRegistered check. A subclass must not register this object
        // again, because EventBus rejects a duplicate registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and any exception it throws is printed and ignored so the
        // popup, stack and EventBus cleanup below still happens.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DropPopHelper.getInstance().dismissPopup();
        ActivityStack.getInstance().removeFromStack(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and page start both go through UmengPageTracker, so one helper reports both
        // halves of the pair.
        UmengPageTracker.reportActivityPageEnd(this);
        MobclickAgent.onPause(this);
        // DoBest：上报页面暂停
        DoBestUtils.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengPageTracker.reportActivityPageStart(this);
        MobclickAgent.onResume(this);
        // DoBest：上报页面展示
        DoBestUtils.onResume(this);
    }

    /**
     * Replaces any loading dialog already showing with a new one; exceptions are swallowed.
     */
    public void showProgress() {
        try {
            HideProgress();
            LoadingDialogHelper.getInstance().show(this, false).show();
        } catch (Exception _ex) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
    }
}
