/*
 * Replays unconsumed Google purchases through a shared BillingHelper held by a singleton. init
 * creates the helper with the current activity and a key, then starts setup; only a successful
 * setup queries the inventory. Each owned purchase goes to notifyPayment, which hands its
 * signature and JSON to GooglePayCallProcess along with the handler. When the handler gets a
 * message with what 135, it consumes the PayPurchase carried in obj. A later init on a helper
 * whose setup is done skips setup and only queries again.
 */
package com.calmevia.paysdk.googlepay;

import app.pay.core.YkhwApiFactory;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.StringUtils;

import app.model.ChannelGameInfo;
import app.account.GooglePayCallProcess;

import java.util.List;

/**
 * 查询库存
 * 消耗流程
 */
public class InitPurchaseTask {

    /**
     * Lazily created; volatile with the double-checked lock in getInstance, so other threads never
     * see a half-built instance.
     */
    private static volatile InitPurchaseTask instance;
    private String TAG = "InitPurchaseTask";

    /**
     * Android支付
     */
    private BillingHelper billingHelper;

    /**
     * Holds the Google Pay key from ChannelGameInfo; it is passed as BillingHelper's second
     * argument, and init stops when it is empty or null.
     */
    private String userId;

    public InitPurchaseTask() {
        // Turns Logger output on globally as soon as the instance is built.
        Logger.enabled = true;
        // Read only once, at construction, so a key set in ChannelGameInfo afterwards is never
        // seen by the singleton.
        userId = ChannelGameInfo.getInstance().getGooglePayKey();
    }

    public static InitPurchaseTask getInstance() {
        if (instance == null) {
            synchronized (InitPurchaseTask.class) {
                if (instance == null) {
                    instance = new InitPurchaseTask();
                }
            }
        }
        return instance;
    }

    /**
     * 消耗商品
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // This handler is passed to GooglePayCallProcess.sendRequest; only what 135 is
            // handled, and its obj must be a PayPurchase or the cast throws.
            switch (message.what) {
                case 135:
                    PayPurchase googlePurchase = (PayPurchase) message.obj;
                    consumePurchase(googlePurchase);
                    break;
            }
        }
    };


    /**
     * Runs after queryInventoryAsync; purchases are only reported here, and consumption waits
     * until the handler receives a 135 message for each one.
     */
    BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (billingHelper == null) {
                return;
            }
            // On a failed query nothing is reported, and the helper is left set up for a later
            // init.
            if (result.isFailure()) {
                return;
            }

            List<PayPurchase> list = inventory.getAllPurchases();

            logMessage("查询库存成功:有" + list.size() + "个未消耗的商品");
            for (PayPurchase purchase : list) {

                logMessage("准备补单：" + purchase.getSku());
                notifyPayment(purchase.getSignature(), purchase.getOriginalJson(), purchase);
            }

            // The helper is disposed only when nothing is pending; otherwise it stays alive
            // because consumePurchase needs it afterwards.
            if (list.size() == 0) {
                try {
                    billingHelper.dispose();
                } catch (BillingHelper.BillingException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 消耗购买
     */
    private void consumePurchase(PayPurchase purchase) {
        // Returns quietly if init never created a helper.
        if (billingHelper == null) {
            return;
        }

        try {
            billingHelper.consumeAsync(purchase, new BillingHelper.ConsumeListener() {
                @Override
                public void onConsumeFinished(PayPurchase purchase, IabResult result) {

                    // Only success is logged; a failed consume is not retried here, so the
                    // purchase will show up again on the next inventory query.
                    if (result.isSuccess()) {
                        logMessage(purchase.getProductName() + "补单完成,等待游戏发货.");
                    }
                }
            });
        } catch (BillingHelper.BillingException e) {
        }
    }


    /**
     * 打印消息
     */
    private void logMessage(String msg) {
        Logger.debug(TAG, "InitPurchaseTask：" + msg);
        System.out.println("InitPurchaseTask：" + msg);
    }

    /**
     * 发送通知
     */
    private void notifyPayment(String signature, String purchaseData, PayPurchase purchase) {
        logMessage("支付成功，或有为消耗的商品");
        // The process gets the raw JSON, its signature and the purchase itself; the handler passed
        // last is the path back to consumePurchase.
        GooglePayCallProcess process = new GooglePayCallProcess();
        process.setDataSignature(signature);
        process.setPurchaseData(purchaseData);
        process.setGooglePayListener(purchase);
        process.sendRequest(handler);
    }

    /**
     * 初始化支付
     */
    public void init() {

        logMessage("初始化开始.");
        logMessage("init purchase");

        // With no key, no helper is created and no purchases are replayed.
        if (StringUtils.isEmptyOrNullString(userId)) {
            return;
        }

        try {

            // Reusing a helper whose setup is done means each further init call reports every
            // still-unconsumed purchase again.
            if (billingHelper != null && billingHelper.setupDone) {
                logMessage("已经初始化,直接查询商品");
                billingHelper.queryInventoryAsync(inventoryListener);
                return;
            }

            // Needs the activity from YkhwApiFactory; any Throwable thrown from here on is caught
            // below, and init simply ends.
            billingHelper = new BillingHelper(YkhwApiFactory.getInstance().getActivity(), userId);
            billingHelper.enableDebugLog(true);

            logMessage("Google支付初始化");

            billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
                @Override
                public void onSetupFinished(IabResult result) {

                    if (billingHelper == null) {
                        return;
                    }
                    // A failed setup ends the flow here without any inventory query.
                    if (!result.isSuccess()) {
                        return;
                    }

                    try {
                        billingHelper.queryInventoryAsync(inventoryListener);
                    } catch (BillingHelper.BillingException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Throwable ignored) {
        }
    }
}
