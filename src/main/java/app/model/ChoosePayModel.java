/*
 * Runs a pay-method chooser screen bound to the given root view, charging the order held by
 * ApiAccessor and ending the hosting Activity with a result code through finishWithResult. The
 * constructor runs init, initViews and initSdk in order. initSdk posts a PriceConfigRequest; its
 * reply reaches showDiscount, which posts a PayTypeRequest whose reply reaches applyPayOptions, so
 * the discount is settled before the option rows and default selection appear. Row taps set
 * selectType, and the pay button routes on it to a request method that reports to resultHandler or
 * a registered callback. All of these callbacks share the fields below, such as payAmount,
 * selectType and the static appContext.
 */
package app.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import com.telrilin.amazon.AmazonSdk;
import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.purchase.ProductInfo;
import com.telrilin.amazon.purchase.SharedPrefs;
import com.calmevia.paysdk.activity.YKHWGooglePayActivity;
import com.calmevia.paysdk.activity.YKHWWapPayActivity;
import com.calmevia.paysdk.utils.AmountUtils;
import com.calmevia.paysdk.utils.AppUtils;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.callback.ResponseListener;
import app.callback.ResultCallback;
import app.callback.ViewToggleListener;
import app.dialog.BalanceDialog;
import app.dialog.DialogHelper;
import app.dialog.LoadingDialog;
import app.dialog.PayConfirmDialog;
import app.pay.flow.PayProcessor;
import app.pay.core.ApiAccessor;
import app.pay.core.ConfigFlags;
import app.pay.core.ToastHelper;
import app.account.BalanceRequest;
import app.account.GooglePayProcess;
import app.account.PayTypeRequest;
import app.account.PriceConfigRequest;
import app.account.PtbPayProcess;
import app.account.WftPayProcess;
import app.account.ZfbWapPayOrderProcess;
import game.payment.model.AmountInfo;
import game.payment.model.GamePayTypeEntity;
import game.payment.model.GooglePayResult;
import game.payment.model.PayOrder;
import game.payment.model.PriceConfig;
import game.payment.model.SignInfo;
import game.payment.model.UserBindInfo;

@SuppressLint("NewApi")
public class ChoosePayModel {
	private static final String TAG = "ChoosePayModel";

	/**
	 * Static so the static finishWithResult can reach it; every new instance overwrites it, so it
	 * refers to the most recently constructed model's Context. It is cast to Activity throughout,
	 * so the Context passed in must be an Activity.
	 */
	private static Context appContext;
	private PayOrder payOrder;
	/**
	 * Amount actually charged: equal to orderAmount after init and replaced by the discounted
	 * value in showDiscount. It stays a string and is parsed again by ptbToggleListener.
	 */
	private String payAmount;
	/**
	 * Discount factor on a base of 10: 10 means full price, 8 means 8/10 of orderAmount.
	 */
	private float rate;
	/**
	 * Price from the order info as loaded in init; showDiscount reads it but never changes it.
	 */
	private String orderAmount;

	private View rootView;
	private Button payButton;
	private Button ptbPayButton;
	private LinearLayout ptbLayout;
	private CheckBox ptbBox;

	private TextView discountText;
	private View discountView;

	private LinearLayout zfbLayout;
	private CheckBox zfbBox;
	private LinearLayout wxLayout;
	private CheckBox wxBox;
	private LinearLayout googlePayLayout;
	private CheckBox googlePayBox;
	private LinearLayout amazonPayLayout;
	private CheckBox amazonPayBox;
	LoadingDialog loadingDialog;

	/**
	 * Set from the pay-type reply; requestZfbPay uses it to choose between the wap order request
	 * and PayProcessor.
	 */
	private boolean supportsWapPay;
	/**
	 * Last state from the balance toggle; handlePayResult shows orderAmount when true and
	 * payAmount when false.
	 */
	private boolean isGameType;
	/**
	 * Chooses the currency label in the confirm dialog: true gives the XG_Public_PTB string, false
	 * XG_Public_BB.
	 */
	private boolean usePtb;
	/**
	 * Both balances stay empty until showBalanceDialog fills them with two-decimal strings.
	 */
	private String ptbBalance = "";
	private String bbBalance = "";
	/**
	 * Read once from SharedPrefs in initViews; it makes the Google row and the AmazonSdk row
	 * mutually exclusive in applyPayOptions.
	 */
	private boolean amazonEnabled;

	/**
	 * Selection codes, also set as view tags in initViews. TYPE_NONE arises only when
	 * applyPayOptions finds no offered option, and selectPayType then closes the screen.
	 */
	final private int TYPE_NONE = -1;
	final private int TYPE_PTB = 0;
	final private int TYPE_WX = 1;
	final private int TYPE_ZFB = 2;
	final private int TYPE_GOOGLE = 3;
	final private int TYPE_AMAZON = 4;

