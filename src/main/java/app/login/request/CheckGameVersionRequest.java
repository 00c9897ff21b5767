/*
 * Posts a version check to a URL the caller supplies and reports the outcome to an Android Handler
 * as a Message. checkVersion validates its inputs and sends the request through the instance's
 * HttpClient. When the reply has status 200 or 1, it fills the shared PayResult2 from the "data"
 * object and posts it. Every other path posts the same object under the failure code, and nothing
 * is delivered when no Handler was supplied.
 */
package app.login.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.Logger;
import game.payment.model.PayResult2;
import net.rentarex.ResponseUtil;
import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import org.json.JSONObject;

public class CheckGameVersionRequest {
    private static final String TAG="CheckGameVersionRequest";
    Handler handler;
    /**
     * Created once per instance and reused for every call and every outcome, so a failure after an
     * earlier success still carries the earlier fields.
     */
    PayResult2 versionInfo;
    HttpClient httpClient;

    public CheckGameVersionRequest(Handler handler) {
        versionInfo=new PayResult2();
        httpClient=new HttpClient();
        // A null handler leaves the field null, and sendResult then drops every result silently.
        if(handler!=null){
            this.handler=handler;
        }
    }

    // 118: version info loaded, 119: check failed
    private void sendResult(int code, PayResult2 object) {
        Message m = new Message();
        m.what = code;
        m.obj = object;
        if (handler != null) {
            handler.sendMessage(m);
        }
    }
    public void checkVersion(String url, RequestParams params){
        if(TextUtils.isEmpty(url)||params==null){
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(119,versionInfo);
        }else{
            Logger.log(TAG, "fun#post url = "+url);
            // The reply arrives later through this callback, so checkVersion returns before any
            // result is posted.
            httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
                @Override
                public void onFailure(HttpError error, String msg) {
                    Logger.log(TAG, "onFailure"+msg);
                    Logger.log(TAG, "fun#onFailure error = "+ error.getExceptionCode());
                    sendResult(119,versionInfo);
                }

                @Override
                public void onSuccess(HttpResponse<String> response) {
                    String resultString = ResponseUtil.decodeResponse(response);
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        int code = jsonObject.optInt("status");
                        String msg = jsonObject.optString("return_msg");
                        // getJSONObject throws when "data" is absent, so such a reply ends in the
                        // catch and posts 119 even before the status is checked.
                        JSONObject data =jsonObject.getJSONObject("data");
                        if (code == 200||code==1) {
                            int is_force_update = data.getInt("is_force_update");
                            // The success flag encodes the force-update choice: is_force_update 1
                            // gives true, and 0 or any other number gives false.
                            if (is_force_update==1){
                                versionInfo.setSuccess(true);
                            }else {
                                versionInfo.setSuccess(false);
                            }
                            versionInfo.setMessage(data.getString("update_tips"));
                            versionInfo.setData(data.getString("game_url"));
                            // If any of these getters throws on a missing or mistyped key, the
                            // code lands in the catch, but fields already set stay on versionInfo.
                            versionInfo.setCode(data.getInt("source_version"));
                            sendResult(118,versionInfo);
                        } else {
                            sendResult(119,versionInfo);
                        }
                    } catch (Exception e) {
                        sendResult(119,versionInfo);
                        Logger.log(TAG, "检测游戏版本异常"+e.toString());
                    }
                }
            });
        }
    }
}
