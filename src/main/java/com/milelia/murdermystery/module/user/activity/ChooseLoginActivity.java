/*
 * Entry screen for login. On first use it asks the user to accept the user and privacy terms;
 * accepting, or having accepted before, requests the phone-state permission, and either outcome
 * then records the agreement, starts the SDKs, fetches a device id, reports startup and checks for
 * an app update. The actual sign-in runs through YkhwApiFactory pages: its pay observer receives a
 * LoginResult, and a success passes the user id and name to the presenter. The presenter's reply
 * reaches RequestSuccess, which logs analytics events for new accounts and hands the LoginModel to
 * LoginManager. The static observerOwner records which instance registered the factory observers,
 * so only that instance replaces them when it is destroyed.
 */
package com.milelia.murdermystery.module.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.permissions.OnPermissionCallback;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.VersionUpdateDialog;
import com.milelia.murdermystery.popup.CommonDialog;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.user.model.LogStartUpModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.LoginManager;
import com.milelia.murdermystery.utils.WebViewLauncher;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import app.pay.core.LoginResult;
import app.pay.core.MessageCallback;
import app.pay.core.PayCallback;
import app.pay.core.YkhwApiFactory;
import app.pay.model.widget.ProgressHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseLoginActivity extends BaseActivity implements SuccessListener {

    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        // Shows the error's message as a toast after the base class has handled it.
        ToastUtil.showMessageToast(throwable.getMessage());
    }

    @Override
    public void RequestSuccess(BaseModel data) {
        // 1000 is success; 1021 and every other code just show the server's msg, so the two
        // branches behave the same.
        switch (data.code) {
            case 1000:
                if (data instanceof LoginModel) {
                    LoginModel model = (LoginModel) data;

                    // The register flag marks a newly created account; only then are the sign-up
                    // events sent to Adjust, Firebase and the Facebook logger.
                    if (model.data.register) {
                        try {
                            // 注册事件统计
                            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));

                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                            firebaseAnalytics.logEvent("creatrole", null);

                            AppEventsLogger.newLogger(this).logEvent("creatrole");
                        } catch (Exception e) {
                            if (ApiUrls.IS_DEBUG) {
                                ToastUtils.show(e.getMessage());
                            }

                            e.printStackTrace();
                        }
                    }

                    // Login goes on to LoginManager whether or not the account is new, as long as
                    // the reply is a LoginModel.
                    LoginManager.getInstance().loginIm(model, this);
                }

                break;
            case 1021:
                ToastUtil.showMessageToast(data.msg);
                break;
            default:
                ToastUtil.showMessageToast(data.msg);
                break;
        }
    }

    private View phoneLoginView;
    private CommonDialog protocolDialog;

    @SuppressLint("CheckResult")
    private void checkLatestVersion() {
        // The request is bound to this activity's lifecycle, and its errors are ignored, so a
        // failed check simply shows nothing.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .getLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(model -> {
                    if (model.code == 1000) {
                        // With no data or no version string there is nothing to offer.
                        if (model.data == null || TextUtils.isEmpty(model.data.app_version)) {
                            return;
                        }

                        // updateChecked is app-wide, so once the dialog has been shown it is not
                        // shown again when this screen is recreated.
                        if (YokaApplication.getInstance().updateChecked) {
                            return;
                        }

                        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(
                                ChooseLoginActivity.this, model.data, model.data.must_update != 1);
                        versionUpdateDialog.setDismissListener(forceUpdate -> {
                            if (forceUpdate) {
                                // 强制更新，则直接退出app
                                ActivityStack.getInstance().finishAll();
                            }
                        });
                        versionUpdateDialog.show();

                        // The flag is set only after a dialog is actually shown, so the early
                        // returns leave it unset for a later check.
                        YokaApplication.getInstance().updateChecked = true;
                    }
                }, error -> {
                });
    }

    private void dismissProtocolDialog() {
        // Safe to call when no dialog is open; the field is cleared so that a later call does
        // nothing.
        if (protocolDialog != null) {
            protocolDialog.close();
            protocolDialog = null;
        }
    }

    private void requestPermissionsAndLogin() {
        PermissionHelper.requestReadPhoneState(this, new OnPermissionCallback() {
            // Granting and denying both lead to proceed, so a refused permission never blocks
            // login.
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                proceed();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                proceed();
            }

            private void proceed() {
                // Storing 1 here makes initData skip the terms dialog on later launches, since it
                // only shows it when the stored value is 0.
                AppConfigPreferences.getInstance().putInt("is_agree_privacy_statement", 1);
                // 已经同意协议
                YokaApplication.getInstance().initSdks();
                DoBestUtils.initSDK(ChooseLoginActivity.this, new DoBestUtils.DeviceIdObtainCallback() {
                    @Override
                    public void onReceived(String deviceId) {
                        // With an empty device id, DeviceInfo keeps its old value and neither the
                        // page event nor the startup report is sent.
                        if (!TextUtils.isEmpty(deviceId)) {
                            DeviceInfo.deviceId = deviceId;

                            DoBestUtils.enterPage("register_show", "注册选择页面");

                            reportStartUp();
                        }
                    }
                });

                // Called outside the device-id callback, so the update check does not depend on a
                // device id being received.
                checkLatestVersion();
            }
        });
    }

    private void showProtocolDialog() {
        // Closes any dialog still open first, so repeated refusals don't stack dialogs.
        dismissProtocolDialog();

        protocolDialog = CommonDialog.getInstance(mActivity);
        protocolDialog.show(getString(R.string.tip_secret_protocol_not_allow), "",
                getString(R.string.close_app), getString(R.string.back_protocol));
        // Not cancelable, so the user has to pick one of the two buttons.
        protocolDialog.setCancelable(false, false);
        protocolDialog.setDialogHeight(210);
        protocolDialog.show();
        protocolDialog.setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClickNegative() {
                // 关闭app
                protocolDialog.close();
                // Reports the shutdown to the analytics SDK before every activity is finished.
                MobclickAgent.onKillProcess(mActivity);
                ActivityStack.getInstance().finishAll();
            }

            @Override
            public void onClickPositive() {
                // Closing this dialog leaves the terms dialog underneath open, because that dialog
                // does not dismiss on click.
                dismissProtocolDialog();
            }
        });
    }

    private void showUserProtocolDialog() {
        // The custom view holds two links, each opening a different web page through
        // WebViewLauncher.
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_btn_user_protocol, null, false);
        customView.findViewById(R.id.tv_user_protocol).setOnClickListener(v -> {
            WebViewLauncher.openWebUrlB(mActivity);
        });

        customView.findViewById(R.id.tv_private_protocol).setOnClickListener(v -> {
            WebViewLauncher.openWebUrlA(mActivity);
        });

        // The link area is given a fixed height of 100 dp, and the same params are passed to the
        // dialog builder.
        FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(100));
        customView.setLayoutParams(frameLayoutParam);

        new CommonAlertDialog.AlertBuilder(this).setTitle(getString(R.string.sure))
                .setMessage(getString(R.string.first_user_protocol_content))
                .setCustomView(customView, frameLayoutParam)
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(getString(R.string.dialog_disagree))
                .setPositiveText2(getString(R.string.dialog_agree))
                .setDismissOnClick(false)
                .setNegativeClickListener((dialog, which) -> showProtocolDialog())
                .setPositiveClickListener((dialog, which) -> {
                    // The permission request and the rest of startup begin before the dialog is
                    // dismissed.
                    requestPermissionsAndLogin();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @SuppressLint("CheckResult")
    private void reportStartUp() {
        // Reports app startup to the server; both success and failure are only logged, and the
        // call is bound to this activity's lifecycle.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .startUp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<LogStartUpModel>() {
                    @Override
                    public void accept(LogStartUpModel model) throws Exception {
                        LogUtil.d("启动");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("异常了");
                        LogUtil.d(throwable.toString());
                    }
                });

    }

    private MultiRoomPresenter presenter;

    // The screen whose observers are currently registered with YkhwApiFactory.
    private static ChooseLoginActivity observerOwner;

    /**
     * One listener serves both login buttons, telling them apart by view id, and each branch drops
     * rapid repeat taps through isFastClick.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == phoneLoginView.getId()) {
                //手机登录
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Opens the SDK's user center; its login result comes back through the pay
                // observer registered in onCreate.
                YkhwApiFactory.getInstance().openUserCenter(ChooseLoginActivity.this);

            }
            if (id == R.id.iv_jp_login_switch) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Opens the SDK's bind page for the second login button.
                YkhwApiFactory.getInstance().openBindPage(ChooseLoginActivity.this);

            }
        }
    };

    private void bindClickListeners() {
        // phoneLoginView must already be set by initViews, because the click listener compares ids
        // against it.
        phoneLoginView.setOnClickListener(clickListener);
        findViewById(R.id.iv_jp_login_switch).setOnClickListener(clickListener);
    }

    private void initData() {
        // The presenter must exist before any login result can reach the pay observer, which calls
        // loginBySGSSdk on it.
        presenter = new MultiRoomPresenter(this);

        // A stored value of 0, which is also the default, means the terms were never accepted on
        // this install.
        if (AppConfigPreferences.getInstance().getInt("is_agree_privacy_statement", 0) == 0) {
            showUserProtocolDialog();
        } else {
            requestPermissionsAndLogin();
        }
    }

    private void initViews() {
        phoneLoginView = findViewById(R.id.view_phone);

        // Marks the login agreement as accepted every time this screen is set up.
        AppPrefs.setLoginAgreementChecked(true);
    }

    private TwitterAuthClient twitterClient;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API so its sign-in flows receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (twitterClient != null) {
            twitterClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The app-wide flags are reset after the screen handles the back press.
        YokaApplication.getInstance().resetFlags();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login);

        initViews();
        bindClickListeners();
        initData();

        // The SDK is initialised before the observers below are registered.
        YkhwApiFactory.getInstance().initSdkWithLocale(this, true);

        // Recorded before the observers are registered, so a newer instance overwrites it and this
        // instance's onDestroy leaves the newer observers alone.
        observerOwner = this;

        YkhwApiFactory.getInstance().setRoleObserver(new MessageCallback() {
            @Override
            public void onEvent(String s) {
                // The event string is ignored; any role event simply reopens the SDK login page.
                YkhwApiFactory.getInstance().openLoginPage(ChooseLoginActivity.this);
            }
        });

        YkhwApiFactory.getInstance().setPayObserver(new PayCallback() {
            @Override
            public void onEvent(LoginResult loginResult) {
                LogUtils.json(GsonUtils.toJson(loginResult));
                // The SDK's progress indicator is hidden first, whatever the result code.
                ProgressHelper.get(ChooseLoginActivity.this).hide();
                switch (loginResult.getResultCode()) {
                    // 1 is success, -1 is failure and is only logged, and any other code is
                    // ignored.
                    case 1:
                        //success 返回 UserId Token Account 等信息
                        String userId = loginResult.getUserId();//登录返回用户ID
                        String userName = loginResult.getUserName();//登录用户名称
                        LogUtils.i("登录回调：登录成功,userid = " + userId);
                        // The server login's reply comes back through RequestSuccess.
                        presenter.loginBySGSSdk(userId, userName);
                        break;
                    case -1:
                        LogUtils.e("登录回调：登录失败");
                        break;
                    default:
                        break;
                }
            }
        });

        // The second login button is made visible only after the listeners and observers are set
        // up.
        findViewById(R.id.iv_jp_login_switch).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Only the instance that registered the current observers clears them, so a newer screen's
        // observers survive this one's destruction.
        if (observerOwner == this) {
            // The factory ignores null, so empty observers take the place of this screen's.
            YkhwApiFactory.getInstance().setRoleObserver(s -> { });
            YkhwApiFactory.getInstance().setPayObserver(loginResult -> { });
            // Clearing the static reference stops the destroyed activity from being held by the
            // class.
            observerOwner = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }


}