	/**
	 * Holds until applyPayOptions picks a default from the server's options.
	 */
	private int selectType = TYPE_ZFB;

	BalanceDialog balanceDialog;

	/**
	 * Receives the PriceConfigRequest and PayTypeRequest replies. Case 82 continues the chain by
	 * posting the pay-type request from showDiscount, and case 80 applies that reply.
	 */
	private Handler callbackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed on every message, errors included, so the spinner from initSdk never
			// outlives the reply.
			LoadingManager.getInstance().dismiss();
			switch (msg.what) {
			case 80:
				applyPayOptions((GamePayTypeEntity) msg.obj);
				break;
			case 81:
				String error = (String) msg.obj;
				ToastHelper.showMessageOnUi(appContext, error);
				break;
			case 82:
				showDiscount((PriceConfig) msg.obj);
				break;
			case 83:
				ToastHelper.showMessageOnUi(appContext, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Order matters: initViews needs appContext and rootView from init, and initSdk comes last
	 * because its replies update views that initViews looked up.
	 */
	public ChoosePayModel(Context context, View rootView) {
		init(context, rootView);
		initViews();
		initSdk();
	}

	/**
	 * Without order info both amounts stay null.
	 */
	private void init(Context context, View rootView) {
		appContext = context;
		this.rootView = rootView;
		if (ApiAccessor.getOrderInfo() != null) {
			payAmount = orderAmount = ApiAccessor.getOrderInfo().getPrice();
			Log.e("hw_pay_log","11111111111");
		}else{
			Log.e("hw_pay_log","222222222222222");
		}
	}

	/**
	 * Resets to full price before the price request; the spinner shown here is dismissed by
	 * callbackHandler.
	 */
	private void initSdk() {
		rate = 10.0f;
		Log.e("hw_pay_log", "+++++++++++++++++++initPay++++++++++++++++++++++++++");
		LoadingManager.getInstance().show((Activity) appContext, "");
		new PriceConfigRequest().post(callbackHandler);
	}

	/**
	 * Finds view ids by resource name via ResourceUtils instead of generated constants.
	 */
	private int getResId(String name) {
		return ResourceUtils.getId(appContext, "id", name);
	}

	/**
	 * Closing the header reports "-1" to the pay callback.
	 */
	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finishWithResult("-1");
			((Activity) appContext).finish();
		}
	};

