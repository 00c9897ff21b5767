/*
 * Drives the phone-number sign-in screen: the user enters a number and a six-digit SMS code, or
 * picks a third-party account, and every route ends in a MultiRoomPresenter request whose reply
 * arrives in RequestSuccess or RequestError. A shared TextWatcher keeps the send-code and login
 * buttons in step with the inputs. The country picker result changes the region used for
 * validation and the number's maximum length. Third-party callbacks first store the platform, user
 * id and related values in the third* fields, because a 1021 reply later hands those same values
 * to the one-tap bind flow in AliLoginUtils or to ThirdBindPhoneActivity. The agreement checkbox
 * gates both login paths, and its state is persisted and restored on resume.
 */
package com.milelia.murdermystery.module.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.ConfirmDialog;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.FacebookLoginUtilDialog;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.model.SendSmsCode;
import com.milelia.murdermystery.module.multiroom.utils.AliLoginUtils;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.utils.AgreementTextUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.LoginManager;
import com.milelia.murdermystery.utils.ProtocolUtils;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.IBaseView;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.ToastUtil;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements IBaseView so the presenter can report replies here, and AliLoginUtils.FastCallback so
 * the one-tap bind flow can return its token or failure.
 */
public class LoginByPhoneActivity extends BaseActivity implements IBaseView, AliLoginUtils.FastCallback {

    private ClearEditText phoneEdit;
    private EditText codeEdit;
    /**
     * Last trimmed phone text, refreshed by the watcher and the click handlers; read again when
     * the SMS-sent toast is built and when opening the password screen.
     */
    private String phoneNumber;
    private Button loginButton;
    private Button sendCodeButton;
    /**
     * Non-null only while a resend countdown runs; cancelCountDown nulls it so the next SMS reply
     * starts a fresh timer.
     */
    private CountDownTimer countDownTimer;
    private View thirdLastContainer;

    private MultiRoomPresenter presenter;
    private GoogleSignInClient googleSignInClient;

    /**
     * Identity from the most recent third-party sign-in; kept so a 1021 reply or the later token
     * callback can pass the same values on. Stays null until some third-party sign-in succeeds.
     */
    private String thirdLoginType;
    private String thirdUserId;
    private String thirdAccessToken;
    private String thirdSecondId;
    private String thirdExtraValue;

    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView facebookIcon;
    private ImageView twitterIcon;
    private ImageView googleIcon;
    private ImageView lastLoginIndicator;
    private Intent googleSignInIntent;
    private AliLoginUtils aliLoginUtils;
    private TextView userProtocolText;
    private TextView privacyProtocolText;

    private CheckBox agreeCheckBox;

