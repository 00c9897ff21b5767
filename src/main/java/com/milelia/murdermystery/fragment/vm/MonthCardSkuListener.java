/*
 * Handles the asynchronous SKU reply for requestMonthCardPurchase, carrying the view model and
 * payId forward. On an OK reply with a list, each entry whose SKU is the month-card id gets a
 * MonthCardPurchaseTask posted to the UI thread; a null list or non-OK code shows the pay_fail
 * toast.
 */
package com.milelia.murdermystery.fragment.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.LogUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;

import java.util.List;

class MonthCardSkuListener implements SkuDetailsResponseListener {
    final DiamondRechargeVM vm;
    final long payId;

    MonthCardSkuListener(DiamondRechargeVM vm, long payId) {
        this.vm = vm;
        this.payId = payId;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        LogUtils.d("onSkuDetailsResponse", billingResult.getResponseCode(), billingResult.getDebugMessage(), skuDetailsList);
        if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (SkuDetails skuDetails : skuDetailsList) {
                // The literal equals MONTH_CARD_SKU; an OK reply without that SKU does nothing and
                // shows no toast.
                if ("500_month_card".equals(skuDetails.getSku())) {
                    vm.mActivity.runOnUiThread(new MonthCardPurchaseTask(this, skuDetails));
                }
            }
        } else {
            ToastUtils.showMessageRes(R.string.pay_fail);
        }
    }
}
