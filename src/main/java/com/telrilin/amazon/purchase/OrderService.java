/*
 * Builds request parameters for the game's server and sends them with HttpManager.get. createOrder
 * turns a ProductInfo into a server order before the Amazon purchase. confirmOrder sends an Amazon
 * receipt and the server trade number for verification once Amazon reports the purchase. Both call
 * putGameId before filling the inherited params map, parse the JSON reply with Gson, and count
 * status 200 or 1 as success. Every other status, and every network error, becomes a Result with
 * code -1.
 */
package com.telrilin.amazon.purchase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.api.SdkParams;
import com.telrilin.amazon.api.SdkRequester;
import com.telrilin.amazon.http.DecodingCallback;
import com.telrilin.amazon.http.HttpException;
import com.telrilin.amazon.http.HttpManager;
import com.telrilin.amazon.http.Logger;
import com.telrilin.amazon.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderService extends SdkRequester {

  /**
   * Read when the service is built; createOrder fetches it again if it was null at that point.
   */
  SdkParams gameInfo = SdkManager.getInstance().getSdkParams();
  private String createOrderUrl;
  private String verifyOrderUrl;

  /**
   * @param orderData 游戏内部的内部qo
   */
  public void createOrder(Object orderData, final Callback<BaseResponse> callback) {
    putGameId();
    // The URL is rebuilt on every call from the server URL in the current device info.
    createOrderUrl =
        SdkManager.getInstance().getDeviceInfo().getServerUrl() + "/Amazon/exchange/lang/1";

    if (gameInfo == null) {
      gameInfo = SdkManager.getInstance().getSdkParams();
    }

    // orderData must be a ProductInfo; any other type throws ClassCastException.
    ProductInfo gameOrderData = (ProductInfo) orderData;
    // Keys are filled as written: "title" carries the product id, "price" the quantity, "body" the
    // title and "produceId" the sku, while "extend" below carries the price.
    params.put("title", gameOrderData
        .getProductId());
    params.put("price", gameOrderData.getQuantity());
    params.put("body", gameOrderData.getTitle());
    params.put("produceId", gameOrderData.getSku());

    params.put("game_id", gameInfo.getGameId());
    params.put("game_name", gameInfo.getGameName());
    params.put("game_appid", gameInfo.getGameAppId());
    params.put("code", 1);
    params.put("account", SdkManager.getInstance().getGameId());

    params.put("user_id", SdkManager.getInstance().getAppSecret());
    params.put("extend", gameOrderData.getPrice());

    params.put("small_user_id", SdkManager.getInstance().getAppSecret());
    params.put("is_uc", "0");

    // The two role fields are sent only when both are non-empty; if either is empty, neither is
    // sent.
    if (!TextUtils.isEmpty(gameOrderData.getFormattedPrice()) && !TextUtils.isEmpty(
        gameOrderData
            .getToken())) {
      params.put("server_name", gameOrderData.getFormattedPrice());//区服信息
      params.put("game_player_name", gameOrderData.getToken());//游戏内的角色名
    }

    HttpManager.getInstance()
        .get(createOrderUrl, this.params, new DecodingCallback() {
          @Override
          public void onError(HttpException httpException) {
            callback.onError(
                new Result<>(-1, "Request network fail," + httpException
                    .getMessage(), null));
          }

          @Override
          public void handleResult(String result, int code) {

            // Parsed as OrderParams, so AmazonPayManager can cast response.data to read
            // outTradeNo.
            BaseResponse orderInfo = new Gson().fromJson(result, OrderParams.class);

            // Status 200 and status 1 are both accepted; for any other status, the server's
            // returnMsg goes into the error text.
            if (orderInfo.status == 200 || orderInfo.status == 1) {
              callback.onSuccess(new Result<>(0, "success", orderInfo));
            } else {
              callback.onError(
                  new Result<>(-1,
                      "Request result is error , status:" + orderInfo.status
                          + ",msg:" + orderInfo.returnMsg
                      ,
                      null));
            }
          }
        });
  }

  /**
   * queryData must be a PurchaseHandler.PurchaseRecord; orderId is sent as the server trade
   * number.
   */
  public void confirmOrder(final Object queryData, final String orderId,
      final Callback<BaseResponse> callback) {
    putGameId();
    verifyOrderUrl =
        SdkManager.getInstance().getDeviceInfo().getServerUrl() + "/Amazon/exchangeVerify/lang/1";

    PurchaseHandler.PurchaseRecord queryOrderInfo = (PurchaseHandler.PurchaseRecord) queryData;
    // The price is looked up in shared preferences under the record's order id. A stored
    // {"price":"0.99"} sends price "0.99"; a missing or unparsable entry adds no price of its own.
    String priceStr = SharedPrefs.getDefault().getString(queryOrderInfo.getOrderId());
    if (!TextUtils.isEmpty(priceStr)) {
      try {
        JSONObject json = new JSONObject(priceStr);
        params.put("price", json.getString("price"));
      } catch (JSONException e) {

      }
    }

    // As written, amazon_receiptId takes the record's user id and amazon_userId takes its receipt
    // id.
    params.put("amazon_receiptId", queryOrderInfo.getUserId());
    params.put("out_trade_no", orderId);
    params.put("amazon_userId",
        queryOrderInfo.getReceiptId());
    Logger.info(params.toString());
    HttpManager.getInstance().get(verifyOrderUrl, params, new DecodingCallback() {
      @Override
      public void onError(HttpException httpException) {
        callback.onError(new Result<>(-1, "Request network fail,"
            + httpException.getMessage(), null));
      }

      @Override
      public void handleResult(String result, int code) {
        // Parsed as a plain BaseResponse; on failure, the message field is reported instead of
        // returnMsg.
        BaseResponse responseInfo = new Gson().fromJson(result, BaseResponse.class);
        Logger.info("看下支付结果: " + responseInfo.status);

        if (responseInfo.status == 200 || responseInfo.status == 1) {
          callback.onSuccess(
              new Result<>(0, "Confrim order succes with server.", responseInfo));
        } else {
          callback.onError(
              new Result<>(-1, "Confirm order fail , status: " + responseInfo.status
                  + ",message: " + responseInfo.message,
                  null
              ));
        }
      }
    });
  }


}
