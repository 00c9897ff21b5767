package com.telrilin.amazon;

import android.app.Activity;

import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.purchase.AmazonPayManager;
import com.telrilin.amazon.purchase.ProductInfo;
import com.telrilin.amazon.purchase.PurchaseHandler;

/**
 * Entry of the Amazon appstore purchase module: starts and cancels a purchase, and holds the
 * shared purchase handler and the activity it runs in.
 */
public class AmazonSdk {
    private static AmazonSdk instance;
    public static PurchaseHandler purchaseHandler;
    private Activity activity;

    public static AmazonSdk getInstance() {
        if (instance == null) {
            instance = new AmazonSdk();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getContext() {
        return activity;
    }

    /** Registers the purchase listener for this activity, then starts paying for the product. */
    public void purchase(Activity activity, ProductInfo product, Callback<Object> callback) {
        PurchaseHandler.init(activity);
        AmazonPayManager.getInstance().startPayment(activity, product, callback);
    }

    /** Ends a purchase the user left: a payment still in flight is reported as cancelled. */
    public void cancelPurchase(Activity activity) {
        AmazonPayManager.getInstance().onResume(activity);
    }
}