    private TextView countryCodeText;
    /**
     * Region used for phone validation and request ids; starts at the default and is replaced only
     * by a non-null country picker result.
     */
    private CountryRegion countryRegion  = CountryRegion.defaultCountryRegion();
    private TwitterAuthClient twitterAuthClient;
    private ActivityResultLauncher<Intent> googleSignInLauncher;
    private ActivityResultLauncher<Intent> countryPickerLauncher;
    /**
     * One handler for the password link, send-code, login, both protocol texts and back; most
     * branches compare view ids, but the protocol texts are matched by reference.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_login_pwd) {
                LoginByPwdActivity.start(mActivity, countryRegion, phoneNumber);
            } else if (v.getId() == sendCodeButton.getId()) {
                phoneNumber = phoneEdit.getText().toString().trim();
                // An invalid number for the chosen area code stops here before any request is
                // sent.
                if (!CommonUtil.isValidPhone(phoneNumber, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                codeEdit.requestFocus();
                codeEdit.setFocusableInTouchMode(true);
                String code = codeEdit.getText().toString().trim();
                // Same selected-state rule as the watcher: selected only for a valid number plus a
                // code of exactly 6 characters, so a 5-character code leaves it unselected.
                if (!CommonUtil.isValidPhone(phoneNumber, countryRegion.getAreaCode()) || code.length() != 6) {
                    loginButton.setSelected(false);
                } else {
                    loginButton.setSelected(true);
                }
                // Sends the region id rather than the area code; a successful reply comes back as
                // a SendSmsCode model in RequestSuccess, which starts the countdown.
                presenter.sendSmsCode(phoneNumber, countryRegion.getId());
            } else if (v.getId() == R.id.btn_login) {
                // Returns with no effect while CommonUtil.isClickWithinInterval(3000) is true;
                // this check comes before the agreement check.
                if (CommonUtil.isClickWithinInterval(3000)) return;
                // Without agreement the dialog is shown instead; accepting it ticks the box but
                // does not resume the login, so the user must tap again.
                if (!agreeCheckBox.isChecked()) {
                    showAgreementDialog();
                    return;
                }
                phoneNumber = phoneEdit.getText().toString().trim();
                if (!CommonUtil.isValidPhone(phoneNumber, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                String smsCode = codeEdit.getText().toString().trim();
                // Only emptiness is checked here, so a code of any nonzero length is sent, even
                // though the button's selected look requires exactly 6 characters.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast(R.string.input_sms_code);
                    return;
                }
                // A successful reply arrives as a LoginModel and is handed to
                // LoginManager.loginIm.
                presenter.loginByPhone(phoneNumber, smsCode, countryRegion.getId());
            } else if (v == userProtocolText) {
                ProtocolUtils.openUserProtocol(mActivity);
            } else if (v == privacyProtocolText) {
                ProtocolUtils.openPrivacyProtocol(mActivity);
            } else if (v.getId() == R.id.iv_back) {
                finish();
            }
        }
    };


    /**
     * Attached to both edit texts, so a change in either re-evaluates both buttons.
     */
    private TextWatcher phoneCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            phoneNumber = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // For example, a valid number with the code 12345 keeps the login button unselected
            // until a sixth character is typed.
            if (!CommonUtil.isValidPhone(phoneNumber, countryRegion.getAreaCode()) || code.length() != 6) {
                loginButton.setSelected(false);
            } else {
                loginButton.setSelected(true);
            }

