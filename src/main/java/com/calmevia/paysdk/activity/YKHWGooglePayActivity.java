/*
 * Runs one Google Play purchase of a single product for one order, then reports the outcome
 * through ChoosePayModel.finishWithResult and closes. onCreate reads the key, order number and
 * product id and starts BillingHelper setup. A successful setup queries the inventory, which
 * either reports a still-owned purchase of the product or launches a new purchase flow. Each
 * reported purchase goes to GooglePayCallProcess, whose reply reaches resultHandler, and only its
 * success message leads to consumption. The callbacks share payHelper and stop once onDestroy has
 * set it to null.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.calmevia.paysdk.googlepay.BillingHelper;
import com.calmevia.paysdk.googlepay.IabResult;
import com.calmevia.paysdk.googlepay.Inventory;
import com.calmevia.paysdk.googlepay.PayPurchase;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ToastHelper;
import app.pay.core.ApiAccessor;
import app.account.GooglePayCallProcess;
import app.model.ChannelGameInfo;
import app.model.ChoosePayModel;

/**
 * @Description： 谷歌支付
 */

public class YKHWGooglePayActivity extends YKHWBaseActivity {
	
	private String tag = "YKHWGooglePayActivity sdk";
	/**
	 * Created in onCreate and set to null in onDestroy; the setup, inventory and purchase
	 * listeners check it first, so a callback that arrives after destruction ends with "-1"
	 * instead of using a disposed helper.
	 */
	private BillingHelper payHelper = null;

	private ProgressDialog progressDialog ;
	private String publicKey ;
	private String orderNo;
	private String purchaseId;
	/**
	 * Handed to launchPurchaseFlow together with this activity as the request code for the Google
	 * Play screen, whose result comes back through onActivityResult.
	 */
	private int requestCode = 1001;
	/**
	 * Set only after setup succeeds; launchPurchase is reached only while it is true.
	 */
	private boolean helperReady = false;
	private Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		publicKey = getIntent().getStringExtra("google_public_key");
		orderNo = getIntent().getStringExtra("out_trade_no");
		// The product id comes from the shared SDK helper, not from the intent extras.
		purchaseId = ApiAccessor.getSdkHelper().getProductId();
		// The key is stored in the ChannelGameInfo singleton before it is checked, so an empty
		// value is stored as well.
		ChannelGameInfo.getInstance().setGooglePayKey(publicKey);
		Logger.d("google_pay", "gp:" + purchaseId);

		if (StringUtils.isEmptyOrNullString(publicKey)) {
			ToastHelper.showMessageOnUi(this, "GooglePay base64Key is null !");
			this.finish();
		}
		if (StringUtils.isEmptyOrNullString(orderNo)) {
			ToastHelper.showMessageOnUi(this, "GooglePay orderno is null !");
			this.finish();
		}
		if (StringUtils.isEmptyOrNullString(purchaseId)) {
			ToastHelper.showMessageOnUi(this, "GooglePay purchaseId is null !");
			this.finish();
		}



		// Setup is asynchronous, and nothing else billing-related starts until onSetupFinished
		// runs.
		payHelper = new BillingHelper(this ,publicKey);
		payHelper.enableDebugLog(true);
		payHelper.startSetup(new BillingHelper.SetupFinishedListener() {
			@Override
			public void onSetupFinished(IabResult result) {
				Logger.d(tag, "谷歌支付开始初始化");
				if (payHelper == null){
					finishWithFailure();
					Logger.d(tag, "mHelper is null !");
					return;
				}

				if (result.isSuccess()) {
					helperReady = true;
					Logger.d(tag, "Google支付初始化成功.");
					// 谷歌支付初始化成功之后先调用查询库存，
					// 即使没有未消耗的物品也无所谓，关键在查询库存完成后才能开始支付的流程
					if (helperReady) {
						try {
							// A BillingException from starting the query ends the activity with
							// "-1".
							payHelper.queryInventoryAsync(inventoryListener);
						} catch (BillingHelper.BillingException e) {
							e.printStackTrace();
							finishWithFailure();
						}
					} else {
						finishWithFailure();
						Logger.d(tag, "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
					}
				} else {
					Logger.d(tag, "初始化失败,请确定您所在地区支持Google Play支付或重启游戏再试：" + result);
					finishWithFailure();
				}
			}
		});
	}

	
	// 查询库存处理
	BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Logger.d(tag, "查询库存完成.");
			if (payHelper == null) {
				finishWithFailure();
				return;
			}

			if (result.isFailure()) {
				Logger.d(tag, "查询库存失败: " + result);
				finishWithFailure();
				return;
			}

			Logger.d(tag, "查询库存成功.");

			// 存在未消耗的订单时，需要先对其进行处理
			PayPurchase gasPurchase = inventory.getPurchase(purchaseId);
			if (gasPurchase != null && verifyPurchase(gasPurchase)) {
				Logger.d(tag, "查询到 " + gasPurchase.getSku() + " 有未消耗的商品，开始消耗确认流程。");
				reportOrder(gasPurchase.getSignature(), gasPurchase.getOriginalJson(), gasPurchase);
				return;
			}

