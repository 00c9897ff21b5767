/*
 * Shows which third-party accounts the user has bound and starts bind logins for them. Startup is
 * a chain of two requests: onCreate posts PlatformQueryProcess to loginHandler. A what-83 reply
 * sets the shared ValidationRules enable flags, builds the views, then posts
 * QueryThirdAccountListProcess to bindHandler, whose what-121 reply sets the per-platform bound
 * flags and restyles the buttons. A click routes by view id to a bindX method, which asks for
 * confirmation and then starts a type 2 login if the platform is bound, or starts a type 1 login
 * directly if not. Results arrive through loginCallback, registered on YkhwApiFactory from
 * onCreate to onDestroy.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.telrilin.amazon.purchase.SharedPrefs;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.MessageUtils;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;
import app.callback.IntStringCallback;
import app.config.ValidationRules;
import app.dialog.DialogHelper;
import app.dialog.UnBindTipDialog;
import app.dialog.UnBindWarningTipDialog;
import app.login.third.FacebookLoginManager;
import app.login.third.GoogleLoginManager;
import app.sdk.core.model.third.QqThirdLogin;
import app.login.third.TwitterThirdLogin;
import app.login.third.WxThirdLogin;
import app.pay.sdk.net.account.PlatformQueryProcess;
import app.account.QueryThirdAccountListProcess;

public class YKHWBindThirdAccountActivity extends YKHWBaseActivity {
    /**
     * Log entries written by this activity use the tag string "YKHWBaseActivity", not the subclass
     * name.
     */
    private final String logTag = "YKHWBaseActivity";
    /**
     * Set to this in onCreate, so anonymous listeners and handlers can pass it as a Context
     * without qualifying the outer class.
     */
    private Activity activity;

    /**
     * Created lazily by showLoading and reused for later QQ and WeChat logins; only those two
     * paths show it.
     */
    private ProgressDialog progressDialog;

    private LinearLayout wechatButton;

    private LinearLayout qqButton;

    private TextView hintText;

    private TextView wechatText;

    private TextView qqText;

    /**
     * Each bound flag starts false and stays false until updateBindState parses a bind-status
     * reply, so a click before then is treated as an unbound platform.
     */
    private boolean weiboBound;

    private boolean baiduBound;

    private boolean wechatBound;

    private boolean qqBound;


    /**
     * Set on every pause.
     */
    private boolean paused;

    // Result of a bind attempt: -2/-1 error, 1 and 2 success
    private IntStringCallback loginCallback = new IntStringCallback() {
        @Override
        @RequiresApi(api = 17)
        public void accept(int code, String message) {
            // Any code other than -2, -1, 1 or 2 is ignored, and the loading state is left as it
            // is.
            switch (code) {
                case -2:
                case -1:
                    DialogHelper.showDialogSafely(activity, message,
                            String.format(activity.getString(ResourceUtils.getIdentifier(activity, "string", "XG_Public_OK"))));
                    break;
                case 1:
                    Log.i(logTag, message);
                    ToastHelper.showMessageOnUi(activity,
                            String.format(getString(ResourceUtils.getIdentifier(activity, "string", "XG_Bind_Hint_2"))));
                    // Refreshes the bound flags so the button that was just used redraws in its
                    // new state. It relies on initViews having run, since updateBindState writes
                    // to the view fields.
                    queryBindStatus();
                    break;
                case 2:
                    Log.i(logTag, message);
                    ToastHelper.showMessageOnUi(activity,
                            String.format(getString(ResourceUtils.getIdentifier(activity, "string", "XG_Bind_Hint_3"))));
                    queryBindStatus();
                    break;
            }
        }
    };

    /**
     * Passed as the login intention: plainBindType when the platform is not yet bound, and
     * verifiedBindType only after the user confirms the tip dialog for an already bound platform.
     */
    private static final int plainBindType = 1;
    private static final int verifiedBindType = 2;

    /**
     * Read from SharedPrefs in initViews. When true, the Google, LINE and Facebook buttons are
     * hidden whatever the enable flags say.
     */
    private boolean isAmazon;
    private LinearLayout facebookButton;
    private TextView facebookText;
    private TextView facebookLabel;
    private ImageView facebookIcon;
    private RelativeLayout facebookBackground;
    private boolean facebookBound;

    private LinearLayout twitterButton;
    private TextView twitterText;
    private TextView twitterLabel;
    private ImageView twitterIcon;
    private RelativeLayout twitterBackground;
    private boolean twitterBound;

    private LinearLayout lineButton;
    private TextView lineText;
    private TextView lineLabel;
    private ImageView lineIcon;
    private RelativeLayout lineBackground;
    private boolean lineBound;

    private LinearLayout googleButton;
    private TextView googleText;
    private TextView googleLabel;
    private ImageView googleIcon;
    private RelativeLayout googleBackground;
    private boolean googleBound;

    /**
     * Handles the reply to queryBindInfo. The shared loading indicator is dismissed for every
     * message, including ones the switch does not handle.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingManager.getInstance().dismiss();
            switch (msg.what) {
                case 84: // Bind info request failed
                    MessageUtils.log(logTag, msg.obj + "");
                    break;
                case 83: // Enabled third-party login types received
                    Log.e(logTag, "setThirdLoginType");
                    // initViews and queryBindStatus run only from here. If the reply is what 84
                    // instead, the view fields and click listeners are never set up.
                    applyThirdLoginTypes((String) msg.obj);
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler bindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the indicator shown by queryBindStatus before the result is handled.
            LoadingManager.getInstance().dismiss();

            switch (msg.what) {
                case 121: // Query Bind Status
                    // The obj is cast straight to String and parsed by substring, so
                    // updateBindState needs a non-null string here.
                    updateBindState((String) msg.obj);
                    break;
                case 128:
                    Object obj = msg.obj;
                    if (obj != null) {
                        Log.e(logTag, (String) obj);
                    }
                    break;
            }
        }
    };

    /**
     * Starts a QQ bind for the user, or a re-bind if b says QQ is already bound. An empty or null
     * ValidationRules.qqAppId stops the flow with a toast before any dialog or login is started.
     */
    private void bindQq(boolean b) {
        if (StringUtils.isEmptyOrNullString(ValidationRules.qqAppId)) {
            Log.e(logTag, "sdk# QQ Appid is Null");
            ToastHelper.showMessageOnUi(activity, "QQ Appid is null");
            return;
        }

        if (b) {
            // newLoginStyle selects the dialog class: 1 shows the warning variant and any other
            // value shows the plain tip. Both start the same verifiedBindType login on confirm.
            if (ValidationRules.newLoginStyle == 1) {
                new UnBindWarningTipDialog.UnBindWarningTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                QqThirdLogin.getInstance().startLogin(verifiedBindType, ValidationRules.qqAppId);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            } else {
                new UnBindTipDialog.UnBindTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                QqThirdLogin.getInstance().startLogin(verifiedBindType, ValidationRules.qqAppId);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            }
        } else {
            // The progress dialog is shown before the login starts and is dismissed in onPause,
            // which runs when the third-party login screen takes the foreground.
            showLoading();
            QqThirdLogin.getInstance().startLogin(plainBindType, ValidationRules.qqAppId);
        }
    }

    // Bind Facebook
    private void bindFacebook(boolean b) {
        if (b) {

            if (ValidationRules.newLoginStyle == 1) {
                new UnBindWarningTipDialog.UnBindWarningTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginFacebook(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            } else {
                new UnBindTipDialog.UnBindTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginFacebook(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            }
        } else {
            loginFacebook(plainBindType);
        }
    }

    /**
     * Google counterpart of bindFacebook: an already bound account goes through the style-selected
     * tip dialog before loginGoogle(verifiedBindType), and an unbound one calls
     * loginGoogle(plainBindType) at once.
     */
    private void bindGoogle(boolean b) {
        if (b) {
            if (ValidationRules.newLoginStyle == 1) {
                new UnBindWarningTipDialog.UnBindWarningTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginGoogle(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            } else {
                new UnBindTipDialog.UnBindTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginGoogle(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            }
        } else {
            loginGoogle(plainBindType);
        }
    }

    /**
     * Shows the shared loading indicator. bindHandler dismisses it on any reply, and a what-121
     * reply redraws the buttons through updateBindState.
     */
    private void queryBindStatus() {
        LoadingManager.getInstance().show(activity, "");
        new QueryThirdAccountListProcess().sendRequest(bindHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout and every view id are looked up by resource name at runtime, so renaming a
        // layout or id in the XML breaks the lookup without a compile error.
        setContentView(getLayoutRes("activity_ykhw_bind_third_account_new"));
        // Registered before any request is sent, so bind results produced by the login managers
        // reach loginCallback while this activity is alive.
        YkhwApiFactory.getInstance().setPaymentListener(loginCallback);
        queryBindInfo();
    }

    /**
     * Binds the view fields, wires the shared click listener, and sets button visibility from the
     * ValidationRules flags. It must run before updateBindState, which writes to these fields.
     */
    private void initViews() {
        ((TextView) findViewById(getIdRes("tv_mch_header_title"))).setText(ResourceUtils.getIdentifier(this,"string","XG_PersonalCenter_Bind"));
        ImageView imageView = findViewById(getIdRes("iv_mch_header_close"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hintText = findViewById(getIdRes("mch_bind_tv_hint"));
        wechatButton = findViewById(getIdRes("mch_bind_btn_wechat"));
        qqButton = findViewById(getIdRes("mch_bind_btn_qq"));
        facebookButton = findViewById(getIdRes("mch_bind_btn_facebook"));
        twitterButton = findViewById(getIdRes("mch_bind_btn_twitter"));
        lineButton = findViewById(getIdRes("mch_bind_btn_line"));
        googleButton = findViewById(getIdRes("mch_bind_btn_google"));

        wechatText = findViewById(getIdRes("mch_bind_tv_wechat"));
        qqText = findViewById(getIdRes("mch_bind_tv_qq"));
        facebookText = findViewById(getIdRes("mch_bind_tv_facebook"));
        twitterText = findViewById(getIdRes("mch_bind_tv_twitter"));
        lineText = findViewById(getIdRes("mch_bind_tv_line"));
        googleText = findViewById(getIdRes("mch_bind_tv_google"));

        facebookLabel = findViewById(getIdRes("ykhw_new_facebook_tv"));
        twitterLabel = findViewById(getIdRes("ykhw_new_twitter_tv"));
        lineLabel = findViewById(getIdRes("ykhw_new_line_tv"));
        googleLabel = findViewById(getIdRes("ykhw_new_google_tv"));

        facebookIcon = findViewById(getIdRes("ykhw_new_facebook_iv"));
        twitterIcon = findViewById(getIdRes("ykhw_new_twitter_iv"));
        lineIcon = findViewById(getIdRes("ykhw_new_line_iv"));
        googleIcon = findViewById(getIdRes("ykhw_new_google_iv"));

        facebookBackground = findViewById(getIdRes("ykhw_new_facebook_bg"));
        lineBackground = findViewById(getIdRes("ykhw_new_line_bg"));
        twitterBackground = findViewById(getIdRes("ykhw_new_twitter_bg"));
        googleBackground = findViewById(getIdRes("ykhw_new_google_bg"));

        // All six buttons start hidden. Only Facebook, Twitter, LINE and Google are made visible
        // again below, so WeChat and QQ stay hidden here. Their flags only decide which hint text
        // is shown.
        wechatButton.setVisibility(View.GONE);
        qqButton.setVisibility(View.GONE);
        facebookButton.setVisibility(View.GONE);
        twitterButton.setVisibility(View.GONE);
        lineButton.setVisibility(View.GONE);
        googleButton.setVisibility(View.GONE);
        isAmazon = SharedPrefs.getDefault().getBoolean("isAmazon",false);
        wechatButton.setOnClickListener(buttonClickListener);
        qqButton.setOnClickListener(buttonClickListener);
        facebookButton.setOnClickListener(buttonClickListener);
        twitterButton.setOnClickListener(buttonClickListener);
        lineButton.setOnClickListener(buttonClickListener);
        googleButton.setOnClickListener(buttonClickListener);

        // With no platform enabled, every button stays hidden and the no-type hint is shown. For
        // example, a type string of "tw" shows the bind hint and only the Twitter button.
        if (ValidationRules.qqEnabled || ValidationRules.wechatEnabled ||
                ValidationRules.facebookEnabled || ValidationRules.twitterEnabled
                || ValidationRules.lineEnabled|| ValidationRules.googleEnabled) {
            hintText.setText(ResourceUtils.getIdentifier(this,"string","XG_Bind_Hint_1"));
            facebookButton.setVisibility(ValidationRules.facebookEnabled ? View.VISIBLE : View.GONE);
            twitterButton.setVisibility(ValidationRules.twitterEnabled ? View.VISIBLE : View.GONE);
            lineButton.setVisibility(ValidationRules.lineEnabled ? View.VISIBLE : View.GONE);
            googleButton.setVisibility(ValidationRules.googleEnabled ? View.VISIBLE : View.GONE);
        } else {
            hintText.setText(ResourceUtils.getIdentifier(this,"string","XG_Bind_Notype"));
        }
        // Applied after the flag-based visibility, so it overrides an enabled flag for these three
        // platforms.
        if(isAmazon){
            googleButton.setVisibility(View.GONE);
            lineButton.setVisibility(View.GONE);
            facebookButton.setVisibility(View.GONE);
        }
    }

    /**
     * WeChat counterpart of bindQq: ValidationRules.wxAppId must be non-empty, and the progress
     * dialog is shown right before WxThirdLogin starts with the chosen intention.
     */
    private void bindWechat(boolean b) {
        if (StringUtils.isEmptyOrNullString(ValidationRules.wxAppId)) {
            Log.e(logTag, "sdk# WeChat Appid is null");
            ToastHelper.showMessageOnUi(activity, "WeChat Appid is null");
            return;
        }

        if (b) {
            if (ValidationRules.newLoginStyle == 1) {
                new UnBindWarningTipDialog.UnBindWarningTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                WxThirdLogin.getInstance().startLogin(verifiedBindType, ValidationRules.wxAppId);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            } else {
                new UnBindTipDialog.UnBindTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                WxThirdLogin.getInstance().startLogin(verifiedBindType, ValidationRules.wxAppId);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            }
        } else {
            showLoading();
            WxThirdLogin.getInstance().startLogin(plainBindType, ValidationRules.wxAppId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed only when the activity is not finishing, which covers the switch
        // to a third-party login screen.
        if (!isFinishing()) {
            dismissProgress();
        }
        paused = true;
    }

    private void loginFacebook(int b) {
        FacebookLoginManager.getInstance().launchLogin(b);
    }

    private void loginGoogle(int b) {
        GoogleLoginManager.getInstance().launchLogin(b);
    }

    private void loginTwitter(int b) {
        TwitterThirdLogin.getInstance().launchLogin(b);
    }

    /**
     * LINE login runs in its own activity. The intention value travels as the int extra
     * "LoginIntention" rather than as a method argument.
     */
    private void startLineLogin(int b) {
        Intent intent = new Intent(activity, YKHWLineLoginActivity.class);
        intent.putExtra("LoginIntention", b);
        activity.startActivity(intent);
    }

    /**
     * The message is reset on each call, so the reused dialog shows the loading string again after
     * any other use.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(String.format(activity.getString(ResourceUtils.getIdentifier(activity,"string","XG_Public_Loading"))));
        progressDialog.show();
    }

    /**
     * Safe to call before showLoading has ever run, because of the null check.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One listener serves all six buttons. It compares the clicked id against each id resolved by
     * name, in order, and passes that platform's current bound flag. A view matching none of them
     * is ignored.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceUtils.getIdentifier(activity, "id", "mch_bind_btn_wechat")) {
                bindWechat(wechatBound);
            } else if (v.getId() == ResourceUtils.getIdentifier(activity, "id", "mch_bind_btn_qq")) {
                bindQq(qqBound);
            } else if (v.getId() == ResourceUtils.getIdentifier(activity, "id", "mch_bind_btn_facebook")) {
                bindFacebook(facebookBound);
            } else if (v.getId() == ResourceUtils.getIdentifier(activity, "id", "mch_bind_btn_twitter")) {
                bindTwitter(twitterBound);
            } else if (v.getId() == ResourceUtils.getIdentifier(activity, "id", "mch_bind_btn_line")) {
                bindLine(lineBound);
            } else if (v.getId() == ResourceUtils.getIdentifier(activity, "id", "mch_bind_btn_google")) {
                bindGoogle(googleBound);
            }
        }
    };

    /**
     * Each flag is true if its two-letter code appears anywhere in the string. For example,
     * "fc,gp" marks Facebook and Google as bound and the rest as unbound. WeChat and QQ flags are
     * set here, but only the four visible platforms are restyled.
     */
    private void updateBindState(String bindTypeString) {
        weiboBound = bindTypeString.contains("wb");
        baiduBound = bindTypeString.contains("bd");
        wechatBound = bindTypeString.contains("wx");
        qqBound = bindTypeString.contains("qq");
        facebookBound = bindTypeString.contains("fc");
        twitterBound = bindTypeString.contains("tw");
        lineBound = bindTypeString.contains("ln");
        googleBound = bindTypeString.contains("gp");

        // A bound platform gets the grey background, grey icon, unbind text and #999999 text. An
        // unbound one gets its brand background and icon with bind text.
        if (facebookBound) {
            facebookBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_ash"));
            facebookIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_facebook_grey"));
            facebookText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_UnBind"));
            facebookText.setTextColor(Color.parseColor("#999999"));
            facebookLabel.setTextColor(Color.parseColor("#999999"));
        } else {
            facebookBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_facebook"));
            facebookIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_facebook"));
            facebookText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_Bind"));
            facebookText.setTextColor(Color.parseColor("#ffffff"));
            facebookLabel.setTextColor(Color.parseColor("#ffffff"));
        }

        if (twitterBound) {
            twitterBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_ash"));
            twitterIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_twitter_grey"));
            twitterText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_UnBind"));
            twitterText.setTextColor(Color.parseColor("#999999"));
            twitterLabel.setTextColor(Color.parseColor("#999999"));

        } else {
            twitterBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_twitter"));
            twitterIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_twitter"));
            twitterText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_Bind"));
            twitterText.setTextColor(Color.parseColor("#ffffff"));
            twitterLabel.setTextColor(Color.parseColor("#ffffff"));
        }

        if (lineBound) {
            lineBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_ash"));
            lineIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_line_grey"));
            lineText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_UnBind"));
            lineText.setTextColor(Color.parseColor("#999999"));
            lineLabel.setTextColor(Color.parseColor("#999999"));
        } else {
            lineBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_line"));
            lineIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_line"));
            lineText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_Bind"));
            lineText.setTextColor(Color.parseColor("#ffffff"));
            lineLabel.setTextColor(Color.parseColor("#ffffff"));
        }

        if (googleBound) {
            googleBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_ash"));
            googleIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_google_grey"));
            googleText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_UnBind"));
            googleText.setTextColor(Color.parseColor("#999999"));
            googleLabel.setTextColor(Color.parseColor("#999999"));
        } else {
            googleBackground.setBackgroundResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_btn_google"));
            googleIcon.setImageResource(ResourceUtils.getIdentifier(this, "drawable", "ykhw_new_google"));
            googleText.setText(ResourceUtils.getIdentifier(this, "string", "XG_Bind_To_Bind"));
            // Google's unbound texts use #bdbdbd, while the other three unbound platforms use
            // #ffffff.
            googleText.setTextColor(Color.parseColor("#bdbdbd"));
            googleLabel.setTextColor(Color.parseColor("#bdbdbd"));
        }
    }

    /**
     * First request of the startup chain. loginHandler dismisses the indicator and, on what 83,
     * passes the enabled-type string to applyThirdLoginTypes.
     */
    private void queryBindInfo() {
        LoadingManager.getInstance().show(activity, "");
        new PlatformQueryProcess().post(loginHandler);
    }

    /**
     * Writes the enable flags into the shared static ValidationRules by the same substring codes
     * used in updateBindState, so code elsewhere that reads these flags sees this reply. For
     * example, "qq,fc" enables QQ and Facebook only.
     */
    private void applyThirdLoginTypes(String loginTypesString) {
        ValidationRules.weiboEnabled = loginTypesString.contains("wb");
        ValidationRules.baiduEnabled = loginTypesString.contains("bd");
        ValidationRules.qqEnabled = loginTypesString.contains("qq");
        ValidationRules.wechatEnabled = loginTypesString.contains("wx");
        ValidationRules.facebookEnabled = loginTypesString.contains("fc");
        ValidationRules.twitterEnabled = loginTypesString.contains("tw");
        ValidationRules.lineEnabled = loginTypesString.contains("ln");
        ValidationRules.googleEnabled = loginTypesString.contains("gp");

        // Views are built only after the flags are set, because initViews reads them for
        // visibility. The bind-status query comes last, because its reply redraws those views.
        initViews();
        queryBindStatus();
    }

    /**
     * LINE counterpart of bindFacebook. Each path ends in startLineLogin, which opens
     * YKHWLineLoginActivity with the chosen intention.
     */
    private void bindLine(boolean b) {
        if (b) {
            if (ValidationRules.newLoginStyle == 1) {
                new UnBindWarningTipDialog.UnBindWarningTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startLineLogin(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            } else {
                new UnBindTipDialog.UnBindTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startLineLogin(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            }
        } else {
            startLineLogin(plainBindType);
        }
    }

    /**
     * Twitter counterpart of bindFacebook: a bound account needs confirmation in the
     * style-selected dialog before loginTwitter(verifiedBindType), and an unbound one calls
     * loginTwitter(plainBindType) directly.
     */
    private void bindTwitter(boolean b) {
        if (b) {
            if (ValidationRules.newLoginStyle == 1) {
                new UnBindWarningTipDialog.UnBindWarningTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginTwitter(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            } else {
                new UnBindTipDialog.UnBindTipDialogBuilder()
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginTwitter(verifiedBindType);
                            }
                        }).show(YKHWBindThirdAccountActivity.this, getFragmentManager());
            }
        } else {
            loginTwitter(plainBindType);
        }
    }

    /**
     * Nothing is refreshed on resume. Bound state is re-queried only from loginCallback's success
     * codes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the listener before the activity is torn down, so later bind results are not
        // delivered to a callback that uses this destroyed activity.
        YkhwApiFactory.getInstance().setPaymentListener(null);
        super.onDestroy();
    }
}
