/*
 * Stores Amazon purchase orders and receipts and reconciles them with the game server. init
 * creates the one PurchaseHandler kept in AmazonSdk.purchaseHandler, clears its records and
 * registers a single AmazonPurchaseListener with PurchasingService. recordOrder saves an order
 * before the purchase launches. processPurchase, the entry point for a receipt, passes consumables
 * to processConsumable. That method matches the receipt to stored data, confirms it through
 * OrderService, reports through AmazonPayManager and tells Amazon the receipt is fulfilled.
 * Receipt records move from PAID to FULFILLED through PurchaseStore.updateStatus.
 */
package com.telrilin.amazon.purchase;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.telrilin.amazon.AmazonSdk;
import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.http.Logger;
import com.telrilin.amazon.model.BaseResponse;

import java.util.Map;
import java.util.Set;

public class PurchaseHandler {

  private static final String CONSUMED_STATUS = "CONSUMED";

  private static final String REMAINING_STATUS = "REMAINING";

  private final PurchaseStore purchaseStore;

  /**
   * Pairs the app user id with the Amazon user id; only setUser replaces it.
   */
  private StringPair userSession;

  private final Context context;

  /**
   * recordOrder sets this to the sku of the latest order.
   */
  public String currentOrderId;

  /**
   * Static and created only once, so every later init reuses the listener bound to the first
   * handler.
   */
  private static AmazonPurchaseListener purchasingListener;

  public PurchaseHandler(Activity activity) {
    // The application context lets the store outlive the activity that created the handler.
    this.context = activity.getApplicationContext();
    this.purchaseStore = new PurchaseStore(this.context);
  }

  public void recordOrder(String sku, String price, String outTradeNo) {
    currentOrderId = sku;
    purchaseStore.saveOrder(sku, price, outTradeNo);
  }

  /**
   * Inserts a PAID record for the receipt, then moves it to FULFILLED. Amazon is notified and the
   * stored order deleted only when that move succeeds, that is, when the record was still PAID.
   * Any exception is only logged.
   */
  private void grantConsumablePurchase(Receipt purchaseReceipt,
      UserData userData, String orderId) {
    try {
      this.createPurchase(purchaseReceipt.getReceiptId(),
          userData.getUserId(), orderId);

      boolean success = this.transitionStatus(purchaseReceipt.getReceiptId(),
          PurchaseStore.OrderStatus.PAID,
          PurchaseStore.OrderStatus.FULFILLED);
      if (success) {
        PurchasingService.notifyFulfillment(purchaseReceipt.getReceiptId(),
            FulfillmentResult.FULFILLED);
        purchaseStore.deleteRecord(orderId);
      } else {
        Logger.info("Failed to update purchase from PAID->FULFILLED for receipt id "
            + purchaseReceipt.getReceiptId() + ", Status already changed.");
      }
    } catch (final Exception e) {
      Logger.error(
          "Failed to grant consumable purchase, with error " + e
              .getMessage());
    }
  }

  /**
   * Stores the receipt id as the record's token, with PAID status.
   */
  public void createPurchase(String purchaseToken, String userId, String orderId) {
    Logger.error("create purchase start.");
    this.purchaseStore
        .insertRecord(purchaseToken, userId, PurchaseStore.OrderStatus.PAID, orderId);
  }

  /**
   * Each init points the SDK at the given activity and clears stored records, but creates the
   * handler and listener only when they do not exist yet. The listener is registered outside the
   * try, so registration runs on every init.
   */
  public static void init(Activity activity) {
    AmazonSdk.getInstance().setActivity(activity);
    try {
      if (AmazonSdk.purchaseHandler == null) {
        AmazonSdk.purchaseHandler = new PurchaseHandler(activity);
      }
      AmazonSdk.purchaseHandler.clearRecords();
      if (purchasingListener == null) {
        purchasingListener = new AmazonPurchaseListener(AmazonSdk.purchaseHandler);
      }
    } catch (Exception e) {
      Logger.error("amazon 错误:" + e.getMessage());
    }
    PurchasingService.registerListener(activity.getApplicationContext(),
        purchasingListener);
  }

