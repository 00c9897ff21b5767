/*
 * Shows the signed-in user's personal center screen and keeps it in step with the server. On each
 * resume it makes sure a user id exists (auto-logging in if not), posts a user info request, and
 * renders the reply. Every network reply arrives on one main-thread Handler keyed by message
 * codes. A successful info reply is copied into SessionManager's shared userInfo, triggers a
 * third-party account query, then sets which rows show and the text of the real-name and phone
 * rows. Nickname edits go from a dialog listener through an update request back to the same
 * Handler, which stores the new name only after the server accepts it.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.pay.core.ResultEvent;
import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;
import app.callback.TextListener;
import app.config.ValidationRules;
import app.dialog.LoadingDialog;
import app.pay.sdk.dialog.NicknameDialog;
import game.payment.model.ChannelGameInfo;
import app.model.AutoLogin;
import app.model.SessionManager;
import app.account.QueryThirdAccountListProcess;
import app.pay.sdk.net.process.UpdateUserInfoProcess;
import app.account.UserInfoProcess;

/**
 * 个人信息
 *
 */
public class YKHWPersonalInfoActivity extends YKHWBaseActivity{
	private static final String TAG7 = "YKHWPersonalInfoActivity";
	InputMethodManager inputMethodManager;
	/**
	 * Loading dialog shown while the user info request runs; the Handler dismisses it and sets it
	 * to null on any reply.
	 */
	private LoadingDialog userInfoDialog;
	/**
	 * Loading dialog for the nickname update, closed by the Handler in the same way as the user
	 * info dialog.
	 */
	LoadingDialog nicknameDialog;

	private Button unusedButton;
	private String savedValueK;
	private String savedValueL;
	/**
	 * Read from the session in requestUserInfo, then appended to the account label when the reply
	 * is rendered.
	 */
	private String accountId;
	/**
	 * Raw real-name value from the latest user info reply; updateAuthState maps the strings "0" to
	 * "4" onto authType.
	 */
	private String authState;
	/**
	 * Last text accepted by the nickname dialog; it reaches the session only when the update
	 * succeeds (code 39).
	 */
	String nickname;

	TextView nikeNameText;
	RelativeLayout currentNikeLayout;
	Button extButton;
	EditText nikeEdit;
	RelativeLayout updateNikeLayout;
	RelativeLayout updatePwdLayout;
	View updatePwdLine;
	RelativeLayout visitorInfoLayout;
	View setUsernameLine;
	RelativeLayout bindPhoneLayout;
	View bindPhoneLine;
	RelativeLayout realNameLayout;
	View realNameLine;
	TextView realNameAuthText;
	TextView ptbText;
	TextView unusedText;
	TextView floatAccountText;
	TextView phoneStateText;
	RelativeLayout restartLayout;
	View restartLine;
	/**
	 * 绑定第三方
	 */
	RelativeLayout bindThirdLayout;
	View bindThirdLine;
	/**
	 * 意见反馈
	 */
	RelativeLayout feedbackLayout;
	View feedbackLine;
	/**
	 * 切换账号
	 */
	RelativeLayout switchAccountLayout;
	View switchAccountLine;

	private Activity activity;
	/**
	 * Request code for the bind-phone screen; onActivityResult matches it to refresh the phone
	 * row.
	 */
	private final int REQUEST_BIND_PHONE = 10;
	private final int REQUEST_UNUSED = 11;
	private final int REQUEST_REFRESH = 12;
	/**
	 * Starts at 1 until updateAuthState runs; chooses the "type" extra sent when the real-name row
	 * is tapped.
	 */
	private int authType = 1;

