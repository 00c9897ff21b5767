/*
 * Asks the server by POST to remove a third-party account binding and reports the outcome to an
 * Android Handler as code 131 or 132 with a String message. unbindThirdAccount first attaches the
 * session cookies held in CookieHolder to its HttpClient, so the request goes out with the login
 * session when one exists. A server failure carries return_msg, or, when that is empty, a text
 * looked up from the status in ErrorMessages. Network and parse failures carry a localized
 * network-error string.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

import net.rentarex.ResponseUtil;
import com.calmevia.paysdk.utils.CookieHolder;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

public class UserUnbindThirdAccountRequest {
    private static final String TAG="UserUnbindThirdAccountRequest";
    Handler handler;
    HttpClient httpClient;
    public UserUnbindThirdAccountRequest(Handler handler) {
        httpClient=new HttpClient();
        if(handler!=null){
            this.handler=handler;
        }
    }
    // 131: unbind succeeded, 132: unbind failed with a message
    private void sendResult(int code, String message) {
        Message m = new Message();
        m.what = code;
        m.obj = message;
        if (handler != null) {
            handler.sendMessage(m);
        }
    }
    public void unbindThirdAccount(String url, RequestParams params){
        if(TextUtils.isEmpty(url)||params==null){
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(132,"参数异常");
        }else{
            Logger.log(TAG, "fun#post url = "+url);
            // The static store is read on each call, and when it is null the request is sent
            // without setting a store on the client.
            CookieStore cookieStore = CookieHolder.cookieStore;
            if (cookieStore!=null){
                httpClient.setCookieStore(cookieStore);
                Logger.log(TAG, "fun#post cookieStore not null");
            }else {
                Logger.log(TAG, "fun#post cookieStore is null");
            }
            httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
                @Override
                public void onFailure(HttpError error, String msg) {
                    Logger.log(TAG, "   onFailure"+msg+"ExceptionCode"+ error.getExceptionCode());
                    // The text is resolved by resource name through the activity held by the
                    // YkhwApiFactory singleton, so that activity must be set before a failure can
                    // be reported.
                    sendResult(132,YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdByName(YkhwApiFactory.getInstance().getActivity(),"string", "CP_Public_NetWorkError")));
                }

                @Override
                public void onSuccess(HttpResponse<String> response) {
                    String resultString  = ResponseUtil.decodeResponse(response);
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        int code = jsonObject.optInt("status");
                        String msg = "";
                        if(code == 200 || code == 1) {
                            // Success posts an empty string, so receivers of 131 get no message
                            // text.
                            sendResult(131,"");
                        }else {
                            // Example: status 403 with an empty return_msg gives msg =
                            // ErrorMessages.getMessage(403), while a return_msg of "denied" makes
                            // the server text win.
                            if (!TextUtils.isEmpty(jsonObject.optString("return_msg"))){
                                msg = jsonObject.optString("return_msg");
                            }else{
                                msg= ErrorMessages.getMessage(code);
                            }
                            Logger.log(TAG,"msg:"+msg);
                            sendResult(132,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply is reported with the same network-error text as a
                        // transport failure, so the receiver cannot tell the two apart.
                        sendResult(132,YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdByName(YkhwApiFactory.getInstance().getActivity(),"string", "CP_Public_NetWorkError")));
                    }
                }
            });
        }
    }
}
