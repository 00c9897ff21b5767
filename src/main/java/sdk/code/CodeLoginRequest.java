/*
 * Sends a prepared code-login POST and turns the server's JSON reply into a Message for the
 * caller's Handler. send checks its inputs and then gives HttpClient a callback. Both onFailure
 * and onSuccess end in postResult, which wraps a what code and an object in a Message. A success
 * status yields a GameOrder, with one OrderItem per entry of small_list, posted under what 145.
 * Network, status and parse failures all use what 146 with a text or an empty string, and bad
 * arguments to send report what 2 without making a request.
 */
package sdk.code;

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

public class CodeLoginRequest {
    private static final String logTag = "CodeLoginRequest";

    Handler handler;
    HttpClient http = new HttpClient();

    String code;
    String codePasswd;

    /**
     * A null handler leaves the field null, and postResult then drops every result. A null or
     * empty code or password is stored as an empty string.
     */
    public CodeLoginRequest(Handler handler, String code, String codePasswd) {
        if (handler != null) {
            this.handler = handler;
        }

        if (!TextUtils.isEmpty(code)) {
            this.code = code;
        } else {
            this.code = "";
        }

        if (!TextUtils.isEmpty(codePasswd)) {
            this.codePasswd = codePasswd;
        } else {
            this.codePasswd = "";
        }

    }

    /**
     * The message goes through Handler.sendMessage, so the caller receives it on the Handler's
     * Looper thread and not on the thread running the callback.
     */
    private void postResult(int what, Object obj) {
        Message returnMessage = new Message();
        returnMessage.what = what;
        returnMessage.obj = obj;

        if (this.handler != null)
            this.handler.sendMessage(returnMessage);
    }

    public void send(String url, RequestParams params) {
        // An empty url or null params posts what 2 with an empty string and makes no request.
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.error(logTag, "fun#post url is null add params is null");
            postResult(2, "");
            return;
        }

        Logger.info(logTag, "" + url);

        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String body) {
                Logger.error(logTag, "onFailure" + body);
                Logger.error(logTag, "onFailure" + error.getExceptionCode() + error.getStackTrace() + error.getMessage());
                // The error text is looked up by the resource name CP_Public_NetWorkError in the
                // activity held by YkhwApiFactory, so that string resource has to exist.
                postResult(146,  YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdentifier(YkhwApiFactory.getInstance().getActivity(),"string", "CP_Public_NetWorkError")));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onSuccess(HttpResponse<String> body) {

                // ResponseUtil.decodeResponse produces the text parsed below. Text that is not a
                // JSON object throws JSONException, which ends in what 146 with an empty string.
                String result = ResponseUtil.decodeResponse(body);
                GameOrder info = new GameOrder();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    // Either 200 or 1 counts as success. A missing status reads as 0 through
                    // optInt and goes to the error branch.
                    if (status == 200 || status == 1) {
                        // Reply keys go into GameOrder setters whose names differ from them, for
                        // example account into remark and token into payAccount, so whoever reads
                        // the GameOrder must follow this mapping. optString yields an empty string
                        // for any missing key.
                        info.setRemark(jsonObject.optString("account"));
                        info.setGameId(jsonObject.optString("password"));
                        info.setChannelCode("1");
                        info.setPayTime(jsonObject.optString("message"));
                        info.setCreateTime(jsonObject.optString("user_id"));
                        info.setGameName(jsonObject.optString("sign"));
                        info.setProductName(jsonObject.optString("timeStamp"));
                        info.setPayAccount(jsonObject.optString("token"));
                        info.setServerName(jsonObject.optString("", "0"));
                        info.setServerId(jsonObject.optString("url"));
                        info.setProductId(jsonObject.optString("android_packagename"));
                        // optInt gives 0 when is_platform or is_open_small_account is missing.
                        info.setQuantity(jsonObject.optInt("is_platform"));
                        info.setAmount(jsonObject.optInt("is_open_small_account"));

                        // getJSONArray throws when small_list is absent, so a success status
                        // without that array still ends as what 146 with an empty string.
                        JSONArray json = jsonObject.getJSONArray("small_list");
                        List<GameOrder.OrderItem> list = new ArrayList<GameOrder.OrderItem>();
                        JSONObject j = null;
                        for(int i=0;i<json.length();i++){
                            // Each entry must be a JSON object, because anything else fails the
                            // cast and the general catch posts what 146. For example,
                            // [{"account":"s1","user_account":"u1","user_id":"7"}] yields one
                            // OrderItem with itemName s1, itemPrice u1 and itemId 7.
                            j = (JSONObject)json.get(i);
                            GameOrder.OrderItem item = new GameOrder.OrderItem();
                            item.setItemName(j.optString("account"));
                            item.setItemPrice(j.optString("user_account"));
                            item.setItemId(j.optString("user_id"));
                            list.add(item);
                        }
                        info.setItems(list);
                        postResult(145,  info);
                    } else {
                        String msg = "" ;
                        // A non-empty return_msg from the server wins. Otherwise
                        // ErrorMessages.forStatus supplies text for the status, such as status 0
                        // when the key was missing.
                        if (!TextUtils.isEmpty(jsonObject.optString("return_msg"))){
                            msg = jsonObject.optString("return_msg");
                        } else {
                            msg = ErrorMessages.forStatus(status);
                        }

                        Logger.error(logTag, "msg:" + msg);
                        postResult(146,  msg);
                    }
                }catch (JSONException e){
                    postResult(146,  "");
                }catch (Exception e){
                    postResult(146,  "");
                }
            }
        };

        http.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

}
