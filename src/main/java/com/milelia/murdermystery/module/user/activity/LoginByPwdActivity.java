/*
 * Runs the phone-and-password login screen, which also offers QQ, WeChat, Facebook, Google and
 * Twitter sign-in; each of these paths ends in a request on the shared MultiRoomPresenter.
 * Password login checks the input and the agreement box, then calls loginByPwd. Third-party logins
 * store the returned identity in the third* fields before calling loginByThird. The presenter's
 * reply comes back through RequestSuccess: code 1000 hands the LoginModel to LoginManager, and
 * code 1021 starts phone binding through the one-tap AliLoginUtils flow or ThirdBindPhoneActivity,
 * both of which reuse the stored third* fields. countryRegion drives phone validation, the input
 * length limit and the region id sent with requests.
 */
package com.milelia.murdermystery.module.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.LoadingDialogHelper;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.utils.AliLoginUtils;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.LogRecorder;
import com.milelia.murdermystery.utils.LoginManager;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.utils.WebViewLauncher;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Serves as the presenter's SuccessListener and as the FastCallback for the one-tap phone binding
 * flow started in RequestSuccess.
 */
public class LoginByPwdActivity extends BaseActivity implements SuccessListener, AliLoginUtils.FastCallback {

    /**
     * Starts as the default region and is replaced by the launch extra or by the country picker
     * result. Its area code feeds phone validation in both the click handler and the watcher, and
     * its id is sent with loginByPwd and bindThirdPhone.
     */
    private CountryRegion countryRegion = CountryRegion.defaultCountryRegion();

    private Button loginButton;
    private ClearEditText phoneEdit;
    private EditText passwordEdit;
    private CheckBox pwdVisibleCheckBox;
    private TextView userProtocolText;

    private CheckBox agreeCheckBox;

    private TextView privateProtocolText;
    private View loginLayout;
    private MultiRoomPresenter presenter;
    /**
     * Set only by the login click handler from the trimmed field text; the watcher and onCreate
     * use local variables of the same name instead.
     */
    private String phone;
    private String password;
    private TextView forgetPwdText;

    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView twitterIcon;
    private ImageView facebookIcon;
    private ImageView googleIcon;
    private ImageView arrowIcon;
    private ActivityResultLauncher<Intent> googleSignInLauncher;
    private GoogleSignInClient googleSignInClient;
    /**
     * Built once in initGoogleSignIn and reused on every Google icon tap. It stays null when Play
     * services are neither ready nor resolvable, and in that case the Google icon is hidden.
     */
    private Intent googleSignInIntent;
    private TextView countryCodeText;
    private ActivityResultLauncher<Intent> countryPickerLauncher;

    /**
     * Keys shared by start(), which writes the extras, and onCreate, which reads them back.
     */
    private static final String REGION_EXTRA_KEY = "KEY_REGION";
    private static final String PHONE_EXTRA_KEY = "KEY_Phone";

    /**
     * Opens the screen with a preselected region and phone number. A null region keeps the
     * default, and an empty phone leaves the field to the number restored from preferences.
     */
    public static void start(Context context, CountryRegion region, String phone) {
        Intent intent = new Intent(context, LoginByPwdActivity.class);
        intent.putExtra(REGION_EXTRA_KEY, region);
        intent.putExtra(PHONE_EXTRA_KEY, phone);
        context.startActivity(intent);
    }

