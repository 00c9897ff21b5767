/*
 * Forwards every broadcast it receives to its BroadcastListener as a purchases-updated notice,
 * without reading the intent's action or extras; ACTION_PURCHASES_UPDATED holds the action string
 * a caller can register it for.
 */
package com.calmevia.paysdk.googlepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Google支付广播接收器
 */

public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface BroadcastListener {
        void onPurchasesUpdated();
    }

    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private final BroadcastListener listener;

    public IabBroadcastReceiver(BroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With a null listener, every broadcast is a no-op.
        if (listener != null) {
            listener.onPurchasesUpdated();
        }

    }
}
