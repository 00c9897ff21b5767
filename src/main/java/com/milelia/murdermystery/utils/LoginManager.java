/*
 * Runs the shared steps that follow a login or registration response. The user is first signed in
 * to the IM service, then either asked whether to withdraw a pending account-deletion request or
 * taken straight on to load their profile and open the main screen. loginIm starts the IM login,
 * and its callback returns to the UI thread and calls handleLoginResult, which branches on
 * cancelApply. Both branches save the login info and request the profile. enterMain is reached
 * whether that request succeeds or fails; it sets up the database, posts a
 * LoginUserInfoUpdateNotify event and replaces the current screen with MainActivity.
 */
package com.milelia.murdermystery.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.db.MyDatabase;
import com.milelia.murdermystery.model.eventbus.user.LoginUserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 登录、注册等登录后公共逻辑部分
 */
public class LoginManager {

  /**
   * Single shared instance, created lazily by the first getInstance call.
   */
  private static LoginManager instance;

  /**
   * Returns the shared instance, creating it on the first call; every later call returns that same
   * object.
   */
  public static LoginManager getInstance() {
    if (instance == null) {
      instance = new LoginManager();
    }
    return instance;
  }

  /**
   * Private, so instances come only from getInstance.
   */
  private LoginManager() {
  }

  /**
   * 保存登录信息，UMeng用户登录标志设置
   */
  private void saveLoginInfo(LoginModel loginModel) {
    //保存登录信息
    CommonUtil.saveLoginInfo(loginModel);
    // 保存登录手机号信息
    AppConfigPreferences.getInstance().setString("phone", loginModel.data.phone);
    // 设置token不过期
    AppConfigPreferences.getInstance().putBoolean("token_is_expired", false);
    // Signs the analytics profile in under the numeric user id, turned into text.
    MobclickAgent.onProfileSignIn(String.valueOf(loginModel.data.userId));
  }

  /**
   * 设置个人信息，进入主页
   */
  @SuppressLint("CheckResult")
  private void fetchMineInfoAndEnter(BaseActivity activity, LoginModel loginModel) {
    // Login data is saved before the profile request starts, so it stays stored even when the
    // request fails.
    saveLoginInfo(loginModel);

    // The returned profile is not read here: success and failure both lead to enterMain, and only
    // the success path hides the progress indicator. The request runs on the io scheduler,
    // delivers on the main thread and is bound to the activity's lifecycle.
    MultiRoomClient.getInstance().getMultiRoomApi()
            .getMineInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
            .subscribe(new Consumer<UserInfoModel>() {
              @Override
              public void accept(UserInfoModel infoModel) throws Exception {
                // 成功获取个人信息后,进入app主界面
                enterMain(activity);
                activity.HideProgress();
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e(LoginManager.class.getName(), String.valueOf(throwable.getLocalizedMessage()));
                enterMain(activity);
              }
            });
  }

  /**
   * 取消用户注销申请，然后获取个人信息、进入主页
   */
  @SuppressLint("CheckResult")
  private void cancelLogoffAndEnter(BaseActivity activity, LoginModel loginModel) {
    // Login data is saved before the deletion request is withdrawn; fetchMineInfoAndEnter saves it
    // once more afterwards.
    saveLoginInfo(loginModel);
    // The flow goes on to fetchMineInfoAndEnter whether the withdrawal succeeds or fails, so a
    // failed withdrawal does not stop the login.
    MultiRoomClient.getInstance().getMultiRoomApi()
            .cancelLogoff()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
            .subscribe(new Consumer<UserInfoModel>() {

              @Override
              public void accept(UserInfoModel userInfoModel) throws Exception {
                fetchMineInfoAndEnter(activity, loginModel);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                fetchMineInfoAndEnter(activity, loginModel);
              }
            });
  }

  /**
   * 进入APP主页
   */
  private void enterMain(Activity activity) {
    //初始化数据库信息
    MyDatabase.createInstance(activity);
    //通知用户信息登录后初始化
    EventBus.getDefault().post(new LoginUserInfoUpdateNotify(0));
    //进入主界面，关闭登陆界面
    Intent intent = new Intent(activity, MainActivity.class);
    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the screens above it
    // are closed rather than a second copy being stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    // Finishes the calling screen so that Back does not return to it.
    activity.finish();
  }