	/**
	 * Hides the visitor row first, then reveals rows by register type: 0 shows only the visitor
	 * row, 1 and 2 show the password row, and 7 adds the password divider and the bind-phone row.
	 * Other values reveal nothing. It never hides the password or phone rows, so their starting
	 * visibility comes from the layout.
	 */
	private void applyRegisterType(int registerType) {
		Logger.debug(TAG7,"registeType:" + registerType);

		visitorInfoLayout.setVisibility(View.GONE);
		switch(registerType) {
			case 0://游客
				visitorInfoLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				updatePwdLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				updatePwdLayout.setVisibility(View.VISIBLE);
				break;
			case 7:
				updatePwdLayout.setVisibility(View.VISIBLE);
				updatePwdLine.setVisibility(View.VISIBLE);
				bindPhoneLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}


	/**
	 * 从SessionManager获取用户信息后更新UI内容
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		// Each message first dismisses both loading dialogs and clears their fields, so a reply
		// closes whichever dialog is open; errors from dismiss are printed and ignored. Codes: 121
		// third-party list loaded, 128 that query failed, 37 user info loaded, 38 user info
		// failed, 39 nickname saved, 40 general error.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(userInfoDialog != null) {
				try{
					userInfoDialog.dismiss();
					userInfoDialog = null;
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
			try{
				if(nicknameDialog != null) {
					nicknameDialog.dismiss();
					nicknameDialog = null;
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
			switch (msg.what) {
				case 121:
					// The string is only logged; showThirdAccountInfo picks the restart behaviour
					// from ValidationRules.thirdAccountCount.
					showThirdAccountInfo((String) msg.obj);
					break;
				case 128://当前账号绑定的第三方账号信息查询失败
					String thirdAccountErrorMsg = (String) msg.obj;
					Logger.error(TAG7,"查询用户绑定第三方帐号信息失败：" + thirdAccountErrorMsg);

					break;
				case 37://请求用户信息成功
					ChannelGameInfo userInfo = (ChannelGameInfo) msg.obj;
					// A null info object is treated like a lost session: the user is told to log
					// in again and the screen closes.
					if(userInfo !=null){
						//请求用户绑定的第三方帐号信息
						QueryThirdAccountListProcess queryThirdAccountListProcess = new QueryThirdAccountListProcess();
						// The query replies on this same handler, so its result comes back later
						// as code 121 or 128.
						queryThirdAccountListProcess.sendRequest(handler);
						//更新UI信息
						handleUserInfo(userInfo);
					} else{
						ToastHelper.showMessageOnUi(YKHWPersonalInfoActivity.this,"请重新登录");
						finish();
					}
					break;
				case 38://请求用户信息失败
					String failMsg = (String) msg.obj;
					ToastHelper.showMessageOnUi(YKHWPersonalInfoActivity.this, failMsg);
					finish();
					break;
				case 39://更新昵称成功
					// Uses the nickname field set by nicknameListener before the request was
					// posted.
					updateNickname();
					break;
				case 40:
					String systemErrorMsg = (String) msg.obj;
					// An empty or null message falls back to the network error string, resolved
					// through the factory's activity.
					if(TextUtils.isEmpty(systemErrorMsg)){
						systemErrorMsg = YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getResourceId(YkhwApiFactory.getInstance().getActivity(),"string","CP_Public_NetWorkError"));
					}
					ToastHelper.showMessageOnUi(YKHWPersonalInfoActivity.this, systemErrorMsg);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Runs only after the server confirms the change. It writes the name to the session and the
	 * label, clears the editor, and swaps the edit row for the current-name row. An empty nickname
	 * changes nothing.
	 */
	protected void updateNickname() {
		if(!TextUtils.isEmpty(nickname)){
			SessionManager.getInstance().userInfo.setNikeName(nickname);
			nikeNameText.setText(nickname);
			nikeEdit.setText("");
			currentNikeLayout.setVisibility(View.VISIBLE);
			updateNikeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the reply fields into SessionManager's shared userInfo so other screens read the new
	 * values, then refreshes this screen. updateAuthState compares authState with equals, so it
	 * expects the reply's real-name value to be non-null.
	 */
	protected void handleUserInfo(ChannelGameInfo userInfo) {
		SessionManager.getInstance().userInfo.setNikeName(userInfo.getNikeName());
		SessionManager.getInstance().userInfo.setPlatformMoney(userInfo.getPlatformMoney());
		SessionManager.getInstance().userInfo.setPhoneNumber(userInfo.getPhoneNumber());
		SessionManager.getInstance().userInfo.setBindPtbMoney(userInfo.getBindPtbMoney());
		SessionManager.getInstance().userInfo.setRealName(userInfo.getRealName());
		SessionManager.getInstance().userInfo.setAvatarUrl(userInfo.getAvatarUrl());
		SessionManager.getInstance().userInfo.setIdCard(userInfo.getIdCard());
		authState = userInfo.getRealName();
		// 悬浮窗ID
		floatAccountText.setText(String.format(getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Account")))+ accountId);
		String nike = userInfo.getNikeName();
		// The placeholder only fills the label; the session keeps the empty nickname stored above.
		if(TextUtils.isEmpty(nike))nike = "示例sdk";
		nikeNameText.setText(nike);

		int registerType = userInfo.getRegisterType();
		applyRegisterType(registerType);

		// Both run after the row visibility is set; updatePhoneState reads from the session values
		// just written.
		updateAuthState();
		updatePhoneState();
	}

	/**
	 * Empty input shows a prompt and sends nothing. Otherwise it keeps the text in nickname, opens
	 * the loading dialog the Handler closes, and posts an update for the field "nickname".
	 */
	TextListener nicknameListener = new TextListener() {
		@Override
		public void accept(String currentText) {
			if (TextUtils.isEmpty(currentText)) {
				ToastHelper.showMessageOnUi(YKHWPersonalInfoActivity.this, "请输入昵称");
				return;
			}

			nickname = currentText;

			// 请求修改昵称
			nicknameDialog = new LoadingDialog.Builder().setMessage("正在修改昵称").show(YKHWPersonalInfoActivity.this, getFragmentManager());
			UpdateUserInfoProcess request = new UpdateUserInfoProcess();
			request.setValue(nickname);
			request.setField("nickname");
			request.post(handler);
		}
	};
	/**
	 * If a logout observer is registered, it gets an event with code -4. If a main activity class
	 * is set, that activity starts. The screen finishes in every case.
	 */
	View.OnClickListener backHomeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (YkhwApiFactory.getInstance().getLogoutObserver() != null) {
				ResultEvent event = new ResultEvent();
				event.code = -4;
				YkhwApiFactory.getInstance().getLogoutObserver().onEvent(event);
			}
			if (null != YkhwApiFactory.getInstance().getMainActivityClass()) {
				@SuppressWarnings("rawtypes")
				Class mainClass = YkhwApiFactory.getInstance().getMainActivityClass();
				Intent localIntent = new Intent(YKHWPersonalInfoActivity.this, mainClass);
				startActivity(localIntent);
			}
			finish();
		}
	};

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Binds views by resource name through getIdRes and attaches row listeners; it must run after
	 * setContentView, and before any Handler message, because the Handler writes to these fields.
	 */
	private void initViews(){
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		TextView title = (TextView) findViewById(getIdRes("tv_mch_header_title"));
		title.setText(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Title"));

		ImageView backImage = (ImageView) findViewById(getIdRes("iv_mch_header_close"));
		backImage.setOnClickListener(backClickListener);


		backImage = (ImageView) findViewById(getIdRes("iv_mch_header_close"));

		phoneStateText = (TextView) findViewById(getIdRes("txt_bind_phone_state"));

		currentNikeLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_current_nike"));
		nikeEdit = (EditText) findViewById(getIdRes("et_mch_update_nike"));
		nikeNameText = (TextView) findViewById(getIdRes("txt_mch_nike_name"));

		floatAccountText = (TextView) findViewById(getIdRes("txt_mch_float_account"));

		extButton = (Button) findViewById(getIdRes("btn_perifo_ext"));
		extButton.setOnClickListener(backHomeClickListener);

		ImageView nikeNameEditImage = (ImageView) findViewById(getIdRes("iv_mch_nike_name"));
		nikeNameEditImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.debug(TAG7,"#txtNike onClick" ) ;
				new NicknameDialog.Builder().setListener(nicknameListener).show(YKHWPersonalInfoActivity.this, getFragmentManager());
			}
		});


		updateNikeLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_update_nike"));
		// The edit row starts hidden; editing goes through NicknameDialog, and updateNickname
		// hides the row again after a save.
		updateNikeLayout.setVisibility(View.GONE);

		updatePwdLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_update_pwd"));
		updatePwdLine = findViewById(getIdRes("line_mch_updatepwd"));
		updatePwdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(YKHWPersonalInfoActivity.this, YKHWChangePasswordActivity.class));
			}
		});

		visitorInfoLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_update_visitorinfo"));
		setUsernameLine = findViewById(getIdRes("line_mch_setusername"));

		visitorInfoLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YKHWPersonalInfoActivity.this, YKHWVisitorUpdateInfo.class);
				startActivity(intent);
			}
		});

		visitorInfoLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_update_visitorinfo"));
		setUsernameLine = findViewById(getIdRes("line_mch_setusername"));

		visitorInfoLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YKHWPersonalInfoActivity.this, YKHWVisitorUpdateInfo.class);
				startActivity(intent);
			}
		});

		restartLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_restart"));
		restartLine = findViewById(getIdRes("line_mch_restart"));

		switchAccountLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_switch_account"));
		switchAccountLine = findViewById(getIdRes("line_mch_switch_account"));
		switchAccountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Uses the activity field, which onCreate sets before initViews runs.
                YkhwApiFactory.getInstance().logout(activity);
			}
		});

		bindThirdLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_bind_third_account"));
		bindThirdLine = findViewById(getIdRes("line_mch_bind_third_account"));
		bindThirdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YKHWPersonalInfoActivity.this, YKHWBindThirdAccountActivity.class);
				startActivity(intent);
			}
		});

		feedbackLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_feedback"));
		feedbackLine = findViewById(getIdRes("line_mch_feedback"));
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YKHWPersonalInfoActivity.this, YKHWFeedBackActivity.class);
				startActivity(intent);
			}
		});

		bindPhoneLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_bind_phone"));
		bindPhoneLine = findViewById(getIdRes("line_mch_bindphone"));

		bindPhoneLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YKHWPersonalInfoActivity.this, YKHWBindPhoneActivity.class);
				// Started for a result so onActivityResult can refresh the phone row when it
				// returns.
				startActivityForResult(intent, REQUEST_BIND_PHONE);
			}
		});
		// realNameLayout
		realNameLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_real_name_authentication"));
		realNameLine = findViewById(getIdRes("line_mch_real_name_authentication"));
		realNameAuthText = (TextView) findViewById(getIdRes("txt_mch_real_name_authentication"));
		realNameLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YKHWPersonalInfoActivity.this, ToCertificateActivity.class);
				// authType maps onto the "type" extra: 2 and 3 send "2", 0 and 4 send "0", and 1
				// sends "1". For example, authState "3" sets authType 3, and the certificate
				// screen opens with type "2". Any other authType opens nothing.
				if(authType == 2){
					intent.putExtra("type", "2");
					startActivity(intent);
				}else if(authType == 0){
					intent.putExtra("type", "0");
					startActivity(intent);
				}else if(authType == 1){
					intent.putExtra("type", "1");
					startActivity(intent);
				}else if(authType == 3){
					intent.putExtra("type", "2");
					startActivity(intent);
				}else if(authType == 4){
					intent.putExtra("type", "0");
					startActivity(intent);
				}

			}
		});

		RelativeLayout turnRds = (RelativeLayout) findViewById(getIdRes("rl_mch_money_record"));
		turnRds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(YKHWPersonalInfoActivity.this, YKHWMoneyRecordActivity.class));
			}
		});

		RelativeLayout buyPtb = (RelativeLayout) findViewById(getIdRes("rl_mch_add_ptb"));
		buyPtb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(YKHWPersonalInfoActivity.this, YKHWAddPtbMoneyActivity.class));
			}
		});
	}
	/**
	 * Reads SessionManager's real name: if empty, the row shows "未设置" in grey; otherwise it shows
	 * "已设置" in black.
	 */
	private void updatePhoneState(){
		if(TextUtils.isEmpty(SessionManager.getInstance().getRealName())){
			phoneStateText.setText("未设置");
			phoneStateText.setTextColor(Color.parseColor("#969696"));
		}else{
			phoneStateText.setText("已设置");
			phoneStateText.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * States "2" and "3" share hint 15 in black, but only "2" calls checkNotice. States "0", "1"
	 * and "4" show grey hints. Any other value leaves authType and the text as they were.
	 */
	private void updateAuthState(){
		if(authState.equals("2")){
			authType = 2;
			realNameAuthText.setText(ResourceUtils.getResourceId(this, "string", "XG_Authentication_hint_15"));
			realNameAuthText.setTextColor(Color.parseColor("#000000"));
			YkhwApiFactory.getInstance().checkNotice(this);
		}else if(authState.equals("0")){
			authType = 0;
			realNameAuthText.setText(ResourceUtils.getResourceId(this, "string", "XG_Authentication_hint_16"));
			realNameAuthText.setTextColor(Color.parseColor("#969696"));

		}else if(authState.equals("1")){
			authType = 1;
			realNameAuthText.setText(ResourceUtils.getResourceId(this, "string", "XG_Authentication_hint_17"));
			realNameAuthText.setTextColor(Color.parseColor("#969696"));
		}else if(authState.equals("3")){
			authType = 3;
			realNameAuthText.setText(ResourceUtils.getResourceId(this, "string", "XG_Authentication_hint_15"));
			realNameAuthText.setTextColor(Color.parseColor("#000000"));
		}else if(authState.equals("4")){
			authType = 4;
			realNameAuthText.setText(ResourceUtils.getResourceId(this, "string", "XG_Authentication_hint_18"));
			realNameAuthText.setTextColor(Color.parseColor("#969696"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(REQUEST_BIND_PHONE == requestCode){//绑定手机号返回
			// The phone row is refreshed only when the session value is non-empty, so an empty
			// value keeps the row's current text.
			if(!TextUtils.isEmpty(SessionManager.getInstance().getRealName())){
				updatePhoneState();
			}
		}
		if(REQUEST_REFRESH == requestCode){
			ptbText.setText(SessionManager.getInstance().getStatus());

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though it contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(getLayoutRes("activity_ykhw_new_personal_info"));
		// Stored before initViews because the listeners there pass it to the factory and
		// LoginManager.
		activity = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches again on every resume, so returning from child screens such as password, phone
		// or certification shows fresh data; each pass opens a new loading dialog.
		checkBindAndLoad();
	}

	/**
	 * 检查是否登录并加载用户数据
	 */
	private void checkBindAndLoad() {

		String userid = SessionManager.getInstance().getUserId();

		// With no user id, AutoLogin runs first; a failed login closes the screen instead of
		// sending a request.
		if(TextUtils.isEmpty(userid)) {
			//弹出登录
			new AutoLogin(this).login(new AutoLogin.ResultListener() {
				@Override
				public void onResult(boolean result) {
					if(result) {
						requestUserInfo();
					}else {
						finish();
					}
				}

			});
		}else {
			requestUserInfo();
		}
	}

	/**
	 * 请求用户信息
	 */
	private void requestUserInfo(){
		// Read before posting so the value is set when the reply is rendered.
		accountId = SessionManager.getInstance().userInfo.getAccount();
		userInfoDialog = new LoadingDialog.Builder().setMessage("").show(YKHWPersonalInfoActivity.this, getFragmentManager());

		//请求用户信息
		UserInfoProcess userinfoProgress = new UserInfoProcess();
		userinfoProgress.setType("0");
		userinfoProgress.setUserId("");
		// The reply comes back on handler as code 37 with a ChannelGameInfo, or as 38 with an
		// error message.
		userinfoProgress.post(handler);
	}

	/**
	 * 根据当前帐号是否绑定第三方帐号设置重启入口
	 */
	private void showThirdAccountInfo(String msg){
		// Decided by the shared count, not by msg. If the count is above zero, the restart row
		// shows LoginManager's login and closes this screen. Otherwise it calls openLogin and
		// leaves the screen open. Each call replaces the row's previous listener.
		if(ValidationRules.thirdAccountCount > 0){
			Log.e(TAG7,"当前账号绑定第三方信息数据："+msg);
			restartLayout.setOnClickListener(new View.OnClickListener() {//重启游戏
				@Override
				public void onClick(View v) {
					LoginManager.getInstance().showLogin(activity);
					finish();
				}
			});
		}else{
			Log.e(TAG7,"当前账号没有绑定第三方信息");
			restartLayout.setOnClickListener(new View.OnClickListener() {//重启游戏
				@Override
				public void onClick(View v) {
					YkhwApiFactory.getInstance().openLogin(activity);
				}
			});
		}
	}

}
