/*
 * Runs the recharge screen: on creation it shows the session's account name, requests the
 * available pay types, and reveals the Alipay and WeChat choices and the submit button from the
 * reply. Submitting checks the account name, sending a different name to the server first, then
 * reads the amount and starts one of three flows: an Alipay WAP order, the PayProcessor Alipay
 * flow or a WeChat order. Server replies arrive as messages on two Handlers, and a successful
 * payment callback adds the recharged amount to the cached platform money. The static
 * FloatingFlags.payEnabled flag is cleared when a payment starts and set back by the failure
 * branches, so repeated taps do not start a second order.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import com.ykhw.sgsmjz.R;
import com.calmevia.paysdk.utils.AmountUtils;
import com.calmevia.paysdk.utils.AppUtils;
import com.calmevia.paysdk.utils.EditClearHelper;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.pay.core.ApiAccessor;
import app.pay.core.FloatingFlags;
import app.pay.core.ToastHelper;
import app.model.SessionManager;
import app.callback.ResponseListener;
import app.callback.ResultCallback;
import app.dialog.LoadingDialog;
import app.pay.flow.PayProcessor;
import app.account.PayTypeRequest;
import app.account.UserInfoProcess;
import app.account.WftPayProcess;
import app.account.ZfbWapPayOrderProcess;
import game.payment.model.ChannelGameInfo;
import game.payment.model.GamePayTypeEntity;
import game.payment.model.SignInfo;
import app.pay.sdk.watcher.AmountTextWatcher;

/**
 * The inner Handler subclasses below keep a reference to this activity, and the lint warning about
 * that is silenced here.
 */
@SuppressLint("HandlerLeak")
public class YKHWAddPtbMoneyActivity extends YKHWBaseActivity {
	private static final String TAG = "YKHWAddPtbMoneyActivity";
	private TextView accountText, amountText;
	private Button addButton;
	private LinearLayout zfbLayout, wxLayout;
	private ImageButton zfbSelectButton, wxSelectButton;
	/**
	 * Codes of the two pay methods, also stored as view tags in initViews and read back by
	 * payTypeClickListener; ZFB stays selected until the pay-type reply arrives.
	 */
	private final int PAY_TYPE_WX = 1, PAY_TYPE_ZFB = 2;
	private int selectedPayType = PAY_TYPE_ZFB;
	/**
	 * Set by checkAmountAndPay and read later by addBalance from the payment callbacks, so it must
	 * be set before startPay runs.
	 */
	private float rechargeAmount;
	/**
	 * Set from the pay-type reply; payByAlipay uses it to choose between the WAP order and the
	 * PayProcessor flow.
	 */
	private boolean wapPayEnabled;
	Context context;
 
	/**
	 * Receives the reply to the request posted in fetchPayMethods; the no-argument Handler binds
	 * to the looper of the thread that builds the activity, so handleMessage runs there and may
	 * touch views.
	 */
	private final Handler orderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 80:// 获取支付方式成功
				GamePayTypeEntity gamePayTypeEntity = (GamePayTypeEntity) msg.obj;
				showPayMethods(gamePayTypeEntity);
				break;