			Logger.d(tag, "初始库存查询完成");
			// 开始购买
			if (helperReady){
				launchPurchase(purchaseId, orderNo);
			}

		}
	};

	// 消耗处理
	BillingHelper.ConsumeListener consumeListener = new BillingHelper.ConsumeListener() {
		@Override
		public void onConsumeFinished(PayPurchase purchase, IabResult result) {
			// consumePurchase reports "0" and calls finish() right after starting the consume, so
			// this listener only logs.
			if (result.isSuccess()) {
				Log.i(tag, "消耗完。购买（Purchase）： " + purchase + ", result: " + result);
				if (payHelper == null)
					return;
				if (result.isSuccess()) {
					Log.i(tag, "消耗成功。Provisioning.");
				} else {
					logError("Error while consuming: " + result);
				}
			}
		}
	};

	// 购买处理
	BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
		@Override
		public void onPurchaseFinished(IabResult result, PayPurchase purchase) {
			Logger.d(tag, "Purchase finished: " + result + ", purchase: " + purchase);
			if (payHelper == null) {
				finishWithFailure();
				return;
			}

			if (result.isFailure()) {
				logError("Error purchasing: " + result);
				finishWithFailure();
				return;
			}
			if (!verifyPurchase(purchase)) {
				logError("Error purchasing. Authenticity verification failed.");
				finishWithFailure();
				return;
			}

			// 购买验证成功，请求服务器验证订单

			if (purchase.getSku().equals(purchaseId)) {
				reportOrder(purchase.getSignature(), purchase.getOriginalJson(), purchase);
			}

		}
	};
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();
			switch (msg.what) {
			// Message 135 must carry a PayPurchase in obj. Consuming it also reports success.
			case 135:
				// 服务器验证成功，进行订单的消耗处理
				PayPurchase purchase = (PayPurchase) msg.obj;
				consumePurchase(purchase);
	
				break;
			// Message 136 must carry a String in obj, which is shown as a toast before the failure
			// result.
			case 136:
				ToastHelper.showMessageOnUi(activity, (String) msg.obj);
				
				finishWithFailure();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Reports "-1" to ChoosePayModel and closes. Setup, inventory, purchase, server-reply,
	 * activity-result and back-key failures all end here.
	 */
	private void finishWithFailure() {
		ChoosePayModel.finishWithResult("-1");
		finish();
	}
	
	// 消耗操作
	private void consumePurchase(PayPurchase purchase) {
		// Success "0" is reported before consuming, so a consume that throws or fails afterwards
		// does not change the reported result.
		ChoosePayModel.finishWithResult("0");
		try {
			if (payHelper != null)
				payHelper.consumeAsync(purchase, consumeListener);
		} catch (BillingHelper.BillingException e) {
			Logger.e("GooglePay", "consumeAsync " + purchase.getOrderId() + " failed:" + e.getMessage());
		}

		// The activity finishes right after starting the consume, whether or not consumeAsync
		// threw.
		finish();
	}

	// 付款请求服务器验证
	private void reportOrder(String signature, String rawData, PayPurchase purchase) {

		// Passes the signature, the raw purchase JSON and the purchase object to the
		// server-validation request; its reply is handled in resultHandler.
		GooglePayCallProcess process = new GooglePayCallProcess();
		process.setDataSignature(signature);
		process.setPurchaseData(rawData);
		process.setGooglePayListener(purchase);
		process.sendRequest(resultHandler);
	}
	private void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(String.format(getString(ResourceUtils.getIdByName(this, "string", "XG_Public_Loading"))));
		progressDialog.show();
	}

	private void dismissProgress() {
		if (progressDialog!=null&&progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	// The developer payload is read but not checked; every purchase is accepted.
	boolean verifyPurchase(PayPurchase purchase) {
        purchase.getDeveloperPayload();
		return true;
    }

	// Dispose of the helper when the activity is destroyed.
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Disposing and then clearing the helper makes any later billing callback take its
		// payHelper == null branch.
		if (payHelper != null) {
			try {
				payHelper.dispose();
			} catch (BillingHelper.BillingException e) {
				e.printStackTrace();
			}
		}
		payHelper = null;
		
	}


	// Google Play sends result to this activity, which then passes them to the Helper for processing
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (payHelper == null)
			return;

		// Pass on the activity result to the helper for handling
		Logger.d(tag, "onActivityResult");
		try {
			// Results the helper does not claim fall back to the base implementation. Any
			// exception while handling ends with "-1".
			if (!payHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to Google Play.)
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.i(tag, "onActivityResult handled by IABUtil.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			finishWithFailure();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports "-1" and finishes, then still passes the event on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finishWithFailure();
		}
		return super.onKeyDown(keyCode, event);
	}

	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Logger.d(tag, "Showing alert dialog: " + message);
		bld.create().show();
	}

	void logError(String msg) {
		Log.i(tag, "**** TrivialDrive Error: " + msg);
		
	}

	/**
	 * 发起一个谷歌支付的流程
	 * @param purchaseId 商品id
	 * @param orderNo 订单号
	 */
	private void launchPurchase(String purchaseId, String orderNo){
		Logger.d(tag, "开始购买");
		try {
			// orderNo is passed as the last argument of the purchase flow. Any exception shows a
			// toast and reports "-1".
			payHelper.launchPurchaseFlow(activity, purchaseId, requestCode, purchaseListener, orderNo);
		}catch (Exception e){
			Log.e(tag, "无法完成谷歌支付" + e.toString());
			Toast.makeText(activity, "无法完成谷歌支付", Toast.LENGTH_SHORT).show();
			finishWithFailure();
		}
	}

}