            phoneNumber = phoneEdit.getText().toString().trim();
            // The send button follows number validity alone; while a countdown runs, each tick
            // disables it again, so an edit here is overridden within a second.
            if (CommonUtil.isValidPhone(phoneNumber, countryRegion.getAreaCode())) {
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The country launcher is registered before the views are built, since
        // registerForActivityResult must be called before the activity is started. initViews must
        // run before initListener and initData because both use the fields it fills.
        setContentView(R.layout.activity_login_by_phone);
        DoBestUtils.enterPage("phonenum_login","更换其他手机号登录页");
        countryPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled or empty picker result keeps the current region and filters.
                    if (result.getResultCode() != RESULT_OK) return;
                    if (result.getData() == null) return;
                    CountryRegion country = result.getData().getParcelableExtra(ChooseCountryActivity.EXTRA_SELECTED_COUNTRY);
                    if (country != null) {
                        countryRegion = country;
                        // Chinese numbers are capped at 11 characters and all others at 20;
                        // setFilters replaces whatever filters the field had.
                        if (countryRegion.isChina()) {
                            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        countryCodeText.setText(countryRegion.getShowAreaCode());
                    }
                }
        );
        initViews();
        initListener();
        initData();
    }

    /**
     * Builds a sign-in client that requests email and registers the launcher whose result feeds
     * loginWithGoogleAccount. It also caches the sign-in intent that each Google tap reuses.
     */
    private void initGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    // Any result other than RESULT_OK, or an unsuccessful task, ends silently with
                    // no toast.
                    if (result.getResultCode() == RESULT_OK) {
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        if (!task.isSuccessful()) return;
                        GoogleSignInAccount account = task.getResult();
                        loginWithGoogleAccount(account);
                    }
                }
        );
        googleSignInIntent = googleSignInClient.getSignInIntent();
    }

    /**
     * Wires the five platform icons to one listener and hides each icon whose app or service is
     * not available; this runs from initViews, so still within onCreate.
     */
    private void initThirdPartyViews() {
        qqIcon = findViewById(R.id.iv_qq);
        wechatIcon = findViewById(R.id.iv_wechat);
        facebookIcon = findViewById(R.id.iv_facebook);
        twitterIcon = findViewById(R.id.iv_twitter);
        googleIcon = findViewById(R.id.iv_google);
        lastLoginIndicator = findViewById(R.id.third_last);

        initGoogleSignIn();
        initTwitterSdk();
        View.OnClickListener thirdClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is checked before the click interval here, the reverse of the login
                // button's order.
                if (!agreeCheckBox.isChecked()) {
                    showAgreementDialog();
                    return;
                }
                if (CommonUtil.isClickWithinInterval(3000)) return;

                // Type codes passed on are 3 for QQ, 2 for WeChat and 4 for Facebook; Twitter
                // sends 5 and Google 6 from their own methods. The same numbers are read back from
                // last_login_type in showLastLoginType.
                if (v.getId() == qqIcon.getId()) {
                    loginWithThirdParty(SHARE_MEDIA.QQ, "qq", 3);
                } else if (v.getId() == wechatIcon.getId()) {
                    loginWithThirdParty(SHARE_MEDIA.WEIXIN, "wechat", 2);
                } else if (v.getId() == facebookIcon.getId()) {
                    loginWithThirdParty(SHARE_MEDIA.FACEBOOK, "facebook", 4);
                } else if (v.getId() == googleIcon.getId()) {
                    // Play services availability is checked again at tap time rather than relying
                    // on the check that decided the icon's visibility.
                    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
                    int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mActivity);
                    if (resultCode == ConnectionResult.SUCCESS) {
                        googleSignInLauncher.launch(googleSignInIntent);
                    } else {
                        // A resolvable error shows the platform's error dialog and returns;
                        // otherwise, or when no dialog is returned, a server-error toast is shown.
                        if (googleApiAvailability.isUserResolvableError(resultCode)) {
                            Dialog dialog = googleApiAvailability.getErrorDialog(mActivity, resultCode, 1);
                            if (dialog != null) {
                                dialog.show();
                                return;
                            }
                        }
                        ToastUtils.showToast(R.string.google_server_error);
                    }
                } else if (v.getId() == twitterIcon.getId()) {
                    loginWithTwitter();
                }
            }
        };

        qqIcon.setOnClickListener(thirdClickListener);
        wechatIcon.setOnClickListener(thirdClickListener);
        facebookIcon.setOnClickListener(thirdClickListener);
        googleIcon.setOnClickListener(thirdClickListener);
        twitterIcon.setOnClickListener(thirdClickListener);

        // QQ counts as installed if either of the two packages is present.
        boolean isQQInstalled = CommonUtil
                .isAppInstalled(mActivity, "com.tencent.qqlite") ||
                CommonUtil.isAppInstalled(mActivity, "com.tencent.mobileqq");
        qqIcon.setVisibility(isQQInstalled ? View.VISIBLE : View.GONE);

        boolean isWechatInstalled = CommonUtil.isAppInstalled(mActivity, "com.tencent.mm");
        wechatIcon.setVisibility(isWechatInstalled ? View.VISIBLE : View.GONE);

        boolean isTwitterInstalled = CommonUtil
                .isAppInstalled(mActivity, "com.twitter.android");// Twitter应用
        if (isTwitterInstalled) {
            initTwitterSdk();
        }
        twitterIcon.setVisibility(isTwitterInstalled ? View.VISIBLE : View.GONE);

        boolean isFacebookInstalled = CommonUtil
                .isAppInstalled(mActivity, "com.facebook.katana");
        facebookIcon.setVisibility(isFacebookInstalled ? View.VISIBLE : View.GONE);

        // The Google icon is shown when services are available, or when the error is resolvable
        // and an error dialog can be built, which a later tap then shows.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mActivity);
        boolean isGoogleInstalled = resultCode == ConnectionResult.SUCCESS;

        if (!isGoogleInstalled && googleApiAvailability.isUserResolvableError(resultCode)) {
            Dialog dialog = googleApiAvailability.getErrorDialog(mActivity, resultCode, 1);
            isGoogleInstalled = dialog != null;
        }

        if (isGoogleInstalled) {
            initGoogleSignIn();
        }

        googleIcon.setVisibility(isGoogleInstalled ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the key and secret from string resources and initialises the Twitter kit through the
     * static Twitter.initialize, with debug logging and debug mode on.
     */
    private void initTwitterSdk() {
        String key = getString(R.string.twitter_app_id);
        String secret = getString(R.string.twitter_secret);
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))//输出调试信息
                .twitterAuthConfig(new TwitterAuthConfig(key, secret))//传入AK 和SECRET
                .debug(true)//打开调试模式
                .build();
        Twitter.initialize(config);
    }

    /**
     * Facebook (type code 4) goes through FacebookLoginUtilDialog, and every other platform goes
     * through UmengUtility. Both success paths store the identity in the third* fields before
     * calling presenter.loginByThird, whose reply reaches RequestSuccess.
     */
    private void loginWithThirdParty(SHARE_MEDIA platform, String typeName, int typeCode) {

        if (typeCode == 4) {
            FacebookLoginUtilDialog facebookLoginUtilDialog = new FacebookLoginUtilDialog();
            facebookLoginUtilDialog.setSuccessListener(new Function1<LoginResult, Unit>() {
                @Override
                public Unit invoke(LoginResult loginResult) {
                    thirdLoginType = typeName;
                    thirdUserId = loginResult.getAccessToken().getUserId();
                    thirdAccessToken = loginResult.getAccessToken().getToken();
                    // Facebook logins carry an empty second id and extra value.
                    thirdSecondId = "";
                    thirdExtraValue = "";
                    presenter.loginByThird(typeName, typeCode, thirdUserId, thirdSecondId, thirdExtraValue);
                    return null;
                }

            });
            facebookLoginUtilDialog.show(getSupportFragmentManager());
            return;
        }

        UmengUtility.umengLoginWithPlatform(mActivity, platform, new UmengUtility.UmengCallBackLisener() {
            @Override
            public void onCompletele(String uid, String accessToken, String secondId, String extraValue) {
                thirdLoginType = typeName;
                thirdUserId = uid;
                thirdAccessToken = accessToken;
                thirdSecondId = secondId;
                thirdExtraValue = extraValue;
                presenter.loginByThird(typeName, typeCode, uid, secondId, extraValue);
            }
        });

    }


    /**
     * Called only from initData, when an earlier login is still recorded.
     */
    private void logoutIm() {
        EMClient.getInstance().logout(true);
    }

    /**
     * Clears any existing session so this screen starts logged out, initialises push, then
     * prefills the number saved under the phone key and enables the send button from it.
     */
    private void initData() {
        if (CommonUtil.isLogin()) {
            logoutIm();
            CommonUtil.clearLoginInfo();
        }
        PushManager.getInstance().initialize(mActivity);

        String phone = AppConfigPreferences.getInstance().getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            // initListener has already attached the watcher, so this setText also runs it and
            // updates both buttons.
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
            phoneEdit.requestFocus();
        }

        phoneNumber = phoneEdit.getText().toString().trim();
        if (CommonUtil.isValidPhone(phoneNumber, countryRegion.getAreaCode())) {
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
        }

        // The presenter receives this activity as its view, so its replies land in RequestSuccess
        // and RequestError.
        presenter = new MultiRoomPresenter(this);
        aliLoginUtils = new AliLoginUtils();
        // A failure to initialise the one-tap helper is only printed; aliLoginUtils stays non-null
        // and is still consulted on a 1021 reply.
        try {
            aliLoginUtils.init(LoginByPhoneActivity.this, new WeakReference<>(LoginByPhoneActivity.this), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both edit texts share phoneCodeWatcher; onDestroy removes it from both.
     */
    private void initListener() {
        sendCodeButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        userProtocolText.setOnClickListener(clickListener);
        privacyProtocolText.setOnClickListener(clickListener);
        codeEdit.addTextChangedListener(phoneCodeWatcher);
        phoneEdit.addTextChangedListener(phoneCodeWatcher);
    }

    /**
     * Finds the views, shows the default area code, and opens ChooseCountryActivity through
     * countryPickerLauncher when the code is tapped. It ends by setting up the third-party icons.
     */
    private void initViews() {
        findViewById(R.id.tv_login_pwd).setOnClickListener(clickListener);
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        sendCodeButton = findViewById(R.id.btn_code);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        loginButton = findViewById(R.id.btn_login);
        thirdLastContainer = findViewById(R.id.third_last);
        userProtocolText = findViewById(R.id.tv_user_protocol);
        privacyProtocolText = findViewById(R.id.tv_private_protocol);
        agreeCheckBox = findViewById(R.id.cb_pb);
        countryCodeText = findViewById(R.id.tv_country_code);
        countryCodeText.setText(countryRegion.getShowAreaCode());
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryPickerLauncher.launch(new Intent(LoginByPhoneActivity.this, ChooseCountryActivity.class));
            }
        });

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is persisted, including the programmatic ones from onResume and
                // from the agreement dialog.
                AppPrefs.setLoginAgreementChecked(isChecked);
            }
        });
        initThirdPartyViews();
    }

    /**
     * Creates a new auth client on each tap and keeps it in twitterAuthClient so onActivityResult
     * can forward the result to it. A failure only prints the exception.
     */
    private void loginWithTwitter() {
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException exception) {
                exception.printStackTrace();
            }

            @Override
            public void success(Result<TwitterSession> result) {
                TwitterAuthToken authToken = result.data.getAuthToken();
                String userName = result.data.getUserName();
                // The numeric user id is turned into a string, and the same value fills both the
                // user id and the second id.
                String id = result.data.getUserId() + "";
                Log.i("userName", userName);
                Log.i("userId", id);
                thirdLoginType = "twitter";
                thirdUserId = result.data.getUserId() + "";
                thirdAccessToken = authToken.token;
                thirdSecondId = result.data.getUserId() + "";
                thirdExtraValue = "";
                presenter.loginByThird(thirdLoginType, 5, thirdUserId, thirdSecondId, thirdExtraValue);
            }

        });
    }

    /**
     * Does nothing when no timer exists; nulling the field marks that no countdown is active.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Forwards results to the Umeng share API and, once a Twitter login was started, to its auth
     * client. The Google and country flows return through their own launchers instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closes the one-tap page, stops the countdown so its ticks no longer touch the button, and
     * detaches the shared watcher before the base class destroy.
     */
    @Override
    protected void onDestroy() {
        onCloseAli();
        cancelCountDown();
        codeEdit.removeTextChangedListener(phoneCodeWatcher);
        phoneEdit.removeTextChangedListener(phoneCodeWatcher);
        super.onDestroy();
    }

    @Override
    public void RequestError(Throwable ex) {
        // Runs the base handling first, then toasts the throwable's message.
        super.RequestError(ex);
        ToastUtil.showMessageToast(ex.getMessage());
    }

    /**
     * Branches on the reply code. 1000 is a success that is dispatched by model type, 1021 sends a
     * third-party user to phone binding, and any other code just shows the server message.
     */
    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 1000) {
            if (baseModel instanceof SendSmsCode) {
                ToastUtil.showMessageToast(StringUtils.getString(R.string.format_sms_code_send_to, phoneNumber));
                cancelCountDown();
                // A 60-second countdown ticking each second; with 59800 ms left it shows 59,
                // because integer division drops the remainder. The old timer is cancelled first,
                // so two timers never update the button at once.
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long count = millisUntilFinished / 1000;
                        sendCodeButton.setText(StringUtils.getString(R.string.regain_get_sms_code, count));
                        sendCodeButton.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the default text and enables the button, then clears the timer
                        // field.
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText(R.string.send_sms_code);
                        cancelCountDown();
                    }
                }.start();
            } else if (baseModel instanceof LoginModel) {
                LoginManager.getInstance().loginIm((LoginModel) baseModel, this);
            }
        } else if (baseModel.code == 1021) {
            // The third* fields from the last third-party callback are the identity to bind. The
            // one-tap page is used when supported; otherwise ThirdBindPhoneActivity receives the
            // same values.
            ToastUtil.showMessageToast(baseModel.msg);
            if (aliLoginUtils.enableSupport()) {
                DoBestUtils.enterPage("phonenum_binding", "一键绑定页面");
                aliLoginUtils.start(mActivity);
            } else {
                ThirdBindPhoneActivity.start(mActivity, thirdLoginType, thirdUserId, thirdSecondId, thirdExtraValue);
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }
    }

    /**
     * Waits for layout before positioning: while the root width is 0, it reposts itself on the
     * icon's queue, because updateLastLoginIndicator needs measured widths and x positions.
     */
    private void showLastLoginType() {
        if (googleIcon == null) return;
        if (googleIcon.getRootView().getWidth() == 0) {
            googleIcon.post(new Runnable() {
                @Override
                public void run() {
                    showLastLoginType();
                }
            });
            return;
        }
        // Code 1 hides the indicator, and 2 to 6 align it with the matching icon. 0, meaning
        // nothing stored, and any other value leave it unchanged.
        int lastLoginType = AppConfigPreferences.getInstance().getInt("last_login_type", 0);
        if (lastLoginType == 1) {
            updateLastLoginIndicator(null, false);
        } else if (lastLoginType == 3) {
            updateLastLoginIndicator(qqIcon, true);
        } else if (lastLoginType == 2) {
            updateLastLoginIndicator(wechatIcon, true);
        } else if (lastLoginType == 5) {
            updateLastLoginIndicator(twitterIcon, true);
        } else if (lastLoginType == 4) {
            updateLastLoginIndicator(facebookIcon, true);
        } else if (lastLoginType == 6) {
            updateLastLoginIndicator(googleIcon, true);
        }
    }

    /**
     * Centres the indicator horizontally on the target with x = targetX - indicatorWidth/2 +
     * targetWidth/2. For example, a target at 200 px that is 48 wide, with a 60-wide indicator,
     * gives 200 - 30 + 24 = 194.
     */
    private void updateLastLoginIndicator(View targetView, boolean show) {
        if (show && targetView != null) {
            lastLoginIndicator.setVisibility(View.VISIBLE);

            float indicatorWidth = lastLoginIndicator.getWidth();
            float targetWidth = targetView.getWidth();
            float targetX = targetView.getX();
            float indicatorX = targetX - (indicatorWidth / 2) + (targetWidth / 2);

            lastLoginIndicator.setX(indicatorX);
        } else {
            lastLoginIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the saved agreement state each time the screen returns, and recomputes the
     * last-login indicator.
     */
    @Override
    public void onResume() {
        super.onResume();
        agreeCheckBox.setChecked(AppPrefs.isLoginAgreementChecked());
        showLastLoginType();
    }

    /**
     * Builds clickable user and privacy links inside the message. The positive button dismisses
     * the dialog and ticks the checkbox, which also persists the choice through the change
     * listener.
     */
    private void showAgreementDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(mActivity);
        SpannableStringBuilder spannableStringBuilder = AgreementTextUtils.buildAgreementText(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ProtocolUtils.openUserProtocol(mActivity);
                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ProtocolUtils.openPrivacyProtocol(mActivity);
                    }
                }
        );


        dialog.setContent(StringUtils.getString(R.string.dialog_default_tip),
                spannableStringBuilder,
                StringUtils.getString(R.string.cancel),
                StringUtils.getString(R.string.agreen_and_continue));
        dialog.initDialogStyle();
        dialog.show();
        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onClickNegative() {
                dialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                dialog.dismiss();
                agreeCheckBox.setChecked(true);
            }
        });
    }

    /**
     * The close is posted through runOnUiThread, while the bind request is sent directly with a
     * null phone, the token, the stored third-party identity and the region id.
     */
    @Override
    public void onTokenSuccess(String token, boolean needRefreshToken) {
        if (aliLoginUtils != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aliLoginUtils.close();
                }
            });
        }
        presenter.bindThirdPhone(null, token, thirdLoginType, thirdUserId,
                thirdSecondId, thirdExtraValue, countryRegion.getId());
    }

    /**
     * Falls back to the manual binding screen with the same stored identity.
     */
    @Override
    public void onTokenFailed(String msg, boolean needRefreshToken) {
        if (aliLoginUtils != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aliLoginUtils.close();
                }
            });
        }
        ThirdBindPhoneActivity.start(mActivity, thirdLoginType, thirdUserId, thirdSecondId, thirdExtraValue);
    }

    @Override
    public void onCloseAli() {
        if (aliLoginUtils != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aliLoginUtils.close();
                }
            });
        }
    }

    @Override
    public void onPreTokenSuccess(String vendor, boolean needRefreshToken) {

    }

    @Override
    public void onPreTokenFailed(String vendor, String msg, boolean needRefreshToken) {

    }

    /**
     * Google uses type code 6, with the account id as both user id and second id; the id token is
     * kept in thirdAccessToken.
     */
    private void loginWithGoogleAccount(GoogleSignInAccount account) {
        thirdLoginType = "google";
        thirdUserId = account.getId();
        thirdAccessToken = account.getIdToken();
        thirdSecondId = account.getId();
        thirdExtraValue = "";
        presenter.loginByThird(thirdLoginType, 6, thirdUserId, thirdSecondId, thirdExtraValue);
    }
}
