/*
 * Singleton that runs the SDK's account login, registration, verification-code and third-party
 * login UI for a host Activity. Public entry points (showLogin, startAccountLogin,
 * loginWithSavedToken) record the activity, then open dialogs or post network processes. Dialog
 * listeners and callbacks validate the input, then post request objects with messageHandler as the
 * reply target. messageHandler sorts replies by their what code and sends them to result handlers,
 * which report to LoginModel and show toasts. The activity, the quickLogin and rememberPassword
 * flags and the latest dialogs are shared state: listeners set them and the handlers read them
 * when replies arrive.
 */
package com.calmevia.paysdk.activity;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;
import app.pay.model.UserInfo;
import app.callback.ModelCallback;
import app.callback.PaymentCallback;
import app.callback.StringPairFlagCallback;
import app.config.ValidationRules;
import app.pay.sdk.dialog.LoginDialog;
import app.dialog.QuickRegisterDialog;
import app.dialog.RegisterDialog;
import game.payment.model.ContactInfo;
import game.payment.model.GameOrder;
import app.model.ChannelGameInfo;
import app.model.LoginModel;
import app.model.SessionManager;
import app.model.VerifyCode;
import app.login.third.FacebookLoginManager;
import app.login.third.GoogleLoginManager;
import app.login.third.TwitterThirdLogin;
import net.rentarex.PostRequest;
import app.pay.sdk.net.account.AccountLoginProcess;
import app.account.AutoLoginProcess;
import app.pay.sdk.net.account.PlatformQueryProcess;
import app.account.RegisterMailProcess;
import app.account.RegisterPhoneProcess;
import app.pay.sdk.net.account.RegisterUserProcess;
import app.account.SendEmailCodeRequest;
import app.account.SendPhoneCodeRequest;
import sdk.emailbind.PhoneCodeSender;
import app.url.UrlConfig;