  public void clearAll() {
    purchaseStore.clearAll();
  }

  public void deleteOrder(String cOrderId) {
    Logger.error("amazon delete order id :" + cOrderId);
    this.purchaseStore.deleteRecord(cOrderId);
  }

  private boolean transitionStatus(String receiptId, PurchaseStore.OrderStatus fromStatus,
      PurchaseStore.OrderStatus toStatus) {
    // Returns the store's answer on whether the status changed from fromStatus to toStatus.
    return this.purchaseStore.updateStatus(receiptId, fromStatus, toStatus);
  }

  /**
   * True only when a record exists for the receipt and user and its status is neither FULFILLED
   * nor UNAVAILABLE; for example, PAID gives true and no record gives false.
   */
  private boolean isPurchasePending(String receiptId, UserData userData) {
    boolean pending = false;
    PurchaseRecord purchaseRecord = purchaseStore
        .findRecord(receiptId, userData.getUserId());
    if (purchaseRecord == null) {
      Logger.error("=====================================================2");
      return pending;
    }

    pending = (PurchaseStore.OrderStatus.FULFILLED != purchaseRecord.getStatus())
        && (PurchaseStore.OrderStatus.UNAVAILABLE != purchaseRecord
        .getStatus());
    return pending;
  }

  /**
   * 判断skuList是否有效
   */
  public boolean isSkuPresent(Map<String, Product> productMap) {

    // Needs AmazonPayManager to hold a current order; without one, getSku is called on null.
    if (productMap.containsKey(AmazonPayManager.getInstance()
        .getCurrentOrder().getSku())) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isSkuAbsent(Set<String> productSkuSet) {
    // The inverse check over a set of SKUs, with the same need for a current order.
    if (productSkuSet.contains(AmazonPayManager.getInstance()
        .getCurrentOrder().getSku())) {
      return false;
    } else {
      return true;
    }
  }

  public void clearRecords() {
    purchaseStore.clearRecords();
  }

  /**
   * 这里是支付业务
   */
  public void processPurchase(final String orderId, final Receipt receipt,
      final UserData userData) {
    Logger.error("=====================================================4");
    // Only CONSUMABLE receipts are handled; entitlements and subscriptions pass through with no
    // effect.
    switch (receipt.getProductType()) {
      case CONSUMABLE:
        processConsumable(orderId, receipt, userData);
        break;
      default:
        //Ignored
        break;
    }
  }


  /**
   * Three paths. With no stored record, Amazon is notified and the order deleted without telling
   * the game. With a record but no stored purchase, the same happens and a failure is reported.
   * Otherwise, when the receipt is canceled a cancellation is reported; if not, the order is confirmed with
   * the server first.
   */
  public void processConsumable(final String orderId, final Receipt receipt,
      final UserData userData) {
    Logger.info("user data: " + userData);
    // Looked up by the Amazon receipt id and the Amazon user id.
    PurchaseRecord purchaseRecord = purchaseStore
        .findRecord(receipt.getReceiptId(), userData.getUserId());

    try {
      if (purchaseRecord != null) {
        AmazonPurchase purchaseAmazon = purchaseStore
            .findPurchase(purchaseRecord.getOrderId());
        if (purchaseAmazon == null) {
          Logger.error("purchase amazon is null.");
          // Marking the receipt FULFILLED tells Amazon to stop delivering it again.
          PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
          purchaseStore.deleteRecord(orderId);
          AmazonPayManager.getInstance().onPayFailed("支付信息为空，支付失败");
          return;
        }

        if (receipt.isCanceled()) {
          // A canceled receipt is only reported; its stored record and order are kept.
          handleCancel(receipt, userData);
        } else {
          Logger.error("amazon delete 2:" + purchaseAmazon.getOrderId());
          Logger.info("amazon purchase record: " + purchaseRecord.getOrderId()
              + "," + purchaseRecord.getReceiptId());
          // The server must accept the receipt before the game hears of success or Amazon is
          // notified.
          AmazonPayManager.getInstance().getOrderService()
              .confirmOrder(purchaseRecord, purchaseAmazon.getOrderId(),
                  new Callback<BaseResponse>() {
                    @Override
                    public void onSuccess(Result<BaseResponse> response) {
                      Logger.error("amazon delete 3:" + purchaseAmazon.getOrderId());
                      AmazonPayManager.getInstance().onPaySuccess("支付成功");
                      PurchaseHandler.this.purchaseStore.deleteRecord(orderId);
                      // A record still open goes straight to Amazon as fulfilled; otherwise
                      // grantConsumablePurchase records it as PAID and moves it to FULFILLED
                      // first.
                      if (isPurchasePending(receipt.getReceiptId(), userData)) {
                        PurchasingService.notifyFulfillment(receipt.getReceiptId(),
                            FulfillmentResult.FULFILLED);
                      } else {
                        grantConsumablePurchase(receipt, userData, orderId);
                      }
                    }

                    @Override
                    public void onError(final Result<BaseResponse> response) {
                      // On server rejection, Amazon is not notified and nothing is deleted, so the
                      // unfulfilled receipt can come back through a later getPurchaseUpdates.
                      AmazonPayManager.getInstance().onPayFailed("支付失败");
                    }
                  });
        }
      } else {
        PurchasingService
            .notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        purchaseStore.deleteRecord(orderId);
      }
    } catch (Throwable e) {
      // Any failure here is only logged; the game's callback is not called.
      Logger.error("Purchase cannot be completed, please retry." + e.getMessage());
    }
  }

  private StringPair createSession(String userId, String amazonUserId) {
    return new StringPair(userId, amazonUserId);
  }

  /**
   * A null userId drops the session. A new session is made only when userId differs from the
   * stored one; for example, the same userId with a new amazonUserId keeps the old pair.
   */
  public void setUser(final String userId,
      final String amazonUserId) {
    if (userId == null) {
      if (this.userSession != null) {
        this.userSession = null;
      }
    } else if (this.userSession == null || !userId.equals(this.userSession
        .getFirst())) {
      this.userSession = createSession(userId, amazonUserId);
    }
  }

  private void handleCancel(Receipt purchaseReceipt,
      UserData userData) {
    AmazonPayManager.getInstance().onPayFailed("支付取消");
  }

  /**
   * A stored receipt row; its status decides whether isPurchasePending treats the receipt as still
   * open.
   */
  public static class PurchaseRecord {

    private String orderId;

    private String userId;

    private PurchaseStore.OrderStatus status;

    private String receiptId;


    public String getOrderId() {
      return orderId;
    }

    public String getUserId() {
      return userId;
    }

    public PurchaseStore.OrderStatus getStatus() {
      return status;
    }

    public String getReceiptId() {
      return receiptId;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setStatus(PurchaseStore.OrderStatus status) {
      this.status = status;
    }

    public void setReceiptId(String receiptId) {
      this.receiptId = receiptId;
    }
  }

  /**
   * An order saved by recordOrder; its orderId is sent as out_trade_no when the receipt is
   * confirmed.
   */
  public static class AmazonPurchase {

    private String productId;

    private String orderId;

    private String extraData;

    public String getExtraData() {
      return extraData;
    }

    public String getOrderId() {
      return orderId;
    }

    public String getProductId() {
      return productId;
    }

    public void setExtraData(String extraData) {
      this.extraData = extraData;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    public void setProductId(String productId) {
      this.productId = productId;
    }

    @Override
    public String toString() {
      return "PurchaseAmazon{" +
          "productId='" + productId + '\'' +
          ", orderId='" + orderId + '\'' +
          ", extraData='" + extraData + '\'' +
          '}';
    }
  }
}
