/*
 * Abstract base screen for picture pages. onCreate finishes a duplicate launcher instance, locks
 * portrait, sets the window layout flags and then runs the subclass hooks in a fixed order:
 * initBeforeView, initData, initWidgets and setListener. Unless topMarginApplied is already true,
 * contentView must be set by the time initBeforeView returns. setContentView(int) records it, and
 * initView as well as the fullscreen toggles cast its layout params to FrameLayout.LayoutParams.
 * The keyboard is hidden on a touch outside a focused EditText, on stop and on destroy.
 */
package com.milelia.murdermystery.showpicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.syritec.general.utils.ScreenUtils;
import com.milelia.murdermystery.utils.SoftInputUtils;

public abstract class BasePictureActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The simple name of the concrete subclass, taken at runtime.
     */
    protected String className = getClass().getSimpleName();
    /**
     * When false as initView runs, the content is pushed below the status bar. enableFullScreen
     * resets it to false and disableFullScreen sets it to true.
     */
    protected boolean topMarginApplied = false;
    protected boolean skipTransition = false;
    protected Activity activity;

    protected View contentView = null;
    protected Bundle savedInstanceState = null;

    abstract protected void initBeforeView();

    abstract protected void initData();

    abstract protected void initWidgets();

    abstract protected void setListener();

    private InputMethodManager inputMethodManager;

    /**
     * 初始化UI
     */
    private void initView() {
        // Runs first so a subclass can set the layout and the two flags before they are read
        // below.
        initBeforeView();
        if (!topMarginApplied) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView
                    .getLayoutParams();
            params.topMargin = ScreenUtils.getStatusBarHeight();
        }

        // Called during onCreate, so it replaces the enter animation unless skipTransition was set
        // in initBeforeView.
        if (!skipTransition) {
            overridePendingTransition(R.anim.activity_x_plus_anim, R.anim.activity_alpha1_anim);
        }

        initData();
        initWidgets();
        setListener();
    }


    public void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void enableFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        topMarginApplied = false;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        params.topMargin = 0;
    }

    public void disableFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        topMarginApplied = true;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        params.topMargin = ScreenUtils.getStatusBarHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides as the touch starts. The event always
        // reaches super, so the touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {//软键盘处理
                SoftInputUtils.hideKeyboard(this);//软键盘工具类
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so it replaces the exit animation.
        if (!skipTransition) {
            overridePendingTransition(0, R.anim.activity_x_add_anim);
        }
    }

    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: an EditText at (100, 200) sized 300 by 80 gives right 400 and bottom 280. A
            // touch at (250, 240) is inside and keeps the keyboard. A touch at (100, 240) lies on
            // the left edge, and because the tests are strict it counts as outside and hides the
            // keyboard.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // When another task root exists and this launch is MAIN with the LAUNCHER category, the
        // activity finishes instead of stacking a second copy. It returns before initView, so no
        // subclass hook runs.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The field is non-null only while the hooks run, so subclasses can read saved state
        // during initialisation and not later.
        initView();
        this.savedInstanceState = null;
    }

    @Override
    protected void onDestroy() {
        SoftInputUtils.hideKeyboard(this);
        contentView = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Hides the keyboard before the screen leaves view.
        SoftInputUtils.hideKeyboard(this);
        super.onStop();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's XML layout attributes.
        // setContentView(View) then gives the view match-parent params, which initView and the
        // fullscreen methods cast and edit.
        View root = getLayoutInflater().inflate(layoutResID, null);
        contentView = root;
        super.setContentView(root);
    }

}
