/*
 * Shows a share sheet that displays only the platform buttons whose global enable flags are set,
 * then starts the chosen platform's share flow with the title, text, link and image passed in by
 * the caller. onCreate copies the intent extras into a ShareInfo and hides every button. If the
 * flags are already loaded it shows the enabled buttons at once; otherwise it asks the server and
 * applies the reply from the handler. One listener handles every button click by matching the view
 * ID against resource IDs looked up by name. Tapping the surrounding area reports a result of 0 to
 * the share observer and closes the screen.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.ShareUtils;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ApiAccessor;
import app.pay.core.ToastHelper;
import app.pay.core.ValueHolder;
import app.config.ValidationRules;
import app.model.ShareInfo;
import app.pay.sdk.net.account.PlatformQueryProcess;

public class YKHWShareActivity extends YKHWBaseActivity {
	
	private Context context;
	private RelativeLayout shareGroup;
	
	private LinearLayout shareLayout1;
	private LinearLayout shareLayout2;
	private LinearLayout qqButton, qzoneButton, weChatButton, momentsButton, facebookButton, 
						 twitterButton, lineButton, googleButton;
	/**
	 * Filled once in onCreate from the launching intent and read by every share branch, so a
	 * missing extra reaches the share screens as null.
	 */
	private ShareInfo shareInfo;
	/**
	 * Holds the result sent to the share observer when the sheet is dismissed.
	 */
	private ValueHolder shareResult;
	/**
	 * Checked in onResume; when it is true the activity closes as soon as it returns to the
	 * foreground.
	 */
	private boolean finishRequested;

	private String logTag = "YKHWShareActivity";

	//进度弹框
	ProgressDialog progressDialog;
	
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
			// 83: enabled platform list received, 84: failure message
			switch (msg.what) {
			case 83:
				// The reply text is the list of platform codes, which applyPlatformFlags matches.
				applyPlatformFlags((String) msg.obj);
				break;
			case 84:
				// A failed query is only logged, so every button stays hidden.
				Logger.i(logTag, "" + msg.obj);
				break;
			default:
				break;
			}
        }
    };
	
	View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// IDs are resolved by name on each click through ResourceUtils, so the layout must
			// keep these exact ID names.
			if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_qq")) {
				
				// QQ sharing needs a configured app ID; when it is empty or null the user gets a
				// toast and no share screen opens.
				if(!(StringUtils.isEmptyOrNullString(ValidationRules.qqAppId))) {
					// QQ好友分享
					Intent intent = new Intent(YKHWShareActivity.this, QQShareActivity.class);
					intent.putExtra("title", shareInfo.title);
					intent.putExtra("msg", shareInfo.text);
					intent.putExtra("url", shareInfo.shareUrl);
					intent.putExtra("icon_old", shareInfo.logoUrl);
					// toFriend true targets a single QQ contact; the QZone branch below sends the
					// same extras with false.
					intent.putExtra("toFriend", true);
					startActivity(intent);
				} else {
					Log.e(logTag, "sdk#QQ Appid is null !");
					ToastHelper.showMessageOnUi(context, "QQ Appid is null !");
				}
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_kongjian")) {
				
				if(!(StringUtils.isEmptyOrNullString(ValidationRules.qqAppId))) {
					// QQ空间分享
					Intent intent = new Intent(YKHWShareActivity.this, QQShareActivity.class);
					intent.putExtra("title", shareInfo.title);
					intent.putExtra("msg", shareInfo.text);
					intent.putExtra("url", shareInfo.shareUrl);
					intent.putExtra("icon_old", shareInfo.logoUrl);
					intent.putExtra("toFriend", false);
					startActivity(intent);
				} else {
					Log.e(logTag, "sdk#QQ Appid is null !");
					ToastHelper.showMessageOnUi(context, "QQ Appid is null !");
				}
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_weixin")) {
				
				// WeChat friend and Moments shares use the same activity and differ only in the
				// toFriend extra: true here, false for Moments.
				if(!(StringUtils.isEmptyOrNullString(ValidationRules.wxAppId))) {
					// 微信好友分享
					Intent intent = new Intent(YKHWShareActivity.this, WeChatShareActivity.class);
					intent.putExtra("title", shareInfo.title);
					intent.putExtra("msg", shareInfo.text);
					intent.putExtra("url", shareInfo.shareUrl);
					intent.putExtra("icon_old", shareInfo.logoUrl);
					intent.putExtra("toFriend", true);
					startActivity(intent);
				} else {
					Log.e(logTag, "sdk#WeChat Appid is null !");
					ToastHelper.showMessageOnUi(context, "WeChat Appid is null !");
				}
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_pengyouquan")) {
				
				if(!(StringUtils.isEmptyOrNullString(ValidationRules.wxAppId))) {
					// 微信朋友圈分享
					Intent intent = new Intent(YKHWShareActivity.this, WeChatShareActivity.class);
					intent.putExtra("title", shareInfo.title);
					intent.putExtra("msg", shareInfo.text);
					intent.putExtra("url", shareInfo.shareUrl);
					intent.putExtra("icon_old", shareInfo.logoUrl);
					intent.putExtra("toFriend", false);
					startActivity(intent);
				} else {
					Log.e(logTag, "sdk#WeChat Appid is null !");
					ToastHelper.showMessageOnUi(context, "WeChat Appid is null !");
				}
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_facebook")) {
				
				// Facebook, Twitter, Line and Google skip the app-ID check here and pass the whole
				// ShareInfo and the progress dialog to ShareUtils.
				ShareUtils.shareToFacebook(YKHWShareActivity.this, shareInfo, progressDialog);
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_twitter")) {
				
				ShareUtils.shareToTwitter(YKHWShareActivity.this, shareInfo, progressDialog);
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_line")) {
				
				ShareUtils.shareToLine(YKHWShareActivity.this, shareInfo, progressDialog);
			} else if(v.getId() == ResourceUtils.getResourceId(YKHWShareActivity.this, "id", "mch_share_btn_google")) {
				
				ShareUtils.initGoogleShare(YKHWShareActivity.this, shareInfo, progressDialog);
			}
		}
	};
	/**
	 * Shows the second row only when at least one of the Facebook, Twitter, Line or Google flags
	 * is set, then makes the Facebook, Twitter and Line buttons visible according to their own
	 * flags. The first row and its buttons keep the visibility onCreate gave them.
	 */
	private void showEnabledShareButtons() {
		if(ValidationRules.facebookEnabled || ValidationRules.twitterEnabled || ValidationRules.lineEnabled || ValidationRules.googleEnabled) {
			shareLayout2.setVisibility(View.VISIBLE);
			if(ValidationRules.facebookEnabled) {
				facebookButton.setVisibility(View.VISIBLE);
			}
			if(ValidationRules.twitterEnabled) {
				twitterButton.setVisibility(View.VISIBLE);
			}
			if(ValidationRules.lineEnabled) {
				lineButton.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Each flag comes from a plain substring test on the reply, so order and separators do not
	 * matter. For example, "qq,wx,fc" enables QQ, WeChat and Facebook and clears the other five.
	 * The flags are static fields on ValidationRules, so other screens that read them see the same
	 * values.
	 */
	private void applyPlatformFlags(String flags) {
		ValidationRules.weiboEnabled = flags.contains("wb");
		ValidationRules.baiduEnabled = flags.contains("bd");
		ValidationRules.qqEnabled = flags.contains("qq");
		ValidationRules.wechatEnabled = flags.contains("wx");
		ValidationRules.facebookEnabled = flags.contains("fc");
		ValidationRules.twitterEnabled = flags.contains("tw");
		ValidationRules.lineEnabled = flags.contains("ln");
		ValidationRules.googleEnabled = flags.contains("gp");
 
		showEnabledShareButtons();
	}
	/**
	 * Sends the platform query; the reply arrives later as message 83 or 84 on messageHandler.
	 */
	private void requestPlatformFlags() {
		PlatformQueryProcess optType = new PlatformQueryProcess();
		optType.post(messageHandler);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Both window changes happen before setContentView, because Android rejects
	    // requestWindowFeature once content has been set.
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(ResourceUtils.getLayoutId(this, "activity_ykhw_share"));
	    // Kept so the click listener has a Context for its toasts.
	    context = this;
	    shareResult = new ValueHolder();
	    shareInfo = new ShareInfo();
		// The keys differ from the ones sent onward. The image is read from "imageUrl" but
		// forwarded to the share screens as "icon_old", and "msg" is stored in ShareInfo.text.
		shareInfo.title = getIntent().getStringExtra("title");
		shareInfo.text = getIntent().getStringExtra("msg");
		shareInfo.logoUrl = getIntent().getStringExtra("imageUrl");
		shareInfo.shareUrl = getIntent().getStringExtra("url");
	    // 获取资源ID
	    shareGroup = (RelativeLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_rl_group"));
	    shareLayout1 = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_layout_1"));
	    shareLayout2 = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_layout_2"));
	    qqButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_qq"));
	    qzoneButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_kongjian"));
	    weChatButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_weixin"));
	    momentsButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_pengyouquan"));
		facebookButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_facebook"));
		twitterButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_twitter"));
		lineButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_line"));
		googleButton = (LinearLayout)findViewById(ResourceUtils.getId(YKHWShareActivity.this, "mch_share_btn_google"));
	    // 添加点击监听
	    qqButton.setOnClickListener(shareClickListener);
	    qzoneButton.setOnClickListener(shareClickListener);
	    weChatButton.setOnClickListener(shareClickListener);
	    momentsButton.setOnClickListener(shareClickListener);
		facebookButton.setOnClickListener(shareClickListener);
		twitterButton.setOnClickListener(shareClickListener);
		lineButton.setOnClickListener(shareClickListener);
		googleButton.setOnClickListener(shareClickListener);

		// A tap on the group area outside the buttons dismisses the sheet. Result 0 goes to the
		// share observer if one is registered, then the activity finishes.
		shareGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareResult.value = 0;
				if(ApiAccessor.getShareObserver() != null) {
					ApiAccessor.getShareObserver().onEvent(shareResult);
				}
				finish();
			}
		});   
	    // Everything starts hidden so that only platforms confirmed by the flags become visible.
	    shareLayout1.setVisibility(View.GONE);

		shareLayout2.setVisibility(View.GONE);

		qqButton.setVisibility(View.GONE);
		qzoneButton.setVisibility(View.GONE);
		weChatButton.setVisibility(View.GONE);
		momentsButton.setVisibility(View.GONE);
		facebookButton.setVisibility(View.GONE);
		twitterButton.setVisibility(View.GONE);
		lineButton.setVisibility(View.GONE);
		googleButton.setVisibility(View.GONE);
		// Fetches the flags when they have not been loaded; otherwise it reuses the stored flags
		// without a network call.
		if(!(ValidationRules.loginTypesLoaded)) {
			requestPlatformFlags();
		} else {
			showEnabledShareButtons();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(finishRequested) {
			finish();
		}
	}

}
