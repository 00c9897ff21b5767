/*
 * Base for data-binding activities: onCreate places the subclass layout inside a shared frame that
 * holds an optional toolbar, makes the status bar translucent, then asks the subclass for its view
 * model, binds it to the layout's viewModel variable and runs initView before the view model's
 * onViewCreate. Subclasses supply the layout id, view model and title through the abstract
 * methods. The class also routes runtime permission requests into one onPermissionResultOk
 * callback and keeps one reusable loading dialog. It reports resume and pause to an analytics
 * provider when one is registered, and lets a Checker block the back key.
 */
package com.syritec.general.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.general.BR;
import com.syritec.general.R;
import com.syritec.general.callback.Checker;
import com.syritec.general.databinding.ActivityBaseBinding;
import com.syritec.general.click.RxBus;
import com.syritec.general.provider.AnalyticsProvider;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.general.widgets.SJToolBar;
import com.syritec.general.widgets.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/** 基础的AppCompatActivity */
public abstract class BaseAppCompatActivity<CVB extends ViewDataBinding, VM extends BaseViewModel>
    extends RxAppCompatActivity {
  protected CVB cvb;
  protected VM viewModel;
  protected RxAppCompatActivity mActivity;
  // 是否显示toolBar --默认不显示
  protected boolean isShowToolBar = false;
  /**
   * Request code of the last getPermissions call; only results carrying this code have their
   * grants checked in onRequestPermissionsResult.
   */
  private int permissionRequestCode;
  private SJToolBar toolBar;
  private CustomProgressDialog mProgressDialog;
  private Checker onBackClickListener;
  /**
   * When true, onCreate skips viewModel.onViewCreate, so the view model's initView and initData
   * are not run from here.
   */
  public boolean isNeedRefeshLayout = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The shared frame is installed first because its toolbar and viewRoot container must exist
    // before the subclass layout is placed.
    ActivityBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
    binding.setViewModel(
        new BaseViewModel<ActivityBaseBinding>(this, binding) {
          @Override
          protected void initView() {}

          @Override
          protected void initData() {}
        });
    int layoutId = getLayoutResId();
    // A zero or negative id means the subclass gave no layout, so creation fails before anything
    // else is set up.
    if (layoutId <= 0) {
      throw new IllegalArgumentException(
          "You must return a right contentView layout resource Id!");
    }
    mActivity = this;
    // 初始化toolbar
    toolBar = binding.toolbar;
    // isShowToolBar is read only here, so a subclass must set it before this onCreate runs, for
    // example in a field initializer or before calling super.onCreate; later changes neither show
    // nor hide the toolbar.
    if (isShowToolBar) {
      binding.toolbar.setVisibility(View.VISIBLE);
      initToolBar();
    } else {
      binding.toolbar.setVisibility(View.GONE);
    }
    // Inflating with attachToParent true adds the root to viewRoot; the container is then cleared
    // and the root added back, leaving the binding's root as viewRoot's only child.
    cvb = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, binding.viewRoot, true);
    binding.viewRoot.removeAllViews();
    binding.viewRoot.addView(cvb.getRoot());

    // 沉浸式状态栏
    StatusBarUtil.setRootViewFitsSystemWindows(this, true);
    StatusBarUtil.setTranslucentStatus(this);
    // 不支持深色状态栏字体时，设置半透明黑色状态栏
    if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
      StatusBarUtil.setStatusBarColor(this, 0x55000000);
    }

    // Runs after cvb is inflated, so createViewModel can already use the binding; a null result is
    // bound as is and only skips onViewCreate below.
    viewModel = createViewModel();
    cvb.setVariable(BR.viewModel, viewModel);
    // The subclass initView runs before the view model's initView and initData, so views prepared
    // here are ready when those run.
    initView(savedInstanceState);
    if (viewModel != null && !isNeedRefeshLayout) {
      viewModel.onViewCreate();
    }
  }

  protected abstract void initView(@Nullable Bundle savedInstanceState);

  protected abstract int getLayoutResId();

  protected abstract VM createViewModel();

  /** toolBar初始化 */
  private void initToolBar() {
    // Null or empty titles become an empty string; this runs during onCreate, before the subclass
    // initView.
    toolBar.setTitle(TextUtils.isEmpty(setTitleName()) ? "" : setTitleName());
    toolBar.setBackIcon(R.mipmap.ic_arrow_left);
    toolBar.setTitleSize(16);
    toolBar.setTitleTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
    toolBar.setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    // The back arrow finishes the activity directly, without going through onBackPressed or any
    // Checker set with setOnBackClickListener.
    toolBar.setBackClickListener(v -> mActivity.finish());
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
    super.startActivityForResult(intent, requestCode, options);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    AnalyticsProvider sensorsProvider = ProviderRouter.findProvider(AnalyticsProvider.class);

    // One denied permission is enough to show the provider's settings dialog and return without
    // calling onPermissionResultOk. A result for another request code, or one with no grant
    // entries, skips this check and reaches the success path.
    if (requestCode == permissionRequestCode && grantResults.length > 0) {
      for (int i = 0; i < permissions.length; i++) {
        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
          if (sensorsProvider != null) {
            sensorsProvider.showPermissionsSettingDialog(mActivity);
          }
          return;
        }
      }
    }

    // All granted: any settings dialog still open from an earlier denial is dismissed before the
    // success callback.
    if (sensorsProvider != null) {
      sensorsProvider.dismissPermissionsSettingDialog(mActivity);
    }
    onPermissionResultOk(requestCode);
  }

  /** 申请权限 */
  public void getPermissions(String[] permissions, int requestCode) {
    // Runtime permissions exist from Android M on; below it permissions are granted at install, so
    // the callback fires at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Null or empty input returns without any callback.
      if (permissions == null || permissions.length <= 0) {
        return;
      }
      permissionRequestCode = requestCode;
      List<String> permissionList = new ArrayList<>();
      boolean hasPermissionNull = false;
      // Only permissions still denied are requested: asking for camera and storage with camera
      // already granted requests only storage. If none are denied, success is reported without a
      // system prompt.
      for (String s : permissions) {
        if (checkSelfPermission(s) == PackageManager.PERMISSION_DENIED) {
          permissionList.add(s);
          hasPermissionNull = true;
        }
      }
      if (!hasPermissionNull) {
        /// 权限申请成功回调
        onPermissionResultOk(permissionRequestCode);
      } else {
        requestPermissions(permissionList.toArray(new String[0]), permissionRequestCode);
      }
    } else {
      onPermissionResultOk(requestCode);
    }
  }

  /**
   * 权限申请成功回调 --重写此方法
   *
   * @param permissionRequestCode 申请code
   */
  public void onPermissionResultOk(int permissionRequestCode) {}

  /** 设置toolBar名称 */
  public abstract String setTitleName();

  public SJToolBar getToolBar() {
    return toolBar;
  }

  /**
   * ViewModel 的获取
   *
   * @return VM extends BaseVM
   */
  public VM getViewModel() {
    return viewModel;
  }

  public void setOnBackClickListener(Checker onBackClickListener) {
    this.onBackClickListener = onBackClickListener;
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onBackPressed() {
    // With a Checker set, isValid returning true consumes the back press; false lets the default
    // back handling run.
    if (onBackClickListener != null) {
      if (!onBackClickListener.isValid()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  /**
   * 显示加载中弹窗
   *
   * @param message 加载中
   */
  public void showLoadingDialog(String message) {
    // Nothing is shown once the activity is destroyed. One dialog is created lazily and reused;
    // only its hint text changes between calls.
    if (!isDestroyed()) {
      if (mProgressDialog == null) {
        mProgressDialog = new CustomProgressDialog(this);
      }
      mProgressDialog.setHint(message);
      //设置是否可以按下back键取消
      mProgressDialog.setCancelable(false);
      //设置是否点击外围解散
      mProgressDialog.setCanceledOnTouchOutside(false);
      mProgressDialog.show();
    }
  }

  /** 隐藏加载中弹窗 */
  public void hideLoadingDialog() {
    // The isShowing check makes hiding before any show, or hiding twice, do nothing.
    if (mProgressDialog != null && !isDestroyed() && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsProvider sensorsProvider = ProviderRouter.findProvider(AnalyticsProvider.class);
    if (sensorsProvider != null) {
      sensorsProvider.onAnalysisActivityResume(mActivity);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    AnalyticsProvider sensorsProvider = ProviderRouter.findProvider(AnalyticsProvider.class);
    if (sensorsProvider != null) {
      sensorsProvider.onAnalysisActivityPause(mActivity);
    }
  }

  @Override
  protected void onDestroy() {
    RxBus.getInstance().unregister(this);
    super.onDestroy();
  }
}