			case 81:// 获取支付方式失败
				String errorMsg = (String) msg.obj;
				Logger.info(TAG, "获取支付方式失败！" + errorMsg);
				break;
			}
		}
	};
	
	/**
	 * Receives replies to the order requests and the account lookup; every branch except 37 and
	 * the early return in 34 also reaches the dismissLoading at the end.
	 */
	private final Handler payResultHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 34:
				dismissLoading();
				// Only when this check returns false does the branch stop, show the not-installed
				// text and set payEnabled back so the user can retry; otherwise the signed order
				// is handed to YKHWWapPayActivity.
				if(!AppUtils.isPayAppInstalled(context)) {
					String format = context.getString(ResourceUtils.getResourceId(context, "string", "XG_Public_Not_installed"));
					ToastHelper.showMessageOnUi(context, String.format(format));
					FloatingFlags.payEnabled=true;
					return;
				} else {
					SignInfo signInfo = (SignInfo) msg.obj;
					Intent i = new Intent(context, YKHWWapPayActivity.class);
					i.putExtra("WapPayOrderInfo", signInfo);
					context.startActivity(i);
				}
				break;
				
			// Returns instead of breaking, so the loading dialog is left open while onPayResult
			// continues to the amount check.
			case 37:
	            onPayResult(msg.obj);
	            return;
	            
			// Both failure codes close the dialog, show the failure text with the server message
			// from obj appended, and re-enable payEnabled.
			case 35:// 支付下单失败
				dismissLoading();
				showToast(String.format(context.getString(ResourceUtils
						.getResourceId(context, "string", "XG_Recharge_Failure_pay")))
						+ "：" + msg.obj);
				FloatingFlags.payEnabled=true;
				break;
				
			case 121:
				dismissLoading();
				showToast(String.format(context.getString(ResourceUtils
						.getResourceId(context, "string", "XG_Recharge_Failure_pay")))
						+ "：" + msg.obj);
				FloatingFlags.payEnabled=true;
				break;
				
			// Starts YKHWWapPayActivity with the signed order, without the installed-app check
			// done in 34.
			case 120:
				SignInfo wapPayOrderInfo = (SignInfo) msg.obj;
				Intent wapPayIntent = new Intent(context, YKHWWapPayActivity.class);
				wapPayIntent.putExtra("WapPayOrderInfo",wapPayOrderInfo);
				context.startActivity(wapPayIntent);
				break;
				
			// Shows the message carried in obj and closes this screen.
			case 38:
				String channelFaildMsg = (String) msg.obj;
				showToast(channelFaildMsg);
				finish();
				break;
			}
			dismissLoading();
		};
	};

	LoadingDialog loadingDialog;

	/**
	 * The tag on each of the four pay-type views is the Integer set in initViews, so the cast
	 * holds for every view this listener is attached to.
	 */
	private View.OnClickListener payTypeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectPayType((Integer) v.getTag());
		}
	};

	/**
	 * Registered through ApiAccessor.setGameCallback in payByWeChat; a result string of "0"
	 * credits the balance, and anything else shows a failure toast.
	 */
	private ResultCallback wftPayCallback = new ResultCallback() {
		@Override
		public void onResult(String paramString) {
			Logger.debug(TAG, "fun # wftPayCallback code = " + paramString);
			if (paramString.equals("0")) {
				addBalance();
			} else {
				showToast("支付失败！");
			}
		}
	};

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("activity_ykhw_add_platform_money"));
		context = this;
		rechargeAmount = 0;
		// initViews must run before showAccountName and fetchPayMethods, because it assigns the
		// accountText and addButton they use.
		initHeader();
		initViews();
		showAccountName();
		fetchPayMethods();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initHeader() {
		TextView txtTitle = (TextView) findViewById(getIdRes("tv_mch_header_title"));
		txtTitle.setGravity(Gravity.CENTER);
		txtTitle.setText(R.string.XG_Recharge_Title);
		ImageView imgBack = (ImageView) findViewById(getIdRes("iv_mch_header_back"));
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setOnClickListener(backClickListener);
	}

	private void showAccountName() {
		accountText.setText(SessionManager.getInstance().getAccountName());
	}

	private void initViews() {
		accountText = (TextView)findViewById(getIdRes("edt_mch_account"));
		addButton = (Button)findViewById(getIdRes("btn_mch_addptb"));
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitRecharge();
			}
		});
		amountText = (TextView)findViewById(getIdRes("txt_mch_pay_rmb"));
		amountText.setText("0");
		EditText numberEdit = (EditText)findViewById(getIdRes("edt_mch_ptb_number"));
		// The watcher updates amountText and addButton as the number is typed; checkAmountAndPay
		// later reads the amount from amountText, not from this edit field.
		TextWatcher amountWatcher = new AmountTextWatcher(amountText, addButton, numberEdit);
		numberEdit.addTextChangedListener(amountWatcher);
		RelativeLayout clearLayout = (RelativeLayout)findViewById(getIdRes("rl_mch_add_ptb_clear"));
		EditClearHelper editClearUtils2 = new EditClearHelper();
		editClearUtils2.bind(context, numberEdit, clearLayout, null, null);
		zfbLayout =(LinearLayout)findViewById(getIdRes("ll_mch_addptb_zfb"));
		zfbLayout.setTag(PAY_TYPE_ZFB);
		zfbLayout.setOnClickListener(payTypeClickListener);
		zfbSelectButton = (ImageButton)findViewById(getIdRes("imgbtn_mch_sel_zfb"));
		zfbSelectButton.setTag(PAY_TYPE_ZFB);
		zfbSelectButton.setOnClickListener(payTypeClickListener);
		wxLayout = (LinearLayout)findViewById(getIdRes("ll_mch_addptb_wx"));
		wxLayout.setTag(PAY_TYPE_WX);
		wxLayout.setOnClickListener(payTypeClickListener);
		wxSelectButton =(ImageButton)findViewById(getIdRes("imgbtn_mch_sel_wx"));
		wxSelectButton.setTag(PAY_TYPE_WX);
		wxSelectButton.setOnClickListener(payTypeClickListener);
	}
	  
    private void showToast(String msg) {
    	ToastHelper.showMessageOnUi(context, msg);
		Logger.debug(TAG, msg);
	}
    
    /**
     * Closes any open dialog first so only one is shown, and keeps the new one in loadingDialog
     * for dismissLoading.
     */
    private void showLoading(String msg) {
		dismissLoading();
		loadingDialog = new LoadingDialog.Builder().setMessage(msg).show(context, ((Activity)context).getFragmentManager());
	}
	
	private void dismissLoading() {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private void fetchPayMethods() {
		// The submit button stays hidden until showPayMethods finds at least one pay type.
		addButton.setVisibility(View.GONE);
		PayTypeRequest process = new PayTypeRequest();
		process.post(orderHandler);
	}

	private void showPayMethods(GamePayTypeEntity paramGamePayTypeEntity) {
		if (paramGamePayTypeEntity != null) {
			Logger.info(TAG, paramGamePayTypeEntity.toString());
			wapPayEnabled = paramGamePayTypeEntity.isZfbWapPay();
			// When both types are offered, the ZFB check runs last and wins: WX and ZFB both true
			// gives typeId 2. With neither, typeId stays -1, the button stays hidden and
			// selectPayType(-1) leaves both marks unselected.
			int typeId = -1;
			if (paramGamePayTypeEntity.isHaveWX()) {
				typeId = 1;
			}
			if (paramGamePayTypeEntity.isHaveZFB()) {
				typeId = 2;
			}
			if (-1 != typeId) {
				addButton.setVisibility(View.VISIBLE);
			}
			zfbLayout.setVisibility(paramGamePayTypeEntity.isHaveZFB() ? View.VISIBLE: View.GONE);
			wxLayout.setVisibility(paramGamePayTypeEntity.isHaveWX() ? View.VISIBLE: View.GONE);
			selectPayType(typeId);
		}
	}

	/**
	 * A name equal to the session account goes straight to the amount check; any other name is
	 * sent with UserInfoProcess (type "1"), and its reply comes back through payResultHandler.
	 */
	protected void submitRecharge() {
		String enteredName = accountText.getText().toString().trim();
		if (TextUtils.isEmpty(enteredName)) {
			showToast(getString(R.string.GP_Public_InputUserName));
			return;
		}
		SessionManager sessionManager = SessionManager.getInstance();
		String hostUser = sessionManager.getAccountName();
		if (hostUser.equals(enteredName)) {
			checkAmountAndPay();
		} else {
			UserInfoProcess process = new UserInfoProcess();
			process.setType("1");
			process.setUserId(enteredName);
			process.post(payResultHandler);
		}
		return;
	}

	/**
	 * Reached from message 37, and continues only when the payload is non-null.
	 */
	protected void onPayResult(Object paramObject) {
		if ((ChannelGameInfo) paramObject != null) {
			checkAmountAndPay();
		}
	}
	private void checkAmountAndPay() {
		// The displayed amount is parsed to a float; zero stops here with a re-enter prompt.
		rechargeAmount = AmountUtils.parseAmount(amountText.getText().toString().trim());
		if (rechargeAmount == 0) {
			showToast(getString(R.string.GP_Public_ReenterRecharge));
			return;
		}
		// The flag is cleared right after starting, so further taps do nothing until a failure
		// branch or the not-installed check sets it true again; when it is already false this
		// method returns silently.
		if(FloatingFlags.payEnabled) {
			startPay();
			FloatingFlags.payEnabled=false;
			return;
		}
	}

	protected void addBalance() {
		// Adds the recharge to the balance parsed from getStatus: 10.0 recharged on 5.5 stores
		// 15.5 as platform money.
		float oldBalance = Float.parseFloat(SessionManager.getInstance().getStatus());
		SessionManager.getInstance().userInfo.setPlatformMoney(rechargeAmount + oldBalance);
		Logger.info(TAG, "rmb = " + rechargeAmount + ", ptbOld = " + oldBalance);
	}

	/**
	 * Dispatches on selectedPayType; any other value, such as -1 from showPayMethods, starts
	 * nothing.
	 */
	protected void startPay() {
		switch (selectedPayType) {
		case PAY_TYPE_WX:
			payByWeChat();
			break;
		case PAY_TYPE_ZFB:
			payByAlipay();
			break;
		}
	}
	private void payByAlipay() {
		if (wapPayEnabled) {
			// The callback is registered before the order is posted, so it is already in place
			// when the payment result is reported.
			ApiAccessor.setPaymentCallback(new ResponseListener() {
				@Override
				public void onResult(String responseCode) {
					Logger.debug(TAG, "fun # zfbPayCallback code = " + responseCode);
					if (responseCode.equals("0")) {
						addBalance();
					} else {
						showToast("支付失败！");
					}
				}
			});
			ZfbWapPayOrderProcess zfbWapPayOrderProcess = new ZfbWapPayOrderProcess();
			zfbWapPayOrderProcess.setTitle("平台币");
			// Locale.US keeps a dot as the decimal separator: 6 becomes "6.00" and 12.5 becomes
			// "12.50".
			zfbWapPayOrderProcess.setPrice(String.format(Locale.US, "%.2f",rechargeAmount));
			zfbWapPayOrderProcess.setBody("平台币充值");
			zfbWapPayOrderProcess.setExtend("平台币充值");
			zfbWapPayOrderProcess.setCode("0");
			zfbWapPayOrderProcess.post(payResultHandler);
			showLoading("给支付宝下单...");
		} else {
			// Without WAP support the PayProcessor flow runs, and it reports a boolean instead of
			// a code string.
			PayProcessor payProcessor = new PayProcessor((Activity) context);
			payProcessor.startLogin("平台币", String.format(Locale.US, "%.2f",rechargeAmount), "平台币充值",
					new app.pay.flow.ResultCallback() {
						@Override
						public void onResult(boolean isSuccess) {
							if (isSuccess) {
								addBalance();
							} else {
								showToast("支付失败！");
							}
						}
					});
		}
	}

	/**
	 * Sends the same order fields as the WAP Alipay order, but the result arrives through
	 * wftPayCallback.
	 */
	private void payByWeChat() {
		ApiAccessor.setGameCallback(wftPayCallback);
		WftPayProcess wxPayOrderProcess = new WftPayProcess();
		wxPayOrderProcess.setTitle("平台币");
		wxPayOrderProcess.setPrice(String.format(Locale.US, "%.2f", rechargeAmount));
		wxPayOrderProcess.setBody("平台币充值");
		wxPayOrderProcess.setExtend("平台币充值");
		wxPayOrderProcess.setCode("0");
		wxPayOrderProcess.post(payResultHandler);
		showLoading("正在给微信下单..");
	}

	/**
	 * Both marks are reset before the chosen one is set, so at most one shows as selected.
	 */
	protected void selectPayType(int type) {
		selectedPayType = type;
		zfbSelectButton.setBackgroundResource(getDrawableRes("ykhw_choosepay_unselect"));
		wxSelectButton.setBackgroundResource(getDrawableRes("ykhw_choosepay_unselect"));
		switch (type) {
		case PAY_TYPE_ZFB:
			zfbSelectButton.setBackgroundResource(getDrawableRes("ykhw_choosepay_select"));
			break;
		case PAY_TYPE_WX:
			wxSelectButton.setBackgroundResource(getDrawableRes("ykhw_choosepay_select"));
			break;
		}
	}
}
