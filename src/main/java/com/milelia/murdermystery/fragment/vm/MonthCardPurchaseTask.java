/*
 * Runnable that MonthCardSkuListener posts to the UI thread to launch the month-card purchase
 * straight on the view model's billing client, with no server pre-order, so verifyPurchase later
 * sends the payId as the order number.
 */
package com.milelia.murdermystery.fragment.vm;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.LogUtils;

class MonthCardPurchaseTask implements Runnable {
    final MonthCardSkuListener listener;
    final SkuDetails skuDetails;

    MonthCardPurchaseTask(MonthCardSkuListener listener, SkuDetails skuDetails) {
        this.listener = listener;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        // 以payId作为orderNo
        listener.vm.orderNo = String.valueOf(listener.payId);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responseCode = listener.vm.billingClient.launchBillingFlow(
                listener.vm.mActivity, flowParams);
        // Unlike launchBillingFlow, a non-OK result is only logged, with no toast, and exceptions
        // are not caught.
        LogUtils.e(responseCode.getResponseCode(), responseCode.getDebugMessage());
    }
}
