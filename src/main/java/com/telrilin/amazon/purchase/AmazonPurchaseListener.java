/*
 * Receives the Amazon in-app purchase callbacks and routes their results. Successful purchases and
 * purchase updates record each receipt and process it through the PurchaseHandler. Failed
 * purchases delete the pending order and report a message to AmazonPayManager. Product data
 * responses tell the handler which SKUs exist, and they report errors through the pay manager's
 * callback. The callbacks share state: the static AmazonLifecycleCallbacks.amazonPayReady flag,
 * the handler's currentOrderId, and the pay manager's paying flag, which most failure paths reset
 * to false.
 */
package com.telrilin.amazon.purchase;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.telrilin.amazon.AmazonSdk;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.http.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Receives the Amazon IAP callbacks and forwards the results to the purchase
 * handler and the pay manager.
 */
public class AmazonPurchaseListener implements PurchasingListener {

    /**
     * Handler that every callback forwards to; its currentOrderId is read as the order currently
     * being paid.
     */
    private final PurchaseHandler store;

    public AmazonPurchaseListener(PurchaseHandler callback) {
        Logger.log("Amazon manager init.");
        store = callback;
    }


    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
        Logger.log("Amazon: " + purchaseUpdatesResponse.toString());
        // Only SUCCESSFUL, FAILED and NOT_SUPPORTED are handled; any other status falls through
        // and does nothing.
        PurchaseUpdatesResponse.RequestStatus status = purchaseUpdatesResponse.getRequestStatus();
        if (status == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {

            this.store.setUser(purchaseUpdatesResponse.getUserData().getUserId(), purchaseUpdatesResponse.getUserData().getMarketplace());

            Logger.debug("Amazon is from start: " + AmazonLifecycleCallbacks.amazonPayReady);

            // The flag is checked once per successful batch and cleared in both branches, so the
            // resume-and-delete step runs at most once each time the flag is set.
            if (AmazonLifecycleCallbacks.amazonPayReady) {
                // An empty receipt list means there is no unfinished order, so the pay manager
                // resumes and the current order is dropped; the handler is initialised first if
                // AmazonSdk has none.
                if (purchaseUpdatesResponse.getReceipts().size() == 0) {  //无未消耗完的订单
                    if (AmazonSdk.purchaseHandler == null) {
                        PurchaseHandler.init(AmazonSdk.getInstance().getContext());
                    }
                    AmazonPayManager.getInstance().onResume(SdkManager.getInstance().getActivity());
                    AmazonLifecycleCallbacks.amazonPayReady = false;
                    this.store.deleteOrder(store.currentOrderId);
                } else {
                    AmazonLifecycleCallbacks.amazonPayReady = false;
                }
            }

            // Each receipt is recorded with its receipt id, the user id and its SKU, then
            // processed with the user data; with zero receipts the loop does nothing.
            for (Receipt receipt : purchaseUpdatesResponse.getReceipts()) {

                this.store.createPurchase(receipt.getReceiptId(),
                        purchaseUpdatesResponse.getUserData().getUserId(),
                        receipt.getSku());
                this.store.processPurchase(receipt.getSku(), receipt, purchaseUpdatesResponse.getUserData());
            }

            // More updates are pending, request the next batch
            if (purchaseUpdatesResponse.hasMore()) {
                // Passing false asks for the updates that follow the last batch instead of
                // restarting from the beginning.
                PurchasingService.getPurchaseUpdates(false);
            }

        }
        else if (status == PurchaseUpdatesResponse.RequestStatus.FAILED) {
            Logger.debug("Amazon is from start:  PurchaseUpdatesResponse.RequestStatus.FAILED");

            // Reading the request id is wrapped so that an exception while building the log text
            // is only logged and never leaves the callback.
            try {
                Logger.log("支付结果更新获取失败:" + purchaseUpdatesResponse.getRequestId().toString());
            } catch (Exception e) {
                Logger.log("e::::::" + e.getMessage());
            }

        } else if (status == PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED) {
            Logger.debug("Amazon is from start:  PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED");
            Logger.debug("Amazon PurchaseUpdatesResponse: failed, should retry request");
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
        Logger.log("Amazon:" + purchaseResponse.toString());
        Logger.log("Amazon: onPurchaseResponse onResume " + AmazonPayManager.getInstance().isPaying());
        // The paying flag is cleared before the status is examined, so it is reset whatever the
        // outcome.
        AmazonPayManager.getInstance().setPaying(false);

        final String requestId = purchaseResponse.getUserData().getUserId();
        PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
        // The order id is captured once and used by every failure branch to delete that order.
        String orderId = store.currentOrderId;
        //支付成功
        if (status == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            Receipt receipt = purchaseResponse.getReceipt();
            String receiptId = receipt.getSku();
            // The arguments follow the same order as in the update path: receipt id, the user id
            // held in requestId, then the SKU held in receiptId.
            this.store.createPurchase(purchaseResponse.getReceipt().getReceiptId(),
                    requestId,
                    receiptId);
            this.store.setUser(purchaseResponse.getUserData().getUserId(),
                    purchaseResponse.getUserData().getMarketplace());
            this.store.processPurchase(receiptId, receipt, purchaseResponse.getUserData());
            // Returning here keeps the order from being deleted; each other status deletes it and
            // reports a failure message.
            return;

        } else if (status == PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
            store.deleteOrder(orderId);
            AmazonPayManager.getInstance().onPayFailed("已买过此商品");

        } else if (status == PurchaseResponse.RequestStatus.INVALID_SKU) {
            // The failed order id is wrapped in a one-element set so it can go through the same
            // isSkuAbsent path as unavailable SKUs from product data.
            Set<String> ids = new HashSet<>();
            ids.add(orderId);
            this.store.isSkuAbsent(ids);
            store.deleteOrder(orderId);
            AmazonPayManager.getInstance().onPayFailed("无效商品，检查商品ID配置");
        } else if (status == PurchaseResponse.RequestStatus.FAILED) {
            store.deleteOrder(orderId);
            AmazonPayManager.getInstance().onPayFailed("支付失败");
        } else if (status == PurchaseResponse.RequestStatus.NOT_SUPPORTED) {
            store.deleteOrder(orderId);
            AmazonPayManager.getInstance().onPayFailed("不支持支付方式");
        } else {
            store.deleteOrder(orderId);
            AmazonPayManager.getInstance().onPayFailed("未知错误");
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse userDataResponse) {
        // User data responses are only logged.
        Logger.debug("Amazon onUserDataResponse");
    }

    @Override
    public void onProductDataResponse(ProductDataResponse productDataResponse) {
        Logger.debug("Amazon onProductDataResponse");
        ProductDataResponse.RequestStatus status = productDataResponse.getRequestStatus();
        if (status == ProductDataResponse.RequestStatus.SUCCESSFUL) {
            Logger.debug("Amazon status success.");
            Set<String> unavailableSkus = productDataResponse.getUnavailableSkus();
            Logger.debug("Amazon unavailableSkus: " + unavailableSkus);
            // Requires a current order in the pay manager, since its SKU is read on every
            // successful response.
            Logger.debug("Amazon current skuId: " + AmazonPayManager.getInstance().getCurrentOrder().getSku());
            // If the order's SKU is unavailable, payment stops with error code -1, but the
            // available and unavailable SKUs below are still passed to the handler.
            if (unavailableSkus.contains(AmazonPayManager.getInstance().getCurrentOrder().getSku())) {
                AmazonPayManager.getInstance().setPaying(false);
                AmazonPayManager.getInstance().getCallback().onError(new Result<>(-1, "无效商品ID，请检查你的商品ID", null));
            }
            Logger.debug("Amazon product data : " + productDataResponse.getProductData().toString());
            Logger.debug("Amazon disable purchase skus : " + productDataResponse.getUnavailableSkus().toString());
            this.store.isSkuPresent(productDataResponse.getProductData());
            this.store.isSkuAbsent(productDataResponse.getUnavailableSkus());
            return;
        } else if (status == ProductDataResponse.RequestStatus.FAILED) {
            Logger.debug("Amazon status failed: 商品信息获取失败");

            // The default message is kept if the request id cannot be read; otherwise the id is
            // appended.
            String error = "商品信息获取失败";
            try {
                Logger.log("商品信息获取失败:" + productDataResponse.getRequestId().toString());
                error = "商品信息获取失败:" + productDataResponse.getRequestId().toString();
            } catch (Exception e) {
                Logger.log("e:::" + e.getMessage());
            }

            AmazonPayManager.getInstance().setPaying(false);
            AmazonPayManager.getInstance().getCallback().onError(new Result<>(-1, error, null));
            return;
        } else if (status == ProductDataResponse.RequestStatus.NOT_SUPPORTED) {
            Logger.debug("Amazon status failed: 商品信息获取失败: NOT_SUPPORTED");
            AmazonPayManager.getInstance().setPaying(false);
            AmazonPayManager.getInstance().getCallback().onError(new Result<>(-1, "商品信息获取失败，请重试", null));
            return;
        }
    }
}
