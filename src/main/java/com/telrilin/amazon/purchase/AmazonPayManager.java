/*
 * Runs one Amazon in-app purchase at a time and reports its outcome to the game through a single
 * stored callback. startPayment marks the manager as paying, remembers the product, and checks for
 * the Amazon store. It then records the SKU, creates a server-side order, saves that order in the
 * shared PurchaseHandler, and only then launches the Amazon purchase. PurchaseHandler later reads
 * currentOrder and calls onPaySuccess or onPayFailed. onResume treats a resume while still paying
 * as a cancellation. The paying flag, currentOrder and callback are plain fields shared by all of
 * these paths.
 */
package com.telrilin.amazon.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.amazon.device.iap.PurchasingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilin.amazon.AmazonSdk;
import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.http.Logger;
import com.telrilin.amazon.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AmazonPayManager {

  private static volatile AmazonPayManager instance = null;
  private OrderService orderService;
  private ProductInfo currentOrder;
  private boolean paying;
  private Callback<Object> callback = null;

  /**
   * Keeps a JSON list of every SKU ever bought under "sku_list" and re-requests product data for
   * all of them. For example, a stored ["a"] plus sku "b" is written back as ["a","b"], and
   * product data is requested for both.
   */
  private void recordSku(String sku) {
    String skungStr = SharedPrefs.getDefault().getString("sku_list");
    List<String> list = new ArrayList<>();
    if (!TextUtils.isEmpty(skungStr)) {
      list = new Gson().fromJson(skungStr, new TypeToken<ArrayList<String>>() {
      }.getType());
    }
    if (!list.contains(sku)) {
      list.add(sku);
    }
    String s = new Gson().toJson(list);
    Logger.info("Amazon: " + s);
    SharedPrefs.getDefault().putString3("sku_list", s);
    Set<String> itemSkus = new HashSet<>(list);
    if (!itemSkus.isEmpty()) {
      Logger.info("Amazon product data reponse.");
      PurchasingService
          .getProductData(itemSkus);
    }
  }

  public static AmazonPayManager getInstance() {
    if (instance == null) {
      instance = new AmazonPayManager();
    }
    return instance;
  }

  public void setCallback(Callback<Object> callback) {
    this.callback = callback;
  }

  /**
   * 开始支付
   */
  public void startPayment(Activity activity, ProductInfo buyInfo,
      final Callback<Object> callback) {
    // Paying is raised first, so a resume at any later point in this flow reports a cancellation.
    this.setPaying(true);
    this.setCurrentOrder(buyInfo);
    orderService = new OrderService();

    this.callback = callback;

    // Checks whether the package com.amazon.venezia is installed; without it, the method fails at
    // once and never contacts the server.
    boolean hasAmzStore = com.calmevia.paysdk.utils.AppUtils
        .isInstalled(activity, "com.amazon.venezia");

    if (hasAmzStore) {
      // Pulls any purchase updates still outstanding before a new purchase starts.
      PurchasingService.getPurchaseUpdates(false);
      recordSku(buyInfo.getSku());

      //预结单
      orderService
          .createOrder(buyInfo, new Callback<BaseResponse>() {
            @Override
            public void onSuccess(Result<BaseResponse> response) {
              // The cast holds because OrderService.createOrder parses its response as
              // OrderParams.
              OrderParams orderParams = (OrderParams) response.data;
              Logger.info("Amazon Nimbus Sdk 创建订单结果: " + orderParams.outTradeNo
                  .toString());
              // Saves the sku, price and server trade number, so the receipt Amazon returns later
              // can be matched to this order.
              AmazonSdk.purchaseHandler
                  .recordOrder(buyInfo.getSku(), buyInfo.getPrice(), orderParams.outTradeNo);
              // The Amazon purchase starts only after the server order exists; the request id it
              // returns is logged.
              Logger.info("Amazon 创建订单结果: " + PurchasingService.purchase(buyInfo.getSku()));
            }

            @Override
            public void onError(Result<BaseResponse> response) {
              // Paying is cleared before failure is reported, so a later onResume does not report
              // a second, cancellation failure.
              setPaying(false);
              onPayFailed("订单创建失败");
            }
          });
    } else {
      setPaying(false);
      onPayFailed("亚马逊商店没有安装");
      // Removes any order already stored for this sku.
      AmazonSdk.purchaseHandler.deleteOrder(buyInfo.getSku());
    }
  }

  /**
   * Success reaches the game as a Result with code 0; onPayFailed uses code -1. When no callback
   * is set, either outcome is only logged.
   */
  public void onPaySuccess(String msg) {

    Logger.info("amazon success.");
    if (getCallback() != null) {
      getCallback().onSuccess(new Result<>(0, "支付成功: " + msg, null));
    } else {
      Logger.info("CallBack == Null,Resturn amazon purchase success: " + msg);
    }
  }

  public void onPayFailed(String msg) {
    if (getCallback() != null) {
      getCallback().onError(new Result<>(-1, "支付失败: " + msg, null));
    } else {
      Logger.info("CallBack == Null,Resturn amazon purchase failed: " + msg);
    }
  }

  /**
   * Created lazily, so PurchaseHandler can confirm a receipt even when startPayment never ran in
   * this process.
   */
  public OrderService getOrderService() {
    if (orderService == null) {
      orderService = new OrderService();
    }
    return orderService;
  }

  public Callback<Object> getCallback() {
    return callback;
  }

  public ProductInfo getCurrentOrder() {
    return currentOrder;
  }

  public boolean isPaying() {
    return paying;
  }

  /**
   * 支持取消掉作用
   */
  public void onResume(Activity activity) {
    Logger.info("onResume " + isPaying());
    PurchasingService.getPurchaseUpdates(false);

    if (isPaying()) {
      onPayFailed("支付取消");
      setPaying(false);
    }
  }

  public void setPaying(boolean paying) {
    this.paying = paying;
  }

  public void setCurrentOrder(ProductInfo currentOrder) {
    this.currentOrder = currentOrder;
  }
}
