/*
 * Runs an Alipay payment. startLogin or submitAccountInfo sends a PayRequestProcess whose reply
 * reaches the handler, with code 7 carrying the order and code 8 an error text. startAlipayPay
 * runs the Alipay PayTask on a new thread and posts the result string back as code 9, which
 * handlePayResult parses. The result goes to the ResultCallback when startLogin has set callback
 * mode, and otherwise to the PayModel pay callback. The error, empty-order and result paths all
 * reset PayState.isFinished and ConfigFlags.payEnabled to true.
 */
package app.pay.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.Logger;

import app.account.PayRequestProcess;
import app.pay.core.ApiAccessor;
import app.pay.core.ConfigFlags;
import app.api.PayState;
import app.pay.core.ToastHelper;
import app.entity.AlipayOrder;
import app.entity.PayResult;
import app.model.PayModel;

/**
 * 支付流程处理器
 */
public class PayProcessor {


    private final static String EMPTY = "";
    /**
     * Stays null when the constructor gets null, and startAlipayPay then returns without paying.
     */
    private Activity activity;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so a PayProcessor must be
     * built on a thread that has one; the pay thread's result returns there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:// 支付宝支付参数返回
                    // 支付宝支付
                    startAlipayPay(msg.obj);
                    break;

                case 8:
                    Logger.error(EMPTY, ""
                            + msg.obj);
                    ToastHelper.showMessageOnUi(
                            activity,
                            "" + msg.obj);
                    PayState.isFinished = true;
                    ConfigFlags.payEnabled = true;
                    break;

                // Code 9 is posted by the pay thread with the raw result string; after handling,
                // control falls into the empty default.
                case 9:// 支付宝支付结果返回
                    handlePayResult(msg.obj);

                default:
                    break;
            }
            ;
        };
    };

    public PayProcessor(Activity activity) {
        if(activity != null){
            this.activity = activity;
        }
    }

    /**
     * 启动支付宝支付
     */
    private void startAlipayPay(Object msgObj) {
        if (activity == null) {
            Logger.error(EMPTY, "");
            return;
        }

        // For code 7, msg.obj is expected to be an AlipayOrder; a null one is caught just below.
        AlipayOrder smsPay = (AlipayOrder) msgObj;

        if (smsPay == null) {
            Logger.error(EMPTY, "");
            return;
        }

        // An order without orderInfo cannot be paid: its message is logged, the pay flags are
        // reset so a new payment can start, and only callback mode is told false.
        if (TextUtils.isEmpty(smsPay.getOrderInfo())) {
            String msg = smsPay.getMessage();
            msg = TextUtils.isEmpty(msg) ? EMPTY : msg;
            Logger.error(EMPTY,
                    "" + msg);
            PayState.isFinished = true;
            ConfigFlags.payEnabled = true;
            if (isCallbackMode && callback != null) {
                callback.onResult(false);
            }
            return;
        }

        final String resultSign = smsPay.getOrderInfo();

        // PayTask.pay blocks until the user finishes, so it runs on its own thread and hands the
        // result back through the handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造支付宝支付对象
                com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = payTask.pay(
                        resultSign, true);

                // 支付结果
                Message msg = new Message();
                msg.what = 9;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝充值结果处理
     */
    private void handlePayResult(Object msgObj) {

        // PayResult parses the string from PayTask; a missing resultStatus becomes EMPTY.
        PayResult result = new PayResult((String) msgObj);
        String resultInfo = !TextUtils.isEmpty(result.getResultStatus()) ? result
                .getResultStatus() : EMPTY;
        Logger.error(EMPTY, "" + resultInfo);

        String resultStatus = resultInfo;

        if (TextUtils.equals(resultStatus, EMPTY)) {
            resultStatus = EMPTY;
        } else {
            if (TextUtils.equals(resultStatus, EMPTY)
                    || TextUtils.equals(resultStatus, EMPTY)) {
                resultStatus = "";
            } else {
                if (TextUtils.equals(resultStatus, EMPTY)) {
                    resultStatus = "";
                }
            }

        }

        // Callback mode reports only a boolean and skips both the PayModel callback and the
        // delayed finish.
        if (isCallbackMode) {
            if (callback != null) {
                boolean isSucceed = (EMPTY.equals(resultStatus) || EMPTY.equals(resultStatus));
                callback.onResult(isSucceed);
            }
        } else {
            PayModel.getInstance().getPayCallback().onEvent(
                    resultStatus);
            // Otherwise the status goes to the PayModel pay callback, and the else branch finishes
            // the activity 200 ms later through a Handler created on this thread.
            if (!resultStatus.equals(EMPTY)
                    && !resultStatus.equals(EMPTY))
                ;
            else {
                // 充值过程完成,延迟关闭当前界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 200);
            }
        }

        // Reached in both modes, so payment is enabled again after every parsed result.
        PayState.isFinished = true;
        ConfigFlags.payEnabled = true;
    }

    /**
     * Kept across calls: a null callback passed to startLogin leaves any earlier one in place.
     */
    private ResultCallback callback;
    /**
     * Nothing shown clears this flag once startLogin sets it, so later results on this instance
     * also go through the callback branch.
     */
    private boolean isCallbackMode = false;

    /** callback模式 **/
    public void startLogin(String userId, String pwd, String token, ResultCallback callback){
        // Sends only the user id, password and token, with empty extension and channel; unlike
        // submitAccountInfo, no server or role id is set.
        isCallbackMode = true;
        if(callback != null){
            this.callback = callback;
        }
        PayRequestProcess logic = new PayRequestProcess();
        logic.setUserId(userId);
        logic.setPassword(pwd);
        logic.setToken(token);
        logic.setExtension("");
        logic.setChannelId("");
        logic.sendRequest(handler);
    }

	/**
	 * 提交賬號資料
	 */
	public void submitAccountInfo() {
		// Every field except extension comes from ApiAccessor's user config, so that config must
		// be filled before this call.
		PayRequestProcess logic = new PayRequestProcess();
		logic.setUserId(ApiAccessor.getUserConfig()
				.getUserId());
		logic.setPassword(ApiAccessor.getUserConfig().getPassword());
		logic.setToken(ApiAccessor.getUserConfig()
				.getToken());
		logic.setServerId(ApiAccessor.getUserConfig().getServerId());
		logic.setRoleId(ApiAccessor.getUserConfig().getRoleId());
		logic.setExtension("");
		logic.setChannelId(ApiAccessor.getUserConfig()
				.getChannelId());
		logic.sendRequest(handler);
	}
}