  private void showCancelLogoffDialog(BaseActivity activity, LoginModel loginModel) {
    // Puts the user's nickname into the message text, then highlights that same nickname in
    // colour.
    String message = String.format(activity.getString(R.string.cancel_logoff_desc),
            loginModel.data.userNick);
    SpannableString spannableString = TextFormatUtils.highlightChars(message, loginModel.data.userNick, R.color.color_31D3B2);
    // Only the positive button has a listener here, and it withdraws the request and continues the
    // login. The negative button and touching outside close the dialog without starting any
    // further step.
    new CommonAlertDialog.AlertBuilder(activity)
            .setTitle(activity.getString(R.string.logoff_title))
            .setTitleSize(16.0F)
            .setTitleColor(Color.BLACK)
            .setMessage(spannableString)
            .setMessageColor(ContextCompat.getColor(activity, R.color.color_4B525F))
            .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
            .setCanceledOnTouchOutside(true)
            .setNegativeText2(activity.getString(R.string.logoff_continue))
            .setPositiveText2(activity.getString(R.string.cancel_logoff))
            .setPositiveClickListener((dialog, which) -> {
                      // 取消用户注销申请，然后用户登录
                      cancelLogoffAndEnter(activity, loginModel);
                    }
            ).create().show();
  }

  /**
   * 登录环信，登录成功后获取个人信息
   */
  public void loginIm(LoginModel loginModel, BaseActivity activity) {
    // Without data or with an empty access token, nothing happens: no progress indicator appears
    // and no IM login starts.
    if (loginModel.data == null || TextUtils.isEmpty(loginModel.data.accessToken)) {
      return;
    }
    // The progress indicator shown here is hidden again by whichever runnable handles the IM
    // result.
    activity.showProgress();
    // The IM account is the user id as text, with "test" in front when ApiUrls.IS_DEBUG is set;
    // for example, id 1024 becomes "test1024". The password is the fixed
    // Constants.DEFAULT_IM_PASSWORD.
    EMClient.getInstance().login(ApiUrls.IS_DEBUG ?
                    "test" + loginModel.data.userId : String.valueOf(loginModel.data.userId),
            Constants.DEFAULT_IM_PASSWORD,
            new ImLoginCallback(this, activity, loginModel));
  }

  /**
   * 处理登录返回结果
   */
  public void handleLoginResult(BaseActivity activity, LoginModel loginModel) {

    // 如果当前状态为申请注销,则提示撤销注销申请
    if (loginModel.data.cancelApply) {
      // When cancelApply is set, nothing goes further unless the user picks the withdraw button in
      // the dialog.
      showCancelLogoffDialog(activity, loginModel);
    } else {
      fetchMineInfoAndEnter(activity, loginModel);
    }
  }

  /**
   * Receives the IM login result and posts each outcome with runOnUiThread, because the dialog,
   * toast and screen change that follow touch views. It holds the manager, activity and login data
   * that those steps need.
   */
  class ImLoginCallback implements EMCallBack {

    final LoginManager loginManager;
    final BaseActivity activity;
    final LoginModel loginModel;

    ImLoginCallback(LoginManager loginManager, BaseActivity baseActivity, LoginModel loginModel) {
      this.loginManager = loginManager;
      this.activity = baseActivity;
      this.loginModel = loginModel;
    }

    @Override
    public void onSuccess() {
      LogUtil.log("okHttp", "EMClient onSuccess ");
      activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
      LogUtil.log("okHttp", "EMClient onError " + code + "---->" + error);
      activity.runOnUiThread(new LoginErrorRunnable(this, code, error));
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void onProgress(int progress, String status) {

    }

    /**
     * Runs on the UI thread: continues the login with the saved data, then hides the progress
     * indicator.
     */
    class LoginSuccessRunnable implements Runnable {

      final ImLoginCallback callback;

      LoginSuccessRunnable(ImLoginCallback imLoginCallback) {
        this.callback = imLoginCallback;
      }

      @Override
      public void run() {
        callback.loginManager.handleLoginResult(callback.activity, callback.loginModel);
        callback.activity.HideProgress();
      }
    }

    class LoginErrorRunnable implements Runnable {

      final ImLoginCallback callback;
      final int code;
      final String message;

      LoginErrorRunnable(ImLoginCallback imLoginCallback, int code, String message) {
        this.callback = imLoginCallback;
        this.code = code;
        this.message = message;
      }

      @Override
      public void run() {
        // An error code of 200 is handled exactly like success. Any other code shows a toast as
        // code, "---->" and message; for example, code 5 with message "x" shows "5---->x".
        if (code == 200) {
          callback.loginManager.handleLoginResult(callback.activity, callback.loginModel);
        } else {
          ToastUtil.showMessageToast(code + "---->" + message);
        }
        // The progress indicator is hidden on both branches.
        callback.activity.HideProgress();
      }
    }
  }
}
