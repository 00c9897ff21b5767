/*
 * Sends a login POST with a stored username and password and reports the outcome to an Android
 * Handler as a Message: what 1 carries a GameOrder filled from the JSON reply, and what 2 carries
 * an error string. The constructor turns null or empty credentials into empty strings. autoLogin
 * checks its inputs and sends the request, and the anonymous callback parses the decoded reply and
 * calls postResult. The GameOrder setters serve only as a container for login fields, so their
 * names do not match the JSON keys they receive.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

import game.payment.model.GameOrder;
import net.rentarex.ResponseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginRequest {
    private static final String TAG = "AutoLoginRequest";
    String password;
    String username;
    Handler handler;
    HttpClient httpClient = new HttpClient();
    /**
     * With a null handler, the handler field stays null and every later postResult call does
     * nothing.
     */
    public AutoLoginRequest(Handler mHandler, String name,String pass) {
        if (mHandler != null) {
            this.handler = mHandler;
        }
        if(!TextUtils.isEmpty(name)){
            this.username=name;
        }else{
            this.username="";
        }
        if(!TextUtils.isEmpty(pass)){
            this.password=pass;
        }else{
            this.password="";
        }
    }

    /**
     * Builds a new Message each time and only sends it when a handler was given, so results are
     * dropped silently otherwise.
     */
    private void postResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void autoLogin(String url, RequestParams params) {
        // An empty or null url or null params reports code 2 with an empty string and sends no
        // request.
        if ((TextUtils.isEmpty(url)) || (params == null)) {
            Logger.e(TAG, "fun#post url is null add params is null");
            postResult(2, "");
            return;
        }
        Logger.d(TAG,""+url);
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.e(TAG, "onFailure" + msg);
                Logger.e(TAG, "onFailure" + error.getExceptionCode() + error.getStackTrace() + error.getMessage());
                // The network error text is a string resource looked up by name through the
                // activity held by YkhwApiFactory, so that activity must be available when the
                // failure arrives.
                AutoLoginRequest.this.postResult(2, YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdByName(YkhwApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
            }

            @Override
            public void onSuccess(HttpResponse<String> httpResponse) {
                String result = ResponseUtil.decodeResponse(httpResponse);
                GameOrder order=new GameOrder();
                // The order is posted only on the success branch, and there payAccount is
                // overwritten with the token, so the password set here never reaches the handler.
                order.setRemark(AutoLoginRequest.this.username);
                order.setPayAccount(AutoLoginRequest.this.password);
                List<GameOrder.OrderItem> items = new ArrayList<>();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int status = jsonObj.optInt("status");
                    // Only status 200 or 1 counts as success. A missing status reads as 0 through
                    // optInt and falls to the error branch.
                    if ((status == 200) || (status == 1)) {
                        order.setChannelCode("1");
                        order.setPayTime(jsonObj.optString("return_msg"));// 内容
                        order.setCreateTime(jsonObj.optString("user_id"));// id
                        order.setGameName(jsonObj.optString("sign"));
                        order.setProductName(jsonObj.optString("timeStamp"));
                        order.setPayAccount(jsonObj.optString("token"));
                        order.setServerName(jsonObj.optString("", "0"));
                        order.setServerId(jsonObj.optString("url"));
                        order.setProductId(jsonObj.optString("android_packagename"));
                        order.setQuantity(jsonObj.optInt("is_platform"));
                        order.setAmount(jsonObj.optInt("is_open_small_account"));// 子账户标识

                        // getJSONArray throws JSONException when small_list is absent or not an
                        // array, and the catch below turns an otherwise successful reply into code
                        // 2.
                        JSONArray jsonArray = jsonObj.getJSONArray("small_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object child = jsonArray.get(i);
                            // A non-object element throws ClassCastException, which the general
                            // catch reports as code 2.
                            JSONObject jsonChild = (JSONObject) child;
                            // Each element maps account to itemName, user_account to itemPrice and
                            // user_id to itemId, keeping the array order.
                            GameOrder.OrderItem item = new GameOrder.OrderItem();
                            item.setItemName(jsonChild.optString("account"));
                            item.setItemPrice(jsonChild.optString("user_account"));
                            item.setItemId(jsonChild.optString("user_id"));
                            items.add(item);
                        }
                        order.setItems(items);
                        AutoLoginRequest.this.postResult(1,order);
                    } else {
                        String errorMsg;
                        // The server's return_msg is preferred; only when it is empty does
                        // ErrorMessages give a text for the status code.
                        if (!TextUtils.isEmpty(jsonObj.optString("return_msg"))) {
                            errorMsg = jsonObj.optString("return_msg");
                        } else {
                            errorMsg = ErrorMessages.getMessage(status);
                        }
                        Logger.e(TAG, "msg:" + errorMsg);
                        AutoLoginRequest.this.postResult(2, errorMsg);
                    }
                } catch (JSONException e) {
                    AutoLoginRequest.this.postResult(2, e.getMessage());
                } catch (Exception e) {
                    AutoLoginRequest.this.postResult(2, e.getMessage());
                }
            }
        });
    }



}
