/*
 * Runnable run on the UI thread that hands the tapped item's payId and matching SKU details to
 * startPayment, which creates the server order before billing opens.
 */
package com.milelia.murdermystery.fragment.vm;

import com.android.billingclient.api.SkuDetails;

class PayItemPurchaseTask implements Runnable {
    final PayItemSkuListener skuListener;
    final SkuDetails skuDetails;

    PayItemPurchaseTask(PayItemSkuListener skuListener, SkuDetails skuDetails) {
        this.skuListener = skuListener;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        skuListener.listener.vm.startPayment(skuListener.entity.payId, skuDetails);
    }
}
