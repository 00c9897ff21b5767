/*
 * Posts a login request and turns the JSON reply into a GameOrder, which it delivers to the
 * caller's Handler. The constructor stores the Handler and replaces empty credentials with "".
 * post() sends the request through HttpClient, and the anonymous callback parses the reply. The
 * callback then calls sendMessage with what=1 and the order on success, or what=2 and a text on
 * any failure. Results reach the caller only as Handler messages, so with a null Handler they are
 * dropped.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import game.payment.model.GameOrder;
import net.rentarex.ResponseUtil;
import app.model.SessionManager;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * 前台登录的请求类
 */
public class LoginRequest {

    /**
     * Receives every result message; it stays null when the constructor is given null, and then
     * sendMessage does nothing.
     */
    Handler handler;
    HttpClient httpClient;
    /**
     * Both credentials are kept non-null and are copied back into the GameOrder on success, so the
     * handler gets them along with the server data.
     */
    String username;
    String password;

    private final static String tag = "LoginRequest";

    /**
     * 消息码，表示登录成功
     */
    private final int MSG_GET_ORDER_INFO_SUCCESS = 1;
    /**
     * 消息码，表示登录失败
     */
    private final int MSG_GET_ORDER_INFO_FAILED = 2;

    /**
     * Null or empty credentials become "", so the later copy into the order does not store null.
     */
    public LoginRequest(Handler handler, String username, String password) {
        super();
        httpClient = new HttpClient();
        if (handler != null)
            this.handler = handler;

        if (!TextUtils.isEmpty(username))
            this.username = username;
        else
            this.username = "";

        if (!TextUtils.isEmpty(password))
            this.password = password;
        else
            this.password = "";
    }