    private void gotoForgetPwd() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivityAnim(intent);
    }

    /**
     * Asks for the email scope with default sign-in and builds the sign-in intent once. It
     * registers a result launcher, so it has to run during setup: initViews calls it from
     * onCreate, before the activity starts, as the result API requires.
     */
    private void initGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        googleSignInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled or failed sign-in returns a code other than OK and is ignored
                    // without feedback. On OK, the account is read synchronously from the returned
                    // intent and passed to loginWithGoogle.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // 执行登录逻辑
                        loginWithGoogle(GoogleSignIn.getSignedInAccountFromIntent(data).getResult());
                    }
                }
        );
        googleSignInIntent = googleSignInClient.getSignInIntent();
    }
    private TwitterAuthClient twitterAuthClient;

    private AliLoginUtils aliLoginUtils;

    /**
     * Identity from the latest third-party login, written just before loginByThird. It is read
     * again when the server answers with code 1021, in the one-tap callbacks, and when opening
     * ThirdBindPhoneActivity. A new attempt overwrites the previous values.
     */
    private String thirdType, thirdOpenId, thirdToken, thirdUnionId, thirdExtra;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isUseTranslucent = true;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_login);
        // The region extra is applied before initViews, so the area code label shows it from the
        // first frame.
        CountryRegion regionExtra = intent.getParcelableExtra(REGION_EXTRA_KEY);
        if (regionExtra != null) {
            countryRegion = regionExtra;
        }
        // Handles the country picker result, and is registered in onCreate as the result API
        // requires. When a region is chosen, it changes the phone length limit (11 characters for
        // China, 20 otherwise) and updates the label. The button's selected state is not
        // recomputed for the new area code until the next edit, because the watcher only runs on
        // text changes.
        countryPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        CountryRegion extraCountryRegion =
                                result.getData().getParcelableExtra(ChooseCountryActivity.EXTRA_SELECTED_COUNTRY);
                        if (extraCountryRegion != null) {
                            countryRegion = extraCountryRegion;
                            if (countryRegion.isChina()) {
                                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            } else {
                                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                            }
                            countryCodeText.setText(countryRegion.getShowAreaCode());
                        }
                    }
                }
        );
        DoBestUtils.enterPage("account_login", "账号密码登录页面");
        // The order matters. initViews binds the views that initListener and initData use, and it
        // also registers the Google launcher before the activity starts.
        initViews();
        initListener();
        initData();
        // Applied after initData, so a phone passed in the intent overrides the one restored from
        // preferences. The length filter is set before setText, and setText runs its text through
        // that filter. For example, a 13-digit number under a China region keeps only its first 11
        // characters.
        String phone = intent.getStringExtra(PHONE_EXTRA_KEY);
        if (!TextUtils.isEmpty(phone)) {
            if (countryRegion.isChina()) {
                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            phoneEdit.setText(phone);
        }
    }

    private void initData() {
        // The activity is the presenter's listener, so every request issued here reports back
        // through RequestSuccess or RequestError.
        presenter = new MultiRoomPresenter(this);
        // If a user is still logged in, this signs out of the IM client and clears stored user
        // info, so the screen always starts from a logged-out state.
        if (CommonUtil.isLogin()) {
            logoutIm();
            CommonUtil.clearUserInfo();
        }
        PushManager.getInstance().initialize(mActivity);
        // Restores the last saved phone number, puts the cursor at its end and focuses the field,
        // so typing can continue right away.
        String phone = AppConfigPreferences.getInstance().getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
            phoneEdit.requestFocus();
        }

        // The one-tap helper is initialised here with a weak reference to this activity and
        // initialised again in RequestSuccess before each start.
        aliLoginUtils = new AliLoginUtils();
        aliLoginUtils.init(mActivity, new WeakReference<>(this), true);
    }

    private void logoutIm() {
        EMClient.getInstance().logout(true);
    }

    private void initListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: the 2000 ms click
                // interval, an empty phone, the phone format for the current area code, an empty
                // password, then the agreement box. Each failure except the first shows its own
                // toast or dialog.
                if (CommonUtil.isClickWithinInterval(2000)) {
                    return;
                }
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(R.string.please_input_phone);
                    return;
                }
                if (!CommonUtil.isValidPhone(phone, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(R.string.please_input_password);
                    return;
                }
                // Without agreement, this only shows the dialog. Accepting it ticks the box but
                // does not resend the login, so the user has to tap the button again.
                if (!agreeCheckBox.isChecked()) {
                    showAgreementDialog();
                    return;
                }
                // The region id goes with the credentials, and the reply arrives in RequestSuccess
                // or RequestError.
                presenter.loginByPwd(phone, password, countryRegion.getId());
            }
        });

        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoForgetPwd();
            }
        });

        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(mActivity, loginLayout);
            }
        });
        privateProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openWebUrlA(mActivity);
            }
        });
        userProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openWebUrlB(mActivity);
            }
        });
        // Both fields share one watcher, so an edit in either one re-evaluates the button's
        // selected state.
        phoneEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);

        // 点击'登录'文字返回上级界面
        findViewById(R.id.tv_login_pwd).setOnClickListener(v -> finish());
        // 密码是否可见选择框
        pwdVisibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 设置密码是否可见
                if(isChecked) {
                    // Switches between plain and masked text, then moves the cursor to the end so
                    // it stays after the last character.
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordEdit.setSelection(passwordEdit.length());
            }
        });
    }

    /**
     * Only toggles the button's selected state. The button stays clickable either way, and the
     * click handler runs its own full validation.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = phoneEdit.getText().toString().trim();
            // The button is selected only when the phone is valid for the current area code and
            // the trimmed password is non-empty. For example, a valid number with the password "a"
            // selects it, and deleting the "a" deselects it.
            boolean needLogin = CommonUtil.isValidPhone(phone, countryRegion.getAreaCode());
            boolean hasSetPwd = passwordEdit.getText().toString().trim().length() > 0;
            if (needLogin && hasSetPwd) {
                loginButton.setSelected(true);
            } else {
                loginButton.setSelected(false);
            }
        }
    };

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        loginButton = (Button) findViewById(R.id.btn_login);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_pwd);
        loginLayout = findViewById(R.id.ll_layout);
        privateProtocolText = (TextView) findViewById(R.id.tv_private_protocol);
        userProtocolText = (TextView) findViewById(R.id.tv_user_protocol);
        pwdVisibleCheckBox = (CheckBox) findViewById(R.id.ck_pwd);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_pb);

        countryCodeText = (TextView) findViewById(R.id.tv_country_code);

        // Shows the region already taken from the launch extra, because initViews runs after that
        // assignment.
        countryCodeText.setText(countryRegion.getShowAreaCode());
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginByPwdActivity.this, ChooseCountryActivity.class);
                countryPickerLauncher.launch(intent);
            }
        });

        // Stores every change of the box. onResume reads the value back, so the box shows the
        // stored state each time the screen returns.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setLoginAgreementChecked(isChecked);
            }
        });

        initThirdLoginIcons();
    }

    /**
     * Binds the five platform icons to one listener that dispatches on the view id. Each icon is
     * visible only when its client app is installed, or for Google when Play services are usable,
     * and the Twitter and Google SDKs are set up only in those cases.
     */
    private void initThirdLoginIcons() {
        qqIcon = (ImageView) findViewById(R.id.iv_qq);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);
        facebookIcon = (ImageView) findViewById(R.id.iv_facebook);
        twitterIcon = (ImageView) findViewById(R.id.iv_twitter);
        googleIcon = (ImageView) findViewById(R.id.iv_google);
        arrowIcon = (ImageView) findViewById(R.id.third_last);

        View.OnClickListener clicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is checked before the 3000 ms click interval, so an unchecked box
                // shows the dialog even on rapid taps.
                if (!agreeCheckBox.isChecked()) {
                    showAgreementDialog();
                    return;
                }
                if (CommonUtil.isClickWithinInterval(3000)) {
                    return;
                }
                if (v.getId() == qqIcon.getId()) {
                    // The third argument is the platform code for loginByThird: 3 QQ, 2 WeChat and
                    // 4 Facebook here, with 5 Twitter and 6 Google set in loginWithTwitter and
                    // loginWithGoogle. updateArrowByLastLogin matches the same numbers to icons.
                    loginByThirdPlatform(SHARE_MEDIA.QQ, "qq", 3);
                } else if (v.getId() == wechatIcon.getId()) {
                    loginByThirdPlatform(SHARE_MEDIA.WEIXIN, "wechat", 2);
                } else if (v.getId() == facebookIcon.getId()) {
                    loginByThirdPlatform(SHARE_MEDIA.FACEBOOK, "facebook", 4);
                } else if (v.getId() == googleIcon.getId()) {
                    // Availability is checked again at tap time. A resolvable error shows the Play
                    // services dialog with request code 1 instead of signing in, and an
                    // unresolvable error does nothing.
                    GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
                    int result = googleApi.isGooglePlayServicesAvailable(mActivity);
                    if (result == ConnectionResult.SUCCESS) {
                        googleSignInLauncher.launch(googleSignInIntent);
                    } else {
                        if (googleApi.isUserResolvableError(result)) {
                            Dialog dialog = googleApi.getErrorDialog(mActivity, result, 1);
                            if (null != dialog) {
                                dialog.show();
                            }
                        }
                    }
                } else if (v.getId() == twitterIcon.getId()) {
                    loginWithTwitter();
                }
            }
        };
        qqIcon.setOnClickListener(clicklistener);
        wechatIcon.setOnClickListener(clicklistener);
        facebookIcon.setOnClickListener(clicklistener);
        googleIcon.setOnClickListener(clicklistener);
        twitterIcon.setOnClickListener(clicklistener);

        // The QQ icon is shown if either of the two checked client packages is installed.
        boolean qqInstalled = CommonUtil.isAppInstalled(mActivity, "com.tencent.qqlite");
        boolean qqBInstalled = CommonUtil.isAppInstalled(mActivity, "com.tencent.mobileqq");
        qqIcon.setVisibility((qqInstalled || qqBInstalled) ? View.VISIBLE : View.GONE);
        boolean wechatInstalled = CommonUtil.isAppInstalled(mActivity, "com.tencent.mm");
        wechatIcon.setVisibility(wechatInstalled ? View.VISIBLE : View.GONE);
        boolean twitterInstalled = CommonUtil.isAppInstalled(mActivity, "com.twitter.android");
        if (twitterInstalled) {
            initTwitterSdk();
        }
        twitterIcon.setVisibility(twitterInstalled ? View.VISIBLE : View.GONE);
        boolean facebookInstalled = CommonUtil.isAppInstalled(mActivity, "com.facebook.katana");
        facebookIcon.setVisibility(facebookInstalled ? View.VISIBLE : View.GONE);
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(mActivity);
        // Google counts as available when Play services are ready, or when the error is resolvable
        // and a dialog can be built for it. Here the dialog is only created to test for that case
        // and is never shown.
        boolean googleAbaiable = false;
        if (result == ConnectionResult.SUCCESS) {
            googleAbaiable = true;
        } else {
            if (googleApi.isUserResolvableError(result)) {
                Dialog dialog = googleApi.getErrorDialog(mActivity, result, 1);
                if (null != dialog) {
                    googleAbaiable = true;
                }
            }
        }
        if (googleAbaiable) {
            initGoogleSignIn();
        }
        googleIcon.setVisibility(googleAbaiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the consumer key and secret from string resources and initialises Twitter with debug
     * logging. This runs only when the client is installed, and the Twitter icon is hidden
     * otherwise, so loginWithTwitter can only be reached after this setup.
     */
    private void initTwitterSdk() {
        String consumeKey = getString(R.string.twitter_app_id);
        String consumeSecret = getString(R.string.twitter_secret);
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(
                        consumeKey,
                        consumeSecret))
                .debug(true)
                .build();
        Twitter.initialize(config);
    }

    /**
     * Starts the platform's authorization through UmengUtility. On completion, it stores the
     * returned identity, including the token, in the third* fields and sends loginByThird. No
     * failure path is handled here.
     */
    private void loginByThirdPlatform(final SHARE_MEDIA platform, final String type, final int thirdType) {
        UmengUtility.umengLoginWithPlatform(mActivity, platform, new UmengUtility.UmengCallBackLisener() {
            @Override
            public void onCompletele(String openId, String token, String unionId, String extra) {
                LoginByPwdActivity.this.thirdType = type;
                LoginByPwdActivity.this.thirdOpenId = openId;
                LoginByPwdActivity.this.thirdToken = token;
                LoginByPwdActivity.this.thirdUnionId = unionId;
                LoginByPwdActivity.this.thirdExtra = extra;
                presenter.loginByThird(type, thirdType, openId, unionId, extra);
            }
        });
    }

    /**
     * Builds the agreement text with two clickable spans for the two documents. enableMessageLinks
     * lets the spans receive clicks inside the dialog. Tapping the positive button ticks the box,
     * and the box's listener then stores the agreement.
     */
    private void showAgreementDialog() {
        final CommonDialog dialog = new CommonDialog(mActivity);

        ClickableSpan privateProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openWebUrlA(mActivity);
            }
        };

        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openWebUrlB(mActivity);
            }
        };

        SpannableStringBuilder builder = SpannableTextUtils.buildAgreementText(privateProtocolSpan, userProtocolSpan);
        dialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip), builder, StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.agreen_and_continue));
        dialog.enableMessageLinks();
        dialog.show();
        dialog.setListener(new CommonDialog.OnButtonClickListener() {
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

    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        LogRecorder.recordLog("10005", "网络异常");
    }

    @Override
    public void RequestSuccess(BaseModel result) {
        // Code 1000 passes a LoginModel to LoginManager for the IM login, with this activity as
        // the listener. A result of any other type is ignored in this branch.
        if (result.code == 1000) {
            if (result instanceof LoginModel) {
                LoginModel loginModel = (LoginModel) result;
                LoginManager.getInstance().loginIm(loginModel, this);
            }
        } else if (result.code == 1021) {
            ToastUtil.showMessageToast(result.msg);
            if (aliLoginUtils.enableSupport()) {
                aliLoginUtils.init(mActivity, new WeakReference<>(this), true);
                aliLoginUtils.start(mActivity);
                DoBestUtils.enterPage("phonenum_binding", "一键绑定页面");
            } else {
                ThirdBindPhoneActivity.start(mActivity, thirdType, thirdOpenId, thirdUnionId, thirdExtra);
            }
        } else {
            // For any other code, the message is shown. Only LoginModel replies are also recorded
            // under code 10005.
            if (result instanceof LoginModel) {
                LogRecorder.recordLog("10005", result.msg);
            }
            ToastUtil.showMessageToast(result.msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UmengUtility so the QQ, WeChat and Facebook authorizations started
        // in loginByThirdPlatform can complete.
        UmengUtility.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneEdit != null) {
            // Releases the clearable field and drops the reference, then dismisses any loading
            // dialog that may still be showing.
            phoneEdit.release();
            phoneEdit = null;
        }
        LoadingDialogHelper.getInstance().dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the agreement box from preferences. setChecked fires the box's listener, which
        // writes the same value back.
        boolean isChecked = AppPrefs.isLoginAgreementChecked();
        agreeCheckBox.setChecked(isChecked);
        // 恢复最后一次点击的登录方式图标
        updateArrowByLastLogin();
    }

    /**
     * Positions the arrow under the icon of the last login type. If the Google icon has zero
     * width, meaning it has not been measured, another pass is queued on the icon, and the current
     * pass still runs with the widths it has. Value 1 hides the arrow, 2 to 6 select icons, and 0
     * or any other value leaves the arrow as it is.
     */
    private void updateArrowByLastLogin() {
        if (googleIcon == null) {
            return;
        }
        if (googleIcon.getWidth() == 0) {
            googleIcon.post(new Runnable() {
                @Override
                public void run() {
                    updateArrowByLastLogin();
                }
            });
        }

        int loginType = AppConfigPreferences.getInstance().getInt("last_login_type", 0);
        if (loginType == 1) {
            updateArrow(null, false);
        } else if (loginType == 3) {
            updateArrow(qqIcon, true);
        } else if (loginType == 2) {
            updateArrow(wechatIcon, true);
        } else if (loginType == 5) {
            updateArrow(twitterIcon, true);
        } else if (loginType == 4) {
            updateArrow(facebookIcon, true);
        } else if (loginType == 6) {
            updateArrow(googleIcon, true);
        }
    }

    /**
     * Centres the arrow under the given icon: x = icon.x + icon.width/2 − arrow.width/2. For
     * example, an icon at x=300 with width 96 and an arrow of width 24 gives 300 + 48 − 12 = 336.
     * A null view or a false flag hides the arrow.
     */
    private void updateArrow(View view, boolean isVisiable) {
        if (isVisiable && view != null) {
            arrowIcon.setVisibility(View.VISIBLE);
            float distance = view.getX() - arrowIcon.getWidth() / 2f + view.getWidth() / 2f;
            arrowIcon.setX(distance);
        } else {
            arrowIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new auth client on each tap. On success, the numeric user id becomes both openId
     * and unionId, the auth token is kept, and loginByThird is sent with code 5. A failure only
     * prints the stack trace.
     */
    private void loginWithTwitter() {
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(LoginByPwdActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {

            @Override
            public void success(Result<TwitterSession> twitterSessionResult) {
                Log.i("userName", twitterSessionResult.data.getUserName());
                Log.i("userId", twitterSessionResult.data.getUserId() + "");

                TwitterAuthToken twitterAuthToken = twitterSessionResult.data.getAuthToken();

                thirdType = "twitter";
                thirdOpenId = twitterSessionResult.data.getUserId() + "";
                thirdToken = twitterAuthToken.token;
                thirdUnionId = twitterSessionResult.data.getUserId() + "";
                thirdExtra = "";
                presenter.loginByThird(thirdType, 5, thirdOpenId, thirdUnionId, thirdExtra);
            }

            @Override
            public void failure(TwitterException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Uses the account id as both openId and unionId, keeps the id token, and sends loginByThird
     * with code 6.
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        thirdType = "google";
        thirdOpenId = account.getId();
        thirdToken = account.getIdToken();
        thirdUnionId = account.getId();
        thirdExtra = "";
        presenter.loginByThird(thirdType, 6, thirdOpenId, thirdUnionId, thirdExtra);
    }

    @Override
    public void onTokenSuccess(String openid, boolean isDynamic) {
        if (aliLoginUtils != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aliLoginUtils.close();
                }
            });
        }
        presenter.bindThirdPhone(null, openid, thirdType, thirdOpenId, thirdUnionId, thirdExtra, countryRegion.getId());
    }

    @Override
    public void onTokenFailed(String code, boolean isDynamic) {
        if (aliLoginUtils != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aliLoginUtils.close();
                }
            });
        }
        ThirdBindPhoneActivity.start(mActivity, thirdType, thirdOpenId, thirdUnionId, thirdExtra);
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

    /**
     * Pre-token callbacks are not used by this screen.
     */
    @Override
    public void onPreTokenSuccess(String s, boolean b) {

    }

    @Override
    public void onPreTokenFailed(String s, String s1, boolean b) {

    }
}