	private View.OnClickListener payListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger.info(TAG,
					"start pay : boolean flag: " + ConfigFlags.payEnabled);
			// payEnabled blocks repeat taps while a request is running. Every resultHandler
			// message, both Amazon callbacks and PayProcessor's end of an Alipay payment set it
			// back to true.
			if (ConfigFlags.payEnabled) {
				ConfigFlags.payEnabled = false;
				startPay();
			}
		}
	};

	/**
	 * With no user id in the session it attempts AutoLogin and continues only if that succeeds;
	 * otherwise it shows the login message instead of paying.
	 */
	private void startPay() {
		String userId = SessionManager.getInstance().getUserId();
		if (!TextUtils.isEmpty(userId)) {
			requestPayBySelection();
		} else {
			new AutoLogin(appContext).login(new AutoLogin.ResultListener() {
				@Override
				public void onResult(boolean res) {
					Logger.debug(TAG, "reLogin res = " + res);
					if (res) {
						requestPayBySelection();
					} else {
						showMessage(String.format(appContext.getString(ResourceUtils
                                .getId(appContext, "string",
                                        "XG_Public_Login"))));
					}
				}
			});
		}
	}

	/**
	 * A row and its checkbox map to the same type, matched by view id rather than by the tags set
	 * in initViews. Every tap ends in selectPayType to redraw the selection.
	 */
	private View.OnClickListener typeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Logger.info(TAG, "select pay type");
			// The ptbPayButton starts the balance flow, then falls through to redraw with the
			// unchanged selectType.
			if (v.getId() == ptbPayButton.getId()) {
				payWithPtb();
			} else if (v.getId() == ptbLayout.getId()
					|| v.getId() == ptbBox.getId()) {
				selectType = TYPE_PTB;

			} else if (v.getId() == wxLayout.getId()
					|| v.getId() == wxBox.getId()) {
				selectType = TYPE_WX;

			} else if (v.getId() == zfbLayout.getId()
					|| v.getId() == zfbBox.getId()) {
				selectType = TYPE_ZFB;

			} else if (v.getId() == googlePayLayout.getId()
					|| v.getId() == googlePayBox.getId()) {
				selectType = TYPE_GOOGLE;

			} else if (v.getId() == amazonPayLayout.getId()
					|| v.getId() == amazonPayBox.getId()) {
				selectType = TYPE_AMAZON;

			}
			selectPayType(selectType);
		}
	};

	/**
	 * Registered through ApiAccessor.setPaymentCallback before the wap order is posted. "0" ends
	 * the screen with success; any other code only shows the failure text, leaving the chooser
	 * open.
	 */
	private ResponseListener zfbCallback = new ResponseListener() {
		@Override
		public void onResult(String code) {
			Logger.debug(TAG, "fun # zfbPayCallback "
					+ "code = " + code);

			if (code.equals("0")) {
				finishWithResult(code);

			} else {

				showMessage(String.format(appContext.getString(ResourceUtils
						.getId(appContext, "string",
								"XG_Recharge_Failure_pay"))));
			}
		}
	};

	/**
	 * Same contract as zfbCallback, registered through ApiAccessor.setGameCallback in
	 * requestWftPay.
	 */
	private ResultCallback wftCallback = new ResultCallback() {
		@Override
		public void onResult(String code) {
			Logger.debug(TAG, "fun # wftPayCallback "
					+ "code = " + code);
			if (code.equals("0")) {
				finishWithResult(code);

			} else {

				showMessage(String.format(appContext.getString(ResourceUtils
						.getId(appContext, "string",
								"XG_Recharge_Failure_pay"))));
			}
		}
	};

	/**
	 * TYPE_PTB has no branch because selectPayType hides payButton for it, and ptbPayButton drives
	 * that flow through typeListener.
	 */
	private void requestPayBySelection() {
		Logger.info(TAG, "selectType = " + selectType);
		if (TYPE_ZFB == selectType) {
			requestZfbPay();
		} else if (TYPE_WX == selectType) {
			requestWftPay();
		} else if (TYPE_GOOGLE == selectType) {
			requestPayOrder();
		} else if (TYPE_AMAZON == selectType) {
			payWithAmazon();
		}
	}

	/**
	 * Assumes showBalanceDialog has already created balanceDialog.
	 */
	View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			balanceDialog.dismissAllowingStateLoss();
		}
	};

	/**
	 * Same login gate as startPay, leading to the balance request; it does not touch
	 * ConfigFlags.payEnabled.
	 */
	private void payWithPtb() {
		String userId = SessionManager.getInstance().getUserId();
		if (!TextUtils.isEmpty(userId)) {
			requestPtbPay();
		} else {
			new AutoLogin(appContext).login(new AutoLogin.ResultListener() {
				@Override
				public void onResult(boolean res) {
					Logger.debug(TAG, "reLogin res = " + res);
					if (res) {
						requestPtbPay();
					} else {
						showMessage(String.format(appContext.getString(ResourceUtils
                                .getId(appContext, "string",
                                        "XG_Public_Login"))));
					}
				}
			});
		}
	}

	/**
	 * Copies the order fields into a GooglePayProcess with code "1". The reply that carries a
	 * GooglePayResult (case 133) opens YKHWGooglePayActivity. The loading dialog shown after
	 * posting is dismissed when resultHandler handles the reply.
	 */
	private void requestPayOrder() {
		GooglePayProcess pay = new GooglePayProcess();

		pay.setTitle(ApiAccessor.getOrderInfo().getTitle());
		pay.setPrice(ApiAccessor.getOrderInfo().getPrice());
		pay.setBody(ApiAccessor.getOrderInfo().getBody());
		pay.setExtend(ApiAccessor.getOrderInfo().getExtend());
		pay.setCode("1");
		pay.setPlayerName(ApiAccessor.getOrderInfo().getPlayerName());
		pay.setServerName(ApiAccessor.getOrderInfo().getServerName());
		pay.post(resultHandler);

		showLoading(String.format(appContext.getString(ResourceUtils.getId(appContext,
                "string", "XG_Public_Loading"))));
	}

	/**
	 * Shared reply target for the balance, Google, wft, wap and ptb requests. Every message first
	 * dismisses the loading dialog and re-enables ConfigFlags.payEnabled, then branches only on
	 * msg.what.
	 */
	@SuppressLint("HandlerLeak")
	public Handler resultHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			dismissLoading();
			ConfigFlags.payEnabled = true;

			switch (msg.what) {

			// Carries the AmountInfo that fills the balance dialog.
			case 24: {
				showBalanceDialog(msg.obj);
				break;
			}
			// Carries the UserBindInfo checked by handlePayResult.
			case 22: {
				handlePayResult(msg.obj);
				break;
			}
			case 23: {
				String error = (String) msg.obj;
				showMessage(error);
				break;
			}
			// Appends the payload after a full-width colon to the data-anomaly text.
			case 25: {
				String message = String.format(appContext.getString(ResourceUtils
						.getId(appContext, "string", "XG_Public_Data_anomaly")))
						+ "："
						+ msg.obj;
				showMessage(message);
				break;
			}
			// Opens the wap pay activity directly, without the installed-app check done for case
			// 34.
			case 120: {
				SignInfo signObj1 = (SignInfo) msg.obj;
				Intent intent2 = new Intent(appContext, YKHWWapPayActivity.class);
				intent2.putExtra("WapPayOrderInfo", signObj1);
				appContext.startActivity(intent2);
				break;
			}
			// If AppUtils.isPayAppInstalled is false, it shows the not-installed toast and returns
			// without starting the activity.
			case 34: {
				dismissLoading();
				if (!AppUtils.isPayAppInstalled(appContext)) {
					ToastHelper
							.showMessageOnUi(
									appContext,
									String.format(appContext
											.getString(ResourceUtils.getId(
													appContext, "string",
													"XG_Public_Not_installed"))));
					return;
				}
				SignInfo signObj = (SignInfo) msg.obj;
				Intent intent = new Intent(appContext,
						YKHWWapPayActivity.class);
				intent.putExtra("WapPayOrderInfo", signObj);
				appContext.startActivity(intent);
				break;
			}
			// Cases 35 and 121 both show the failure text followed by the payload.
			case 35:
				dismissLoading();
				String error = String.format(appContext.getString(ResourceUtils
						.getId(appContext, "string",
								"XG_Recharge_Failure_pay")))
						+ "：" + msg.obj;
				showMessage(error);
				break;
			case 121:
				dismissLoading();
				error = String.format(appContext.getString(ResourceUtils.getId(
						appContext, "string", "XG_Recharge_Failure_pay")))
						+ "：" + msg.obj;
				showMessage(error);
				break;
			// Passes the public key and trade number from the reply as extras to
			// YKHWGooglePayActivity.
			case 133:
				GooglePayResult obj = (GooglePayResult) msg.obj;
				Log.e("hw_pay_log", "GET_GOOGLEPAY_KEY_SUCCESS" + obj.getPublicKey());
				Log.e("hw_pay_log", "GET_GOOGLEPAY_KEY_SUCCESS" + obj.getOutTradeNo());
				Intent intent = new Intent(appContext,
						YKHWGooglePayActivity.class);
				intent.putExtra("google_public_key", obj.getPublicKey());
				intent.putExtra("out_trade_no", obj.getOutTradeNo());
				appContext.startActivity(intent);
				break;
			case 134:
				showMessage((String) msg.obj);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * A null entity changes nothing, so payButton stays INVISIBLE from initViews. Row visibility
	 * follows the entity flags, with the Google row needing amazonEnabled false and the AmazonSdk
	 * row needing it true.
	 */
	private void applyPayOptions(GamePayTypeEntity entity) {
		if (entity != null) {
			Logger.info(TAG, entity.toString());
			supportsWapPay = entity.isZfbWapPay();
			int visibility = View.GONE;
			visibility = entity.isHaveZFB() ? View.VISIBLE : View.GONE;
			zfbLayout.setVisibility(visibility);
			visibility = entity.isHaveWX() ? View.VISIBLE : View.GONE;
			wxLayout.setVisibility(visibility);
			visibility = entity.isHaveBank() && !amazonEnabled ? View.VISIBLE
					: View.GONE;
			googlePayLayout.setVisibility(visibility);
			visibility = (entity.isHaveCard() && amazonEnabled) ? View.VISIBLE
					: View.GONE;
			amazonPayLayout.setVisibility(visibility);
			// choose default pay type
			selectType = TYPE_NONE;
			// Later checks overwrite earlier ones, so the default priority is zfb, then wx, then
			// Amazon or Google. Example: bank and wx offered with amazonEnabled false gives
			// TYPE_GOOGLE, then TYPE_WX. With nothing offered, selectType stays TYPE_NONE and the
			// screen closes.
			if (entity.isHaveBank() & !amazonEnabled) {
				selectType = TYPE_GOOGLE;
			}
			com.telrilin.amazon.http.Logger.log("isAmazon: " + amazonEnabled + ", "
                    + entity.isHaveCard());
			if (entity.isHaveCard() & amazonEnabled) {
				selectType = TYPE_AMAZON;
			}
			if (entity.isHaveWX()) {
				selectType = TYPE_WX;
			}
			if (entity.isHaveZFB()) {
				selectType = TYPE_ZFB;
			}
			selectPayType(selectType);
		}
	}

	/**
	 * true checks bbBalance and posts pay type "2" with usePtb false; false checks ptbBalance and
	 * posts "1" with usePtb true. Example: bbBalance "12.00" and payAmount "9.00" leave 3.00 ≥ 0,
	 * so it pays. A shortfall only shows a hint dialog and posts nothing.
	 */
	private ViewToggleListener ptbToggleListener = new ViewToggleListener() {
		@Override
		public void onToggled(View v, boolean state) {
			Logger.debug(TAG, "fun#selectPtbTypeCallback  isGameType = " + state);
			isGameType = state;
			// The discounted payAmount is compared, not orderAmount.
			float price = Float.parseFloat(payAmount);

			if (state) {
				if ((AmountUtils.parseAmount(bbBalance) - price) >= 0) {
					usePtb = false;
					requestPayByType("2");
				} else {
					DialogHelper.showSingleButtonDialog(
							appContext,
							String.format(appContext.getString(ResourceUtils.getId(
									appContext, "string", "XG_Public_Hint"))),
							String.format(appContext.getString(ResourceUtils
									.getId(appContext, "string",
											"XG_Recharge_Hint_2"))),

							appContext, String.format(appContext
									.getString(ResourceUtils.getId(appContext,
											"string", "XG_Public_OK"))));
				}
			} else {
				if ((AmountUtils.parseAmount(ptbBalance) - price) >= 0) {
					usePtb = true;
					requestPayByType("1");
				} else {
					DialogHelper.showSingleButtonDialog(
							appContext,
							String.format(appContext.getString(ResourceUtils.getId(
									appContext, "string", "XG_Public_Hint"))),
							String.format(appContext.getString(ResourceUtils
									.getId(appContext, "string",
											"XG_Recharge_Hint_1"))),

							appContext, String.format(appContext
									.getString(ResourceUtils.getId(appContext,
											"string", "XG_Public_OK"))));
				}
			}

		}
	};

	/**
	 * The reply with the balances (case 24) opens showBalanceDialog.
	 */
	private void requestPtbPay() {
		showLoading(String.format(appContext.getString(ResourceUtils.getId(
				appContext, "string", "XG_Public_Loading"))));
		new BalanceRequest().post(resultHandler);
	}

	/**
	 * Cancelling the confirm dialog reports "898" and ends the screen.
	 */
	private View.OnClickListener abortListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			finishWithResult("898");

		}
	};

	/**
	 * Runs for every key event the dialog delivers, and returns false so the event is not
	 * consumed.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
			finishWithResult("898");
			return false;
		}
	};

	/**
	 * Success requires getEmail() to equal "1". Otherwise it shows getIdCard() when non-empty,
	 * else the generic failure text, and ends with "-1".
	 */
	protected void handlePayResult(Object obj) {

		UserBindInfo userInfo = (UserBindInfo) obj;
		dismissLoading();
		if (userInfo == null || !userInfo.getEmail().equals("1")) {
			String message = String.format(appContext.getString(ResourceUtils
					.getId(appContext, "string", "XG_Recharge_Failure_pay")));
			if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard())) {
				message = userInfo.getIdCard();

			}
			showMessage(message);
			finishWithResult("-1");
			return;
		}
		// Example: orderAmount "10.00" at rate 8 makes payAmount "8.00"; a true toggle shows 10.00
		// with the BB label, a false toggle 8.00 with the PTB label.
		String amount = "";
		if (isGameType) {
			amount = orderAmount;
		} else {
			amount = payAmount;
		}
		if (usePtb) {
			new PayConfirmDialog.Builder()
					.setAmount(amount)
					.setProductName(ApiAccessor.getOrderInfo().getTitle())
					.setCurrencyName(String.format(appContext.getString(ResourceUtils.getId(
							appContext, "string", "XG_Public_PTB"))))
					.setAccount(userInfo.getNickname()).setOnKeyListener(keyListener)
					.setCancelListener(abortListener)
					.show(appContext,
							((Activity) appContext).getFragmentManager());
		} else {
			new PayConfirmDialog.Builder()
					.setAmount(amount)
					.setProductName(ApiAccessor.getOrderInfo().getTitle())
					.setCurrencyName(String.format(appContext.getString(ResourceUtils.getId(
							appContext, "string", "XG_Public_BB"))))
					.setAccount(userInfo.getNickname()).setOnKeyListener(keyListener)
					.setCancelListener(abortListener)
					.show(appContext,
							((Activity) appContext).getFragmentManager());
		}

	}
	/**
	 * loadingDialog exists only after showLoading has run once.
	 */
	private void dismissLoading() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Resets every checkbox to the unselect drawable and restores payButton before marking one, so
	 * only one option looks selected. Drawables are found by name with getIdentifier, which gives
	 * 0 when the name is absent.
	 */
	private void selectPayType(int selectType) {
		Logger.info(TAG, "selectPayType:" + selectType);

		Resources resources = appContext.getResources();
		int selectDrawable = 0;
		selectDrawable = resources.getIdentifier(
				"ykhw_new_choosepay_select", "drawable",
				appContext.getPackageName());
		int unselectdrable = resources.getIdentifier(
				"ykhw_new_choosepay_unselect", "drawable",
				appContext.getPackageName());
		// 全部设为未选择状态
		ptbBox.setBackgroundResource(unselectdrable);
		zfbBox.setBackgroundResource(unselectdrable);
		wxBox.setBackgroundResource(unselectdrable);
		googlePayBox.setBackgroundResource(unselectdrable);
		amazonPayBox.setBackgroundResource(unselectdrable);
		// 默认底部支付按钮
		payButton.setVisibility(View.VISIBLE);
		ptbPayButton.setVisibility(View.GONE);
		payButton.setText(String.format(appContext.getString(ResourceUtils.getId(
				appContext, "string", "XG_Recharge_Payment"))));
		switch (selectType) {
		// Reached when applyPayOptions found no offered option; it reports "-1" and closes.
		case TYPE_NONE:
			Logger.debug(TAG,
					"没有开启任何支付方式，无法进行支付");
			finishWithResult("-1");
			((Activity) appContext).finish();
			return;
		case TYPE_PTB:
			ptbBox.setBackgroundResource(selectDrawable);
			payButton.setVisibility(View.GONE);
			ptbPayButton.setVisibility(View.VISIBLE);
			break;
		case TYPE_WX:
			wxBox.setBackgroundResource(selectDrawable);
			break;
		case TYPE_ZFB:
			zfbBox.setBackgroundResource(selectDrawable);
			break;
		case TYPE_GOOGLE:
			googlePayBox.setBackgroundResource(selectDrawable);
			break;
		case TYPE_AMAZON:
			amazonPayBox.setBackgroundResource(selectDrawable);
			break;
		}
	}

	/**
	 * Notifies PayModel's pay callback before finishing the Activity in appContext. This class
	 * uses "0" for success, "-1" for failure or close and "898" for a cancelled confirmation.
	 */
	public static void finishWithResult(String callback) {
		PayModel.getInstance().getPayCallback().onEvent(callback);
		((Activity) appContext).finish();
	}

	private void showMessage(String msg) {
		ToastHelper.showMessageOnUi(appContext, msg);
		Logger.debug(TAG, msg);
	}

	/**
	 * Replaces the stored dialog reference, so dismissLoading reaches only the latest one.
	 */
	private void showLoading(String msg) {
		LoadingDialog.Builder builder = new LoadingDialog.Builder();
		loadingDialog = builder
				.setMessage(msg)
				.show(appContext,
						((Activity) appContext)
								.getFragmentManager());
	}

	/**
	 * The callback is registered before posting so that the later result reaches wftCallback.
	 */
	private void requestWftPay() {
		ApiAccessor.setGameCallback(wftCallback);
		WftPayProcess pay = new WftPayProcess();
		pay.setTitle(ApiAccessor.getOrderInfo().getTitle());
		pay.setPrice(ApiAccessor.getOrderInfo().getPrice());
		pay.setBody(ApiAccessor.getOrderInfo().getBody());
		pay.setExtend(ApiAccessor.getOrderInfo().getExtend());
		pay.setCode("1");
		pay.setPlayerName(ApiAccessor.getOrderInfo().getPlayerName());
		pay.setServerName(ApiAccessor.getOrderInfo().getServerName());
		pay.post(resultHandler);
		showLoading(String.format(appContext.getString(ResourceUtils.getId(
				appContext, "string", "XG_Public_Loading"))));
	}

	/**
	 * supportsWapPay comes from the pay-type reply. The wap path posts an order and registers
	 * zfbCallback; the other path hands the flow to PayProcessor with the Activity.
	 */
	private void requestZfbPay() {
		if (supportsWapPay) {
			ApiAccessor.setPaymentCallback(zfbCallback);
			ZfbWapPayOrderProcess pay = new ZfbWapPayOrderProcess();
			pay.setTitle(ApiAccessor.getOrderInfo().getTitle());
			pay.setPrice(ApiAccessor.getOrderInfo().getPrice());
			pay.setBody(ApiAccessor.getOrderInfo().getBody());
			pay.setExtend(ApiAccessor.getOrderInfo().getExtend());
			pay.setCode("1");
			pay.setPlayerName(ApiAccessor.getOrderInfo().getPlayerName());
			pay.setServerName(ApiAccessor.getOrderInfo().getServerName());
			pay.post(resultHandler);
			showLoading(String.format(appContext.getString(ResourceUtils.getId(
					appContext, "string", "XG_Public_Loading"))));
		} else {
			new PayProcessor((Activity) appContext).submitAccountInfo();
		}
	}

	/**
	 * ptbBalance comes from getMaxAmount and bbBalance from getMinAmount, each formatted with two
	 * decimals, so 12.5 becomes "12.50". The dialog receives the payOrder built in showDiscount
	 * and uses ptbToggleListener for its toggle.
	 */
	private void showBalanceDialog(Object data) {
		ConfigFlags.payEnabled = true;
		AmountInfo amount = (AmountInfo) data;
		ptbBalance = String.format("%.2f", amount.getMaxAmount());
		bbBalance = String.format("%.2f", amount.getMinAmount());
		BalanceDialog.Builder builder =
				new BalanceDialog.Builder();
		balanceDialog = builder.setTitle(String.format(appContext
                .getString(ResourceUtils.getId(appContext, "string",
                        "XG_Public_PTB"))))
				.setPtbBalance(String.format(appContext.getString(ResourceUtils.getId(
						appContext, "string",
						"XG_Recharge_Balance_PTB")))
						+ ptbBalance)
				.setPayable(String.format(appContext.getString(ResourceUtils.getId(
						appContext, "string",
						"XG_Recharge_Payable_PTB")))
						+ payAmount)
				.setBbBalance(String.format(appContext.getString(ResourceUtils.getId(
						appContext, "string",
						"XG_Recharge_Balance_BB")))
						+ bbBalance)
				.setToggleListener(ptbToggleListener)
				.setCloseListener(dismissListener)
				.show(appContext,
						((Activity) appContext).getFragmentManager(), payOrder);
	}

	/**
	 * A discount applies only when getRetryCount() is non-zero and getPrice() is not 10. Example:
	 * orderAmount "20" and price 8 give 20 × 8 / 10 = 16, so payAmount is "16.00".
	 */
	private void showDiscount(PriceConfig config) {
		if (config.getRetryCount() != 0 && 10 != config.getPrice()) {
			rate = config.getPrice();
			// payAmount is parsed again with Float.parseFloat, so it needs a '.' decimal separator
			payAmount = String.format(Locale.US, "%.2f",
					Float.parseFloat(orderAmount) * rate / 10);
			// Retry count 1 uses the first-charge label, 2 the continued-charge label, and any
			// other non-zero count shows "--".
			String discountStr = "--";
			if (1 == config.getRetryCount()) {
				discountStr = String.format(appContext.getString(ResourceUtils
						.getId(appContext, "string",
								"XG_Recharge_First_Charge")))
						+ config.getPrice();
			} else if (2 == config.getRetryCount()) {
				discountStr = String
						.format(appContext.getString(ResourceUtils.getId(
								appContext, "string",
								"XG_Recharge_Continued_Charge")))
						+ config.getPrice();
			}
			discountText.setText(discountStr);
			discountText.setVisibility(View.VISIBLE);
			discountView.setVisibility(View.VISIBLE);
		}

		// Runs with or without a discount, so the pay-type request that builds the rows is always
		// posted.
		payOrder = new PayOrder();
		payOrder.setOrderAmount(orderAmount);
		payOrder.setPayAmount(payAmount);
		new PayTypeRequest().post(callbackHandler);
	}

	/**
	 * Every option row starts GONE and payButton INVISIBLE until applyPayOptions runs. Nothing in
	 * this class makes ptbLayout visible.
	 */
	private void initViews() {
		// Read before any reply arrives, because applyPayOptions depends on it.
		amazonEnabled = SharedPrefs.getDefault().getBoolean("isAmazon", false);

		ptbLayout = (LinearLayout) rootView
				.findViewById(getResId("ll_ptb"));
		ptbBox = (CheckBox) rootView.findViewById(getResId("cb_ptb"));

		amazonPayLayout = (LinearLayout) rootView
				.findViewById(getResId("ll_amaPay"));
		amazonPayBox = (CheckBox) rootView
				.findViewById(getResId("cb_amaPay"));
		amazonPayBox.setTag(TYPE_AMAZON);
		amazonPayLayout.setTag(TYPE_AMAZON);
		amazonPayBox.setOnClickListener(typeListener);
		amazonPayLayout.setOnClickListener(typeListener);

		ptbBox.setTag(TYPE_PTB);
		ptbLayout.setTag(TYPE_PTB);
		ptbBox.setOnClickListener(typeListener);
		ptbLayout.setOnClickListener(typeListener);
		ptbLayout.setVisibility(View.GONE);

		zfbLayout = (LinearLayout) rootView
				.findViewById(getResId("ll_zfb"));
		zfbBox = (CheckBox) rootView.findViewById(getResId("cb_zfb"));
		zfbBox.setTag(TYPE_ZFB);
		zfbLayout.setTag(TYPE_ZFB);
		zfbBox.setOnClickListener(typeListener);
		zfbLayout.setOnClickListener(typeListener);
		zfbLayout.setVisibility(View.GONE);

		wxLayout = (LinearLayout) rootView.findViewById(getResId("ll_wx"));
		wxBox = (CheckBox) rootView.findViewById(getResId("cb_wx"));
		wxLayout.setTag(TYPE_WX);
		wxBox.setTag(TYPE_WX);
		wxBox.setOnClickListener(typeListener);
		wxLayout.setOnClickListener(typeListener);
		wxLayout.setVisibility(View.GONE);

		googlePayLayout = (LinearLayout) rootView
				.findViewById(getResId("ll_google_pay"));
		googlePayBox = (CheckBox) rootView
				.findViewById(getResId("cb_google_pay"));
		googlePayLayout.setTag(TYPE_GOOGLE);
		googlePayBox.setTag(TYPE_GOOGLE);
		googlePayBox.setOnClickListener(typeListener);
		googlePayLayout.setOnClickListener(typeListener);
		googlePayLayout.setVisibility(View.GONE);

		payButton = (Button) rootView.findViewById(getResId("btn_mc_pay"));
		// INVISIBLE keeps its layout space until selectPayType shows it.
		payButton.setVisibility(View.INVISIBLE);
		payButton.setOnClickListener(payListener);

		ptbPayButton = (Button) rootView
				.findViewById(getResId("btn_mc_ptb_pay"));
		ptbPayButton.setVisibility(View.GONE);
		ptbPayButton.setOnClickListener(typeListener);

		discountText = (TextView) rootView
				.findViewById(getResId("txt_mch_user_discount"));
		discountText.setVisibility(View.GONE);
		discountView = rootView.findViewById(getResId("view_mch_user_discount"));
		discountView.setVisibility(View.GONE);

		TextView goodname = (TextView) rootView
				.findViewById(getResId("tv_goodname"));
		TextView amount = (TextView) rootView.findViewById(getResId("textView5"));
		String format = String.format(appContext.getString(ResourceUtils.getId(
				appContext, "string", "XG_Recharge_Commodity_Name")));
		goodname.setText("（" + format + ApiAccessor.getOrderInfo().getTitle() + "）");
		amount.setText(String.format(appContext.getString(ResourceUtils.getId(
				appContext, "string", "XG_Recharge_Yuan")))
				+ ApiAccessor.getOrderInfo().getPrice());
		ImageView clo = (ImageView) rootView
				.findViewById(getResId("iv_mch_header_close"));
		clo.setOnClickListener(closeListener);
	}

	/**
	 * The parameter shadows the field; ptbToggleListener passes "1" or "2" here as the pay type.
	 */
	public final void requestPayByType(String isGameType) {
		PtbPayProcess pay = new PtbPayProcess();
		pay.setTitle(ApiAccessor.getOrderInfo().getTitle());
		pay.setPrice(ApiAccessor.getOrderInfo().getPrice());
		pay.setBody(ApiAccessor.getOrderInfo().getBody());
		pay.setExtend(ApiAccessor.getOrderInfo().getExtend());
		pay.setPayType(isGameType);
		pay.setServerName(ApiAccessor.getOrderInfo().getServerName());
		pay.setPlayerName(ApiAccessor.getOrderInfo().getPlayerName());
		pay.post(resultHandler);
		showLoading(String.format(appContext.getString(ResourceUtils.getId(
				appContext, "string", "XG_Public_Loading"))));
	}

	/**
	 * Copies order fields into ProductInfo as mapped here: the price from getExtend, the formatted
	 * price from getServerName, the token from getPlayerName and the product id from getTitle.
	 */
	private void payWithAmazon() {
		ProductInfo product = new ProductInfo();
		product.setPrice(ApiAccessor.getOrderInfo().getExtend());
		product.setCurrency(ApiAccessor.getOrderInfo().getCurrency());
		product.setFormattedPrice(ApiAccessor.getOrderInfo().getServerName());
		// A quantity that is not an integer string makes Integer.parseInt throw
		// NumberFormatException before the purchase starts.
		product.setQuantity(Integer.parseInt(ApiAccessor.getOrderInfo().getQuantity()));
		product.setToken(ApiAccessor.getOrderInfo().getPlayerName());
		product.setTitle(ApiAccessor.getOrderInfo().getBody());
		product.setSku(ApiAccessor.getOrderInfo().getSku());
		product.setProductId(ApiAccessor.getOrderInfo().getTitle());
		// Success reports "0" and error reports "-1"; both finish the Activity and re-enable
		// paying.
		AmazonSdk.getInstance().purchase((Activity) appContext, product,
				new Callback<Object>() {
					@Override
					public void onSuccess(Result<Object> result) {
						finishWithResult("0");
						ConfigFlags.payEnabled = true;
					}

					@Override
					public void onError(Result<Object> result) {
						finishWithResult("-1");
						ConfigFlags.payEnabled = true;
					}
				});
	}

	/**
	 * Delegates to AmazonSdk.cancelPurchase with the Activity passed in rather than appContext.
	 */
	public void cancelAmazonPay(Activity activity) {
		AmazonSdk.getInstance().cancelPurchase(activity);
	}
}
