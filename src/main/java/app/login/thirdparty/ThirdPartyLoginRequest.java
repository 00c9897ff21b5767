/*
 * Sends a login POST and reports its result as Android Handler messages: postLogin fires the
 * request, and the callback parses the JSON reply and posts either a success message or a failure
 * message with text. On success, fields of the reply are copied into a GameOrder, and each entry
 * of the reply's small_list becomes an OrderItem. The needSmallAccount flag is shared state: it is
 * read only when a reply arrives and is copied into the result.
 */
package app.login.thirdparty;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;

import game.payment.model.GameOrder;
import net.rentarex.ResponseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLoginRequest {
    String loginUrl;
    Handler handler;
    HttpClient httpClient;
    private static final String TAG = "ThirdLoginRequest";
    /**
     * Read inside the success callback, not when postLogin is called, so a change made before the
     * reply arrives still reaches the result.
     */
    private boolean needSmallAccount = false;

    public ThirdPartyLoginRequest(Handler handler) {
        this.httpClient = new HttpClient();
        // With a null handler the field stays null, and every later result is silently dropped by
        // postToHandler.
        if(handler!= null){
            this.handler=handler;
        }
    }

    /**
     * Builds the Message even when there is no handler; the null check only skips sending it.
     */
    private void postToHandler(int what, Object obj) {
        Message mst = new Message();
        mst.what = what;
        mst.obj = obj;
        if (handler != null) {
            handler.sendMessage(mst);
        }
    }

    public void postLogin(String url, RequestParams params) {
        // An empty or null URL, or null params, returns before any request, so the caller gets no
        // handler message at all.
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.log(TAG, "fun#post url is null add params is null");
            return;
        }

        Log.e(TAG, "fun#post url = " + url);
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> paramHttpResponse) {
                String result = ResponseUtil.decodeResponse(paramHttpResponse);
                // The response carries token, sign and password, so its body is not logged
                Logger.log(TAG, "response received");

                GameOrder order = new GameOrder();
                try {
                    JSONObject res = new JSONObject(result);
                    int statusCode = res.optInt("status");
                    // Both 200 and 1 count as success; any other value, including a missing status
                    // (optInt gives 0), takes the failure branch.
                    if (statusCode == 200 || statusCode == 1) {
                        order.setChannelCode("1");
                        order.setCreateTime(res.optString("user_id"));
                        order.setGameName(res.optString("sign"));
                        order.setPayAccount(res.optString("token"));
                        order.setPayTime("登录成功");
                        // If is_uc is absent, "0" is stored instead of the empty string that the
                        // other optString calls give.
                        order.setServerName(res.optString("is_uc", "0"));
                        order.setRemark(res.optString("account"));
                        order.setGameId(res.optString("password"));
                        order.setServerId(res.optString("url"));
                        order.setProductId(res.optString("android_packagename"));
                        order.setQuantity(res.optInt("is_platform"));
                        order.setAmount(res.optInt("is_open_small_account"));
                        // getJSONArray throws when small_list is missing or is not an array, so a
                        // success status without it still ends as a parse failure message.
                        JSONArray jsonArray = res.getJSONArray("small_list");
                        List<GameOrder.OrderItem> itemList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // An element that is not an object throws ClassCastException, which
                            // the generic catch below turns into the same parse failure.
                            JSONObject tempObj = (JSONObject) jsonArray.get(i);
                            GameOrder.OrderItem item = new GameOrder.OrderItem();
                            item.setItemName(tempObj.optString("account"));//小号
                            item.setItemPrice(tempObj.optString("user_account"));
                            item.setItemId(tempObj.optString("user_id"));
                            itemList.add(item);
                        }
                        order.setItems(itemList);
                        order.setPaid(needSmallAccount);
                        // 258: login succeeded
                        postToHandler(258, order);
                    } else {
                        order.setChannelCode("-1");
                        String msg;
                        // A non-empty return_msg from the server wins; otherwise the text is
                        // looked up from the status code.
                        if (!TextUtils.isEmpty(res.optString("return_msg"))) {
                            msg = res.optString("return_msg");
                        } else {
                            msg = ErrorMessages.getErrorMessage(statusCode);
                        }
                        Logger.log(TAG, "msg:" + msg);
                        // 259: login failed
                        postToHandler(259, msg);
                    }
                } catch (JSONException e) {
                    postToHandler(259, "解析数据异常");
                } catch (Exception e) {
                    // Any other runtime error during parsing or mapping also ends as a failure
                    // message, so the caller always gets exactly one message per reply.
                    postToHandler(259, "解析数据异常");

                }

            }

            @Override
            public void onFailure(HttpError paramHttpError, String paramString) {
                Logger.log(TAG, "onFailure code =" + paramHttpError.getExceptionCode() + " message =" + paramString);
                // Transport errors send a fixed failure text; the server's own message is only
                // logged.
                postToHandler(259, "登录失败");
            }
        });

    }

    public void setNeedSmallAccount(boolean needSmallAccount) {
        this.needSmallAccount = needSmallAccount;
    }
}
