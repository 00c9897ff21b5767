/*
 * Handles the asynchronous SKU reply for a tapped pay item, holding the click listener for access
 * to the view model and the item for its ids. On an OK reply with a list, each entry whose SKU
 * equals the item's googleProductId gets a PayItemPurchaseTask posted to the UI thread, continuing
 * to startPayment; a null list or non-OK code shows the pay_fail toast.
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
import com.milelia.murdermystery.module.shop.model.GooglePayDiamondListModel;

import java.util.List;

class PayItemSkuListener implements SkuDetailsResponseListener {
    final PayItemClickListener listener;
    final GooglePayDiamondListModel.DataEntity.PayListEntity entity;

    PayItemSkuListener(PayItemClickListener listener,
                       GooglePayDiamondListModel.DataEntity.PayListEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        LogUtils.d("onSkuDetailsResponse", billingResult.getResponseCode(), billingResult.getDebugMessage(), skuDetailsList);
        if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (SkuDetails skuDetails : skuDetailsList) {
                // equals is called on entity.googleProductId, so that id must be non-null. If no
                // returned SKU matches, nothing happens and no toast shows; for an item id "x" and
                // a reply listing "x", one task is posted.
                if (entity.googleProductId.equals(skuDetails.getSku())) {
                    listener.vm.mActivity.runOnUiThread(
                            new PayItemPurchaseTask(this, skuDetails)
                    );
                }
            }
        } else {
            ToastUtils.showMessageRes(R.string.pay_fail);
        }
    }
}