import com.telrilin.amazon.purchase.AmazonLifecycleCallbacks;
import com.telrilin.amazon.AmazonLoginManager;
import com.telrilin.amazon.model.LoginDetails;
import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.DeviceInfo;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.api.SdkParams;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;
import com.calmevia.paysdk.utils.UserAccountStore;
import com.calmevia.paysdk.view.util.CountdownTimerFactory;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginManager {
    /**
     * Set to true by messageHandler on every reply of code 1, before handleLoginResult checks the
     * channel code, and not reset anywhere in this class.
     */
    public static boolean loggedIn = false;
    private static final String TAG = "LoginActivity";
    /**
     * Created lazily by getInstance; every field below is shared by all callers through this one
     * object.
     */
    private static LoginManager instance;
    Handler handler;
    /**
     * The three dialog fields hold the latest dialog of each kind so dismissDialogs can close
     * them. tipDialog holds the RegisterDialog and registerDialog the QuickRegisterDialog;
     * tipDialog is also used by message code 50 to reset its send-code button.
     */
    private LoginDialog loginDialog;
    private RegisterDialog tipDialog;
    private QuickRegisterDialog registerDialog;
    /**
     * Host for every toast, dialog and intent here. It is set by the public entry points, so one
     * of them must run before any listener or handler fires, or the getString and toast calls
     * reach a null activity.
     */
    private Activity activity;
    /**
     * Passed to LoginModel.handleLoginResult when an account login reply succeeds. The
     * registration and switch listeners and showLogin set it true, and credentialCallback
     * overwrites it with the dialog's remember value.
     */
    private boolean rememberPassword;
    /**
     * 是否为快速注册登陆模式
     */
    private boolean quickLogin;
    /**
     * Replaced by a new ProgressDialog on each third-party click; dismissDialogs closes only the
     * most recent one.
     */
    ProgressDialog loadingDialog;

    /**
     * Sends an empty message with the given code to {@link #handler}.
     *
     * @param what
     */
    private void postWhat(int what) {
        Message message = new Message();
        message.what = what;
        if (null != handler) {
            handler.sendMessage(message);
        }
    }

    /**
     * Receives the replies of the account, register and code requests posted below. The
     * no-argument Handler binds to the Looper of the thread that constructs the singleton. Codes:
     * 1 login reply with a GameOrder, 2 login error text, 3 register reply with a ContactInfo, 4
     * register error text, 49 code sent with a VerifyCode, 50 code-send error text.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // The flag is raised before the channel code is checked, so a reply that
                    // handleLoginResult treats as failed still leaves loggedIn true.
                    loggedIn = true;
                    GameOrder loginResult = (GameOrder) msg.obj;
                    handleLoginResult(loginResult);
                    // The loading indicator is dismissed only after the result has been handed to
                    // LoginModel.
                    LoadingManager.getInstance().dismiss();
                    break;
                }
                case 2: {
                    String errorMessage = (String) msg.obj;
                    handleErrorMessage(errorMessage);
                    break;
                }
                case 3: {
                    ContactInfo registerResult = (ContactInfo) msg.obj;
                    handleRegisterResult(registerResult);
                    break;
                }
                case 4: {
                    String errorMessage = (String) msg.obj;
                    // Empty or null text falls back to XG_Public_registerfail; unlike case 2, this
                    // case neither notifies LoginModel nor dismisses the loading indicator.
                    if (StringUtils.isEmptyOrNullString(errorMessage)) {
                        errorMessage = String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_registerfail")));
                    }
                    ToastHelper.showMessageOnUi(activity, errorMessage);
                    break;
                }
                case 49: {
                    VerifyCode verifCode = (VerifyCode) msg.obj;
                    onPhoneCodeSuccess(verifCode);
                    break;
                }
                case 50: {
                    String errorMessage = (String) msg.obj;
                    ToastHelper.showMessageOnUi(activity, errorMessage);
                    // tipDialog stays null until the phone/mail registration dialog has been
                    // opened once, so the button reset is skipped before that.
                    if (tipDialog != null) {
                        tipDialog.resetSendCodeButton();
                    }
                    break;
                }
            }
        }
    };
    /**
     * An address of "1" marks success; any other address shows the nickname field as the server's
     * message. On success the mobile and email fields are passed as account and password, to
     * LoginModel.loginWithAccount and, when quickLogin is on, to an immediate AccountLoginProcess.
     */
    private void handleRegisterResult(ContactInfo result) {
        Logger.debug(TAG,"fun#registerSuccess result= " +result.getAddress());
        if (result.getAddress().equals("1")) {
            // If either field is empty, a success turns into the XG_Login_filed toast and no login
            // is attempted.
            if(StringUtils.isEmptyOrNullString(result.getMobile()) || StringUtils.isEmptyOrNullString(result.getEmail())){
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_filed"))));
            } else {
                LoginModel.getInstance().loginWithAccount(true, result.getMobile(), result.getEmail());
                // quickLogin is false only after startAccountLogin and before any registration
                // listener runs again; in that case the code restarts countdown timer 1 and toasts
                // XG_Login_register_success instead of logging in.
                if(quickLogin) {
                    loginWithAccount(result.getMobile(), result.getEmail());
                }else{
                    CountdownTimerFactory.getTimerByType(1).restart();
                    ToastHelper.showMessageOnUi(activity, String.format(activity.getString(ResourceUtils
                            .getResourceId(activity, "string", "XG_Login_register_success"))));
                }
            }
        } else {
            String resultContent = result.getNickname();
            if (!StringUtils.isEmptyOrNullString(resultContent)) {
                // The literal text "null" is replaced with XG_Login_Hint_11, while an empty or
                // null nickname shows no toast at all.
                if ("null".equals(resultContent)) {
                    ToastHelper.showMessageOnUi(activity, String.format(activity.getString(ResourceUtils
                            .getResourceId(activity, "string", "XG_Login_Hint_11"))));
                } else {
                    ToastHelper.showMessageOnUi(activity, result.getNickname());
                }
            }
        }
    }

    /**
     * Reports the failure to LoginModel before toasting. An empty or null message falls back to
     * XG_Public_Loginfail.
     */
    private void handleErrorMessage(String errorMessage) {
        if (StringUtils.isEmptyOrNullString(errorMessage)) {
            errorMessage = String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Loginfail")));
        }
        LoginModel.getInstance().onLoginFailed();
        ToastHelper.showMessageOnUi(activity, errorMessage);
        LoadingManager.getInstance().dismiss();
    }

    /**
     * Receives the PlatformQueryProcess reply posted by requestPlatforms: code 83 carries the
     * platform list string, and code 84 is only logged.
     */
    private Handler platformHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 83:
                    updatePlatforms((String) msg.obj);
                    break;
                case 84:
                    Logger.info(TAG, "" + msg.obj);
                    break;
            }
        }
    };

    /**
     * Opened from the login dialog's register button, it does the same as registerLinkListener.
     * The QuickRegisterDialog it shows submits through registerCallback, and its phone link leads
     * to phoneRegisterListener, so the two registration dialogs can open each other.
     */
    private View.OnClickListener registerButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.out.println("点击注册按钮");
            quickLogin = true;
            rememberPassword = true;
            registerDialog = new QuickRegisterDialog.Builder()
                    .setLoginListener(phoneLoginListener)
                    .setKeyListener(keyListener)
                    .setAccountListener(registerCallback)
                    .setPhoneListener(phoneRegisterListener)
                    .setFocusListener(passwordFocusListener)
                    .show(activity, activity.getFragmentManager());
        }
    };

    /**
     * Opens the phone or mail registration: the code is sent to the number, and the account it
     * registers logs straight in.
     */
    private View.OnClickListener phoneRegisterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quickLogin = true;
            rememberPassword = true;
            // This dialog reports its fields to loginCallback, its register link reopens the quick
            // registration dialog, and its login link returns to startAccountLogin.
            tipDialog = new RegisterDialog.Builder()
                    .setLoginListener(accountLoginListener)
                    .setKeyListener(keyListener)
                    .setAccountListener(loginCallback)
                    .setRegisterListener(registerLinkListener)
                    .setFocusListener(accountFocusListener)
                    .show(activity, activity.getFragmentManager());
        }
    };

    private View.OnClickListener accountLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startAccountLogin(activity);
        }
    };

    /**
     * Both methods validate first and stop on failure, so no request is posted with rejected
     * input; every request here replies to messageHandler.
     */
    private PaymentCallback loginCallback = new PaymentCallback() {
        @Override
        public void notifyPayment(String phone, String password, String ssoid, String phoneCode, String orderId) {
            if (validateLoginInput(phone, password, phoneCode)) {
                // An email account goes through loginByPhone, which posts RegisterMailProcess;
                // anything else goes through loginByEmail, which posts RegisterPhoneProcess.
                if (ValidationRules.isEmail(phone)) {
                    loginByPhone(phone, password, phoneCode, orderId);
                } else {
                    loginByEmail(phone, password, phoneCode, orderId);
                }
            }
        }

        @Override
        public void showDialog(View button, String account, ModelCallback callback) {
            // isValidAccount has already toasted the reason; the button is enabled again so the
            // user can retry.
            if (!isValidAccount(account)) {
                button.setEnabled(true);
                return;
            }
            if (ValidationRules.isEmail(account)) {
                SendEmailCodeRequest send_mail = new SendEmailCodeRequest();
                send_mail.setAccount(account);
                // Email code requests carry type 1; phone code requests set no type.
                send_mail.setType(1);
                send_mail.post(messageHandler);
            } else {
                SendPhoneCodeRequest req = new SendPhoneCodeRequest();
                req.setAccount(account);
                req.post(messageHandler);
            }
        }
    };

    /**
     * Reports a failed login to LoginModel, then closes every dialog this class tracks and
     * dismisses TransparencyActivity.instance if one exists.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelLogin();
            dismissDialogs();
        }
    };

    /**
     * Unlike showLogin, it passes false to queryBindAccount, shows no loading indicator and keeps
     * the current activity.
     */
    private View.OnClickListener switchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quickLogin = true;
            rememberPassword = true;
            LoginModel.getInstance().queryBindAccount(false);
        }
    };
    private View.OnClickListener registerLinkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quickLogin = true;
            rememberPassword = true;
            registerDialog = new QuickRegisterDialog.Builder()
                    .setLoginListener(phoneLoginListener)
                    .setKeyListener(keyListener)
                    .setAccountListener(registerCallback)
                    .setPhoneListener(phoneRegisterListener)
                    .setFocusListener(passwordFocusListener)
                    .show(activity, activity.getFragmentManager());
        }
    };
    /**
     * The provider name comes from the clicked view's tag, which must be a non-null String.
     * Matching is case-sensitive except for "amazon". A loading dialog is shown first. For
     * Facebook, Twitter, Line and Google it is dismissed as soon as the launch call returns;
     * Amazon keeps it until its callback runs.
     */
    View.OnClickListener thirdPartyLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String type = (String) v.getTag();
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Loading"))));
            loadingDialog.show();
            if (type.equals("facebook")) {
                FacebookLoginManager.getInstance().launchLogin(0);
                loadingDialog.dismiss();
            } else if (type.equals("twitter")) {
                TwitterThirdLogin.getInstance().launchLogin(0);
                loadingDialog.dismiss();
            } else if (type.equals("line")) {
                // Line login runs in its own activity, started with a LoginIntention extra of 0,
                // the same value the other providers pass to launchLogin.
                Intent intent = new Intent(activity, YKHWLineLoginActivity.class);
                intent.putExtra("LoginIntention", 0);
                activity.startActivity(intent);
                loadingDialog.dismiss();
            } else if (type.equals("google")) {
                GoogleLoginManager.getInstance().launchLogin(0);
                loadingDialog.dismiss();
            } else if (type.equalsIgnoreCase("amazon")) {
                // The lifecycle callbacks are registered before login and unregistered in both
                // onSuccess and onError, so they stay attached for one Amazon attempt only.
                final Application.ActivityLifecycleCallbacks amazonlifecycleCallbacks = AmazonLifecycleCallbacks.getInstance();
                activity.getApplication().registerActivityLifecycleCallbacks(amazonlifecycleCallbacks);
                SdkManager.getInstance().setActivity(activity);
                // Channel id and sign key both come from UrlConfig.getExtraValue, and the game
                // fields come from ChannelGameInfo, so both singletons must be loaded before this
                // branch runs.
                SdkManager.getInstance().setChannelId(UrlConfig.getInstance().getExtraValue());
                SdkParams sdkParams = new SdkParams();
                sdkParams.setGameAppId(ChannelGameInfo.getInstance().getGameAppId());
                sdkParams.setGameId(ChannelGameInfo.getInstance().getGameId());
                sdkParams.setGameName(ChannelGameInfo.getInstance().getGameName());
                sdkParams.setIpUrl(UrlConfig.getInstance().getBaseUrl());
                sdkParams.setPromoteAccount(ChannelGameInfo.getInstance().getChannelName());
                sdkParams.setPromoteId(ChannelGameInfo.getInstance().getChannelId());
                sdkParams.setSignKey(UrlConfig.getInstance().getExtraValue());
                SdkManager.getInstance().setSdkParams(sdkParams);
                SdkManager.getInstance().setAppSecret(SessionManager.getInstance().getUserId());
                DeviceInfo deviceInfo = new DeviceInfo();
                // Each DeviceInfo field is filled from the YkhwApiFactory getter on its line,
                // called with YkhwApiFactory's own activity rather than the one stored here; the
                // bind and query URLs come from UrlConfig.
                deviceInfo.setMac(YkhwApiFactory.getInstance().getUserToken(YkhwApiFactory.getInstance().getActivity()));
                deviceInfo.setAndroidId(YkhwApiFactory.getInstance().getUserName(YkhwApiFactory.getInstance().getActivity()));
                deviceInfo.setDeviceUuid(YkhwApiFactory.getInstance().getAccountNumber(YkhwApiFactory.getInstance().getActivity()));
                deviceInfo.setIdfa(YkhwApiFactory.getInstance().getAccountId(YkhwApiFactory.getInstance().getActivity()));
                deviceInfo.setOsVersion(YkhwApiFactory.getInstance().getGameId());
                deviceInfo.setBindUrl(UrlConfig.getInstance().getOauthLoginUrl());
                deviceInfo.setQueryUrl(UrlConfig.getInstance().getUnbindThirdLoginUrl());
                deviceInfo.setUserAgent(YkhwApiFactory.getInstance().getPlatformInfo(YkhwApiFactory.getInstance().getActivity()));
                SdkManager.getInstance().setDeviceInfo(deviceInfo);
                AmazonLoginManager.getInstance().login(activity, new Callback<LoginDetails>() {

                    @Override
                    public void onSuccess(final Result<LoginDetails> result2) {
                        // Maps LoginDetails into a GameOrder: userId into createTime, status into
                        // channelCode, token into payAccount, account into remark and url into
                        // serverId, with serverName "0" and paid false.
                        loadingDialog.dismiss();
                        activity.getApplication().unregisterActivityLifecycleCallbacks(amazonlifecycleCallbacks);
                        LoginDetails loginDetails = result2.data;
                        GameOrder loginResult = new GameOrder();
                        loginResult.setCreateTime(result2.data.userId);
                        loginResult.setServerName("0");
                        loginResult.setCreateTime(loginDetails.userId);
                        // Integer.parseInt throws on a non-numeric isPlatform or
                        // isOpenSmallAccount. The callback then ends before the result reaches
                        // LoginModel, and the lifecycle callbacks are already unregistered.
                        loginResult.setQuantity(Integer.parseInt(loginDetails.isPlatform));
                        loginResult.setAmount(Integer.parseInt(loginDetails.isOpenSmallAccount + ""));
                        loginResult.setPayTime(loginDetails.message);
                        loginResult.setChannelCode(loginDetails.status + "");
                        loginResult.setProductId(activity.getPackageName());
                        loginResult.setGameId(loginDetails.password);
                        loginResult.setGameName(loginDetails.sign);
                        loginResult.setItems(loginDetails.smallList);
                        loginResult.setProductName(loginDetails.timeStamp);
                        loginResult.setPayAccount(loginDetails.token);
                        loginResult.setRemark(loginDetails.account);
                        loginResult.setServerId(loginDetails.url);
                        loginResult.setPaid(false);
                        // Unlike handleLoginResult below, the third flag is true and the stored
                        // rememberPassword is not used. No channel code is checked, so every
                        // Amazon success reaches LoginModel.
                        LoginModel.getInstance().handleLoginResult(true, true, true, false, loginResult, "");
                    }

                    @Override
                    public void onError(Result<LoginDetails> result2) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(amazonlifecycleCallbacks);
                        loadingDialog.dismiss();
                        Looper.prepare();
                        // onError shows no toast; LoginModel.onLoginFailed is the only report of
                        // the failure.
                        LoginModel.getInstance().onLoginFailed();
                    }
                });
            } else {
                // Any other provider name is handed to LoginModel along with the still-open
                // loading dialog.
                LoginModel.getInstance().startThirdLogin(type, activity, loadingDialog);
            }
        }
    };

    /**
     * Runs on both gaining and losing focus, because hasFocus is not read. isValidAccount runs
     * before the empty check and toasts on its own when it fails, so an empty or malformed entry
     * also gets the second toast below. A valid phone or email sends a code through
     * PhoneCodeSender at once.
     */
    View.OnFocusChangeListener accountFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            String phoneString = ((EditText) v).getText().toString().trim();
            boolean isPhone = isValidAccount(phoneString);
            if (StringUtils.isEmptyOrNullString(phoneString)) {
                ToastHelper.showMessageOnUi(activity, "请输入手机号或邮箱地址");
            } else {
                if (isPhone) {
                    PhoneCodeSender send = new PhoneCodeSender();
                    send.request = new PostRequest();
                    send.activity = activity;
                    send.sendCode(phoneString);
                } else {
                    ToastHelper.showMessageOnUi(activity, "请输入正确的手机号码或邮箱");
                }
            }
        }
    };
    /**
     * Applies the same 6 to 15 letters, digits or underscore rule as isValidPassword on every
     * focus change. "abc12" (5 characters) or "abc-123" (hyphen) gets the toast and "abc_123"
     * passes; it only warns and blocks nothing.
     */
    View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            String phoneString = ((EditText) v).getText().toString().trim();
            Pattern p = Pattern.compile("^[a-zA-Z0-9_]{6,15}$");
            Matcher m = p.matcher(phoneString);
            boolean isPassword = m.matches();
            if (!isPassword) {
                ToastHelper.showMessageOnUi(activity, "请输入6-15位数字或英文字母");
            }
        }
    };
    View.OnClickListener phoneLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startAccountLogin(activity);
        }
    };
    /**
     * The checks run in this order, and the first failure toasts and returns: phone present, phone
     * at least 6 characters after trim, first password present, first password in the 6 to 15
     * rule, confirmation present, confirmation equal. Example: " 12345 " trims to 5 characters and
     * stops at XG_Login_Hint_6.
     */
    PaymentCallback registerCallback = new PaymentCallback() {
        @Override
        public void notifyPayment(String phone, String pwdOne, String pwdTwo, String nickName, String phoneCode) {
            if (StringUtils.isEmptyOrNullString(phone)) {
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_5"))));
                return;
            }
            if (phone.trim().length() < 6) {
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_6"))));
                return;
            }
            if (StringUtils.isEmptyOrNullString(pwdOne)) {
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_7"))));
                return;
            }
            if (!isValidPassword(pwdOne)) {
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_8"))));
                return;
            }
            if (StringUtils.isEmptyOrNullString(pwdTwo)) {
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_9"))));
                return;
            }
            if (!pwdTwo.equals(pwdOne)) {
                ToastHelper.showMessageOnUi(activity,
                        String.format(activity.getString(ResourceUtils.getResourceId(activity, "string",
                                "XG_Login_Hint_10"))));
                return;
            }
            registerAccount(phone, pwdOne);
        }

        @Override
        public void showDialog(View v, String phone, ModelCallback callback) {
        }
    };

    View.OnClickListener forgetPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(activity, YKHWForgetPasswordActivity.class);
            activity.startActivity(intent);
        }
    };

    /**
     * Receives the login dialog's account, password and remember choice, checked by
     * validateRegisterInput. The remember flag is stored before posting, so handleLoginResult can
     * pass it to LoginModel when reply code 1 arrives.
     */
    StringPairFlagCallback credentialCallback = new StringPairFlagCallback() {
        @Override
        public void accept(String phone, String password, boolean rememberPassword) {
            if (validateRegisterInput(phone, password)) {
                LoginManager.this.rememberPassword = rememberPassword;
                loginWithAccount(phone, password);
            }
        }
    };

    private LoginManager() {
    }

    /**
     * Lazy and unsynchronized, so it should be called from one thread; the first call also fixes
     * the Looper that both Handler fields use.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Restarts countdown timer 1, the same timer that handleRegisterResult restarts after a
     * registration with quickLogin off.
     */
    private void onPhoneCodeSuccess(VerifyCode verifCode) {
        Logger.debug(TAG, "#getPhoneCodeSuccess  verifyCode= " + verifCode.toString());
        ToastHelper.showMessageOnUi(activity, "验证码发送成功\u3000请注意查收");
        CountdownTimerFactory.getTimerByType(1).restart();
    }

    /**
     * Accepts 6 to 15 ASCII letters, digits or underscores: "abc_123" passes, while "abc-123" and
     * "abcde" fail.
     */
    private boolean isValidPassword(String password) {
        Pattern p = Pattern.compile("^[a-zA-Z0-9_]{6,15}$");
        Matcher m = p.matcher(password);
        boolean isPassword = m.matches();
        if (!isPassword) {
            return false;
        }
        return true;
    }

    /**
     * Starts the flow through LoginModel.queryBindAccount(true) and shows a loading indicator with
     * empty text; messageHandler dismisses LoadingManager on a login success or error.
     */
    public void showLogin(Activity activity) {
        this.activity = activity;
        quickLogin = true;
        rememberPassword = true;
        LoginModel.getInstance().queryBindAccount(true);
        LoadingManager.getInstance().show(activity, "");
    }

    /**
     * Needs ChannelGameInfo to be ready; otherwise only the XG_Public_Hint_1 toast appears. The
     * first stored account prefills the dialog, with its token in the password field, and with no
     * stored accounts both stay empty. quickLogin is cleared here, and the registration listeners
     * set it again when opened.
     */
    public void startAccountLogin(Activity activity) {
        this.activity = activity;
        if (ChannelGameInfo.getInstance().isReady()) {
            LinkedList<UserInfo> userInfos = UserAccountStore.getAccounts(activity);
            String userId = "";
            String token = "";
            if (userInfos != null && userInfos.size() != 0) {
                UserInfo lastestUserInfo = userInfos.getFirst();
                userId = lastestUserInfo.getUserId();
                token = lastestUserInfo.getToken();
            }
            quickLogin = false;
            rememberPassword = true;
            loginDialog = new LoginDialog.Builder()
                    .setAccount(userId)
                    .setPassword(token)
                    .setCredentialCallback(credentialCallback)
                    .setForgetPasswordListener(forgetPasswordListener)
                    .setRegisterListener(registerButtonListener)
                    .setThirdPartyLoginListener(thirdPartyLoginListener)
                    .setSwitchListener(switchListener)
                    .setKeyListener(keyListener)
                    .setCancelListener(cancelListener)
                    .show(activity, activity.getFragmentManager());

            // The platform query is posted after loginDialog is assigned, because updatePlatforms
            // forwards the flags only to a non-null loginDialog.
            requestPlatforms();
        } else {
            ToastHelper.showMessageOnUi(activity,
                    String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Hint_1"))));
        }
    }


    /**
     * Records the activity for later toasts and only starts YKHWBindThirdAccountActivity.
     */
    public void openBindThirdAccount(Activity activity) {
        this.activity = activity;
        Intent intent = new Intent(activity, YKHWBindThirdAccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Records the activity for later toasts and only starts YKHWSwitchAccountActivity.
     */
    public void openSwitchAccount(Activity activity) {
        this.activity = activity;
        Intent intent = new Intent(activity, YKHWSwitchAccountActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Reads the account stored under "saved_account" and the token under "token". The reply is
     * handled by messageHandler, which also dismisses the loading indicator shown here on login
     * success or error.
     */
    public void loginWithSavedToken(Activity activity) {
        this.activity = activity;
        String account = UserAccountStore.getUserInfo("saved_account", activity);
        String token = UserAccountStore.getUserInfo("token", activity);

        AutoLoginProcess autoLoginTask = new AutoLoginProcess();
        autoLoginTask.setAccount(account);
        autoLoginTask.setToken(token);
        autoLoginTask.post(messageHandler);
        LoadingManager.getInstance().show(activity, "");
    }

    /**
     * Used by credentialCallback for login; the first failing check toasts its resource string and
     * returns false. Example: "12345" stops at XG_Login_Hint_6, and "123456" with password "abc"
     * stops at XG_Login_Hint_8.
     */
    public Boolean validateRegisterInput(String phone, String password) {
        if (StringUtils.isEmptyOrNullString(phone)) {
            ToastHelper.showMessageOnUi(activity,
                    String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_5"))));
            return false;
        }
        if (phone.trim().length() < 6) {
            ToastHelper.showMessageOnUi(activity,
                    String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_6"))));
            return false;
        }
        if (StringUtils.isEmptyOrNullString(password)) {
            ToastHelper.showMessageOnUi(activity,
                    String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_7"))));
            return false;
        }
        if (!isValidPassword(password)) {
            ToastHelper.showMessageOnUi(activity,
                    String.format(activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Login_Hint_8"))));
            return false;
        }
        return true;
    }

    /**
     * The first argument is the account and the third the verification code. The account must be 1
     * followed by ten digits, or pass ValidationRules.isEmail: "10000000000" passes, and a
     * 10-digit number fails unless it is an email. The code is checked only for being non-empty.
     */
    public Boolean validateLoginInput(String phoneCode, String password, String phoneCodeInput) {
        if (StringUtils.isEmptyOrNullString(phoneCode)) {
            ToastHelper.showMessageOnUi(activity, "请输入手机号或邮箱");
            return false;
        }

        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(phoneCode);
        boolean isPhone = m.matches();
        if (!isPhone && !ValidationRules.isEmail(phoneCode)) {
            ToastHelper.showMessageOnUi(activity, "手机号或邮箱格式不正确");
            return false;
        }

        if (StringUtils.isEmptyOrNullString(password)) {
            ToastHelper.showMessageOnUi(activity, "请输入密码");
            return false;
        }
        if (!Pattern.compile("^[a-zA-Z0-9_]{6,15}$").matcher(password).matches()) {
            ToastHelper.showMessageOnUi(activity, "密码格式不正确");
            return false;
        }
        if (StringUtils.isEmptyOrNullString(phoneCodeInput)) {
            ToastHelper.showMessageOnUi(activity, "验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Applies the same account rule as validateLoginInput and toasts its own messages;
     * accountFocusListener and loginCallback.showDialog rely on it having shown the reason.
     */
    protected boolean isValidAccount(String account) {
        if (StringUtils.isEmptyOrNullString(account)) {
            ToastHelper.showMessageOnUi(activity, "手机号或邮箱不能为空");
            return false;
        }
        boolean isPhone = account.matches("^1[0-9]{10}$");
        if (!isPhone && !ValidationRules.isEmail(account)) {
            ToastHelper.showMessageOnUi(activity, "请输入正确的手机号码或邮箱地址");
            return false;
        }

        return true;
    }

    /**
     * Acts only on the back key's ACTION_UP, so one press cancels once; returning true consumes
     * that event, while ACTION_DOWN returns false.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancelLogin();
                return true;
            }
            return false;
        }
    };

    /**
     * All four closes share one try, so an exception from one skips the ones after it; the fields
     * keep their references after dismissal.
     */
    public void dismissDialogs() {
        try{
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            if (null != loginDialog) {
                loginDialog.dismiss();
            }
            if (null != registerDialog) {
                registerDialog.dismiss();
            }
            if (null != tipDialog) {
                tipDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.debug(TAG,"dismisDialog error:"+e.toString());
        }
    }

    /**
     * A channel code of "1" counts as success. Anything else reports failure to LoginModel without
     * a toast. rememberPassword as it stands when the reply arrives becomes the second flag.
     */
    protected void handleLoginResult(GameOrder loginResult) {
        Logger.info(TAG, "Account = " + loginResult.getRemark());
        if ("1".equals(loginResult.getChannelCode())) {
            LoginModel.getInstance().handleLoginResult(true, rememberPassword, false, false, loginResult, "");
        } else {
            LoginModel.getInstance().onLoginFailed();
        }
    }

    private void requestPlatforms() {
        PlatformQueryProcess req = new PlatformQueryProcess();
        req.post(platformHandler);
    }

    /**
     * Each flag is true when its two-letter code appears anywhere in the string: "fc,gp" enables
     * Facebook and Google and clears all the others. The flags are static in ValidationRules, so
     * they outlive the dialog. The arguments to loginDialog.updatePlatforms follow their own
     * order, with qq before wechat before baidu.
     */
    private void updatePlatforms(String platforms) {
        ValidationRules.weiboEnabled = platforms.contains("wb");
        ValidationRules.baiduEnabled = platforms.contains("bd");
        ValidationRules.qqEnabled = platforms.contains("qq");
        ValidationRules.wechatEnabled = platforms.contains("wx");
        ValidationRules.facebookEnabled = platforms.contains("fc");
        ValidationRules.twitterEnabled = platforms.contains("tw");
        ValidationRules.lineEnabled = platforms.contains("ln");
        ValidationRules.googleEnabled = platforms.contains("gp");
        ValidationRules.amazonEnabled = platforms.contains("aw");
        if (loginDialog != null) {
            loginDialog.updatePlatforms(ValidationRules.weiboEnabled, ValidationRules.qqEnabled,
                    ValidationRules.wechatEnabled, ValidationRules.baiduEnabled, ValidationRules.facebookEnabled,
                    ValidationRules.twitterEnabled, ValidationRules.lineEnabled, ValidationRules.googleEnabled,
                    ValidationRules.amazonEnabled);
        }
    }

    /**
     * Reports failure before closing the dialogs; TransparencyActivity.instance is dismissed only
     * when one exists.
     */
    private void cancelLogin() {
        LoginModel.getInstance().onLoginFailed();
        dismissDialogs();
        if (TransparencyActivity.instance != null) {
            TransparencyActivity.instance.dismissActivity();
        }
    }

    /**
     * Posts a RegisterMailProcess with account, password and code; the reply goes to
     * messageHandler.
     */
    private void loginByPhone(String phone, String pwdOne, String phoneCode, String nickName) {
        RegisterMailProcess process = new RegisterMailProcess();
        process.setAccount(phone);
        process.setPassword(pwdOne);
        process.setCode(phoneCode);
        process.post(messageHandler);
    }

    /**
     * Posts a RegisterPhoneProcess with account, password and code; the reply goes to
     * messageHandler.
     */
    private void loginByEmail(String phone, String pwdOne, String phoneCode, String nickName) {
        RegisterPhoneProcess process = new RegisterPhoneProcess();
        process.setAccount(phone);
        process.setPassword(pwdOne);
        process.setCode(phoneCode);
        process.post(messageHandler);
    }

    /**
     * Reached from credentialCallback and, with the mobile and email fields, from
     * handleRegisterResult; the reply arrives at messageHandler.
     */
    private void loginWithAccount(String account, String password) {
        Logger.info(TAG, "string_name = " + account);
        AccountLoginProcess accountLoginProcess = new AccountLoginProcess();
        accountLoginProcess.setAccount(account);
        accountLoginProcess.setPassword(password);
        accountLoginProcess.post(messageHandler);
    }

    /**
     * Called only from registerCallback once all its checks pass; the reply goes to
     * messageHandler.
     */
    private void registerAccount(String phone, String pwdOne) {
        RegisterUserProcess req = new RegisterUserProcess();
        req.setAccount(phone);
        req.setPassword(pwdOne);
        req.post(messageHandler);
    }
}
