/*
 * Offers alternative sign-in methods for switching accounts and shows only the buttons the server
 * enables. onCreate builds the views with every button hidden, then queries the enabled login
 * types behind a loading indicator. The handler dismisses the indicator and, on success, updates
 * the global flags and reveals the matching buttons. Third-party buttons start the Facebook,
 * Google, Twitter or Line login with intention 3, and a callback registered with the API factory
 * closes this screen when it reports code 3. The code button instead closes the screen and sends a
 * switch event to the role observer.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrilin.amazon.purchase.SharedPrefs;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.pay.core.ApiAccessor;
import app.pay.core.YkhwApiFactory;
import app.callback.CodeMessageCallback;
import app.config.ValidationRules;
import app.login.third.FacebookLoginManager;
import app.login.third.GoogleLoginManager;
import app.login.third.TwitterThirdLogin;
import app.pay.sdk.net.account.PlatformQueryProcess;

import org.json.JSONObject;

public class YKHWSwitchAccountActivity extends YKHWBaseActivity {

    private LinearLayout codeButton, facebookButton, lineButton, googleButton, twitterButton;
    private Activity activity;
    /**
     * Read from the default SharedPrefs in initViews; when true, the Google, Facebook and Line
     * buttons are forced hidden whatever the server flags say.
     */
    private boolean isAmazon;
    private String logTag = "YKHWSwitchAccountActivity";
    // 登录消息响应
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so the loading indicator closes on success, failure and
            // unknown codes alike.
            LoadingManager.getInstance().dismiss();
            // 83: login type list received, 84: failure message
            switch (msg.what) {
                case 83:
                    applyLoginTypes((String) msg.obj);
                    break;
                case 84:
                    Logger.i(logTag, "" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == ResourceUtils.getResourceId(activity, "id", "mch_switch_btn_facebook")) {
                loginFacebook();
            } else if(v.getId() == ResourceUtils.getResourceId(activity, "id", "mch_switch_btn_twitter")) {
                loginTwitter();
            } else if(v.getId() == ResourceUtils.getResourceId(activity, "id", "mch_switch_btn_line")) {
                loginLine();
            } else if(v.getId() == ResourceUtils.getResourceId(activity, "id", "mch_switch_btn_google")) {
                loginGoogle();
            } else if(v.getId() == ResourceUtils.getResourceId(activity, "id", "mch_switch_btn_code")) {
                // finish only schedules the close, so the observer call below still runs during
                // this click.
                finish();
                if(ApiAccessor.getRoleObserver() != null) {
                    try {
                        // The event is the JSON string
                        // {"type":"switch","channel":"citationcode","extension":""}. Any failure
                        // while building or delivering it is printed and swallowed.
                        JSONObject roleObj = new JSONObject();
                        roleObj.put("type", "switch");
                        roleObj.put("channel", "citationcode");
                        roleObj.put("extension", "");
                        ApiAccessor.getRoleObserver().onEvent(roleObj.toString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    
    private void initViews() {
        facebookButton = (LinearLayout) findViewById(getIdRes("mch_switch_btn_facebook"));
        twitterButton = (LinearLayout) findViewById(getIdRes("mch_switch_btn_twitter"));
        lineButton = (LinearLayout) findViewById(getIdRes("mch_switch_btn_line"));
        googleButton = (LinearLayout) findViewById(getIdRes("mch_switch_btn_google"));
        codeButton = (LinearLayout) findViewById(getIdRes("mch_switch_btn_code"));
        isAmazon = SharedPrefs.getDefault().getBoolean("isAmazon", false);

        // 添加点击监听
        facebookButton.setOnClickListener(clickListener);
        twitterButton.setOnClickListener(clickListener);
        lineButton.setOnClickListener(clickListener);
        googleButton.setOnClickListener(clickListener);
        codeButton.setOnClickListener(clickListener);

        facebookButton.setVisibility(View.GONE);
        twitterButton.setVisibility(View.GONE);
        lineButton.setVisibility(View.GONE);
        googleButton.setVisibility(View.GONE);
        // All five buttons stay hidden until applyLoginTypes runs, so a failed query leaves only
        // the close button usable.
        codeButton.setVisibility(View.GONE);

        // 关闭页面
        ImageView closeButton = (ImageView) findViewById(getIdRes("iv_mch_header_close"));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
    private void loginFacebook() {
        FacebookLoginManager facebookLoginManager = FacebookLoginManager.getInstance();
        // 3 is the same login intention the Line activity receives through its LoginIntention
        // extra.
        facebookLoginManager.launchLogin(3);
    }
    private void loginGoogle() {
        GoogleLoginManager.getInstance().launchLogin(3);
    }
    private void loginLine() {
        Intent intent = new Intent(activity, YKHWLineLoginActivity.class);
        intent.putExtra("LoginIntention", 3);
        activity.startActivity(intent);
    }
    /**
     * Flags come from substring tests on the reply; for example, "fc,tw" shows Facebook and
     * Twitter and hides Line and Google. The code button is shown whenever a reply arrives.
     */
    private void applyLoginTypes(String loginTypeStr) {
        Log.e("loginTypeStr","loginTypeStr "+loginTypeStr);
        ValidationRules.weiboEnabled = loginTypeStr.contains("wb");
        ValidationRules.baiduEnabled = loginTypeStr.contains("bd");
        ValidationRules.qqEnabled = loginTypeStr.contains("qq");
        ValidationRules.wechatEnabled = loginTypeStr.contains("wx");
        ValidationRules.facebookEnabled = loginTypeStr.contains("fc");
        ValidationRules.twitterEnabled = loginTypeStr.contains("tw");
        ValidationRules.lineEnabled = loginTypeStr.contains("ln");
        ValidationRules.googleEnabled = loginTypeStr.contains("gp");
        facebookButton.setVisibility(ValidationRules.facebookEnabled ? View.VISIBLE : View.GONE);
        twitterButton.setVisibility(ValidationRules.twitterEnabled ? View.VISIBLE : View.GONE);
        lineButton.setVisibility(ValidationRules.lineEnabled ? View.VISIBLE : View.GONE);
        googleButton.setVisibility(ValidationRules.googleEnabled ? View.VISIBLE : View.GONE);
        codeButton.setVisibility(View.VISIBLE);
        // Runs after the flag-based pass, so it overrides it; the Twitter button is left as the
        // flags set it.
        if(isAmazon){
            googleButton.setVisibility(View.GONE);
            facebookButton.setVisibility(View.GONE);
            lineButton.setVisibility(View.GONE);
        }
    }
    private void requestLoginTypes() {
        // Shown here and dismissed in messageHandler when the reply arrives.
        LoadingManager.getInstance().show(activity, "");
        PlatformQueryProcess optType = new PlatformQueryProcess();
        optType.post(messageHandler);
    }
    private void loginTwitter() {
        TwitterThirdLogin.getInstance().launchLogin(3);
    }
    
    /**
     * Registered as the share listener in onCreate; only result code 3 closes this screen, and
     * other codes are ignored.
     */
    private CodeMessageCallback loginCallback = new CodeMessageCallback() {

        @Override
        public void accept(int resultCode, String message) {
            if(resultCode == 3) {
                Log.i(logTag, message);
                finish();
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any click or the query runs, since the click listener and
        // requestLoginTypes use it for resource lookups, the loading indicator and starting
        // activities.
        activity = this;
        setContentView(getLayoutRes("activity_ykhw_switch_account_new"));
        initViews();
        requestLoginTypes();

        YkhwApiFactory.getInstance().setShareListener(loginCallback);
    }
}