    /**
     * Puts the result code in what and the payload in obj; without a handler the message is simply
     * discarded.
     */
    private void sendMessage(int msgType, Object obj) {
        Message msg = new Message();
        msg.what = msgType;
        msg.obj = obj;

        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * If url is empty or params is null, no request is made and the failure code is sent at once
     * with a "parameters empty" text; otherwise the result arrives later through the callback.
     */
    public void post(String url, RequestParams params) {
        if (!TextUtils.isEmpty(url) && params != null) {
            Logger.info(tag, "fun#post url = " + url);
            httpClient.send(HttpRequest.HttpMethod.POST, url, params,
                    new ResponseCallback<String>() {
                        @Override
                        public void onFailure(
                                HttpError error,
                                String content) {
                            Logger.error(tag, "onFailure" + content);
                            Logger.error(tag,
                                    "onFailure" + error.getExceptionCode() + error.getStackTrace()
                                            + error.getMessage());
                            // The network-failure text is the CP_Public_NetWorkError string,
                            // looked up by name in the activity held by YkhwApiFactory, so that
                            // activity must be set before a failure can be reported.
                            sendMessage(
                                    MSG_GET_ORDER_INFO_FAILED,
                                    YkhwApiFactory.getInstance().getActivity()
                                            .getString(
                                                    ResourceUtils.getId(
                                                            YkhwApiFactory.getInstance().getActivity(),
                                                            "string",
                                                            "CP_Public_NetWorkError")));
                        }

                        @Override
                        public void onSuccess(
                                HttpResponse<String> httpResponseGameInfo) {
                            // ResponseUtil decodes the raw response into the JSON text parsed
                            // below.
                            String content = ResponseUtil.decodeResponse(httpResponseGameInfo);
                            JSONObject jsonObject;
                            // The order is used only as a carrier: remark holds the username and
                            // gameId the password. Server fields go into setters whose names
                            // differ from the keys, e.g. return_msg→payTime, user_id→createTime
                            // and token→payAccount, so handlers must read it with the same
                            // mapping.
                            GameOrder gameOrder = new GameOrder();
                            gameOrder.setRemark(username);
                            gameOrder.setGameId(password);
                            try {

                                jsonObject = new JSONObject(content);
                                int status = jsonObject.optInt("status");
                                // Both 200 and 1 count as success; any other status, including a
                                // missing one, which optInt reads as 0, takes the failure branch.
                                if (status == 200 || status == 1) {
                                    gameOrder.setChannelCode("1");
                                    gameOrder.setPayTime(jsonObject
                                            .optString("return_msg"));
                                    gameOrder.setCreateTime(jsonObject
                                            .optString("user_id"));
                                    gameOrder.setGameName(jsonObject
                                            .optString("sign"));
                                    gameOrder.setProductName(jsonObject
                                            .optString("timeStamp"));
                                    gameOrder.setPayAccount(jsonObject.optString("token"));
                                    // is_uc defaults to "0" when absent, while the other missing
                                    // string keys become "" through optString.
                                    gameOrder.setServerName(jsonObject.optString(
                                            "is_uc", "0"));
                                    gameOrder.setServerId(jsonObject.optString("url"));
                                    gameOrder.setProductId(jsonObject.optString("android_packagename"));

                                    // Missing is_platform or is_open_small_account are read as 0.
                                    gameOrder.setQuantity(jsonObject.optInt("is_platform"));
                                    gameOrder.setAmount(jsonObject.optInt("is_open_small_account"));
                                    // 子账号列表
                                    JSONArray jsonArray = jsonObject.getJSONArray("small_list");
                                    // getJSONArray above throws JSONException when small_list is
                                    // absent, so a success reply without it is reported as a parse
                                    // failure rather than a login.
                                    List<GameOrder.OrderItem> orderItemList = new ArrayList<GameOrder.OrderItem>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is cast to JSONObject; a non-object element
                                        // throws ClassCastException, which the generic catch
                                        // reports with the same parse-error text. For example, two
                                        // objects in small_list give two items, each mapping
                                        // account→itemName, user_account→itemPrice and
                                        // user_id→itemId.
                                        JSONObject itemObj = (JSONObject) jsonArray.get(i);
                                        GameOrder.OrderItem orderItem = new GameOrder.OrderItem();
                                        orderItem.setItemName(itemObj.optString("account"));
                                        orderItem.setItemPrice(itemObj.optString("user_account"));
                                        orderItem.setItemId(itemObj.optString("user_id"));
                                        orderItemList.add(orderItem);
                                    }
                                    gameOrder.setItems(orderItemList);

                                    sendMessage(
                                            MSG_GET_ORDER_INFO_SUCCESS,
                                            gameOrder);
                                } else {
                                    // Status 1003 also logs out the current session before the
                                    // failure message is sent.
                                    if (status == 1003) {
                                        SessionManager.getInstance().logout(
                                                YkhwApiFactory.getInstance().getActivity());
                                    }

                                    // Uses the server's return_msg when it is non-empty and
                                    // otherwise the ErrorMessages text for the status; e.g. status
                                    // 500 with no return_msg gives ErrorMessages.getMessage(500).
                                    String msg = null;
                                    if (!TextUtils.isEmpty(jsonObject
                                            .optString("return_msg"))) {
                                        msg = jsonObject
                                                .optString("return_msg");
                                    } else {
                                        msg = ErrorMessages.getMessage(status);
                                    }
                                    Logger.error(tag, "msg:" + msg);

                                    sendMessage(MSG_GET_ORDER_INFO_FAILED,
                                            msg);
                                }
                            } catch (JSONException e) {
                                // JSON errors and any other exception during parsing send the same
                                // parse-error text, so the handler cannot tell them apart.
                                sendMessage(MSG_GET_ORDER_INFO_FAILED,
                                        "解析数据异常");
                            } catch (Exception e) {
                                sendMessage(MSG_GET_ORDER_INFO_FAILED,
                                        "解析数据异常");
                            }

                        }
                    });
        } else {
            Logger.error(tag, "fun#post url is null add params is null");
            sendMessage(MSG_GET_ORDER_INFO_FAILED, "参数为空");
        }
    }
}
