/*
 * Submits feedback by POST to a URL the caller supplies and reports the outcome to an Android
 * Handler. submitFeedback rejects an empty URL or null params at once. Otherwise it hands the
 * request to the instance's HttpClient, whose callback maps status 200 or 1 to code 129 and
 * anything else to 130, passing the server's return_msg as the message object.
 */
package app.login.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.calmevia.paysdk.utils.Logger;
import net.rentarex.ResponseUtil;
import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

public class FeedbackRequest {
    private static final String TAG="FeedbackRequest";
    Handler handler;
    HttpClient httpClient;

    public FeedbackRequest(Handler handler) {
        httpClient=new HttpClient();
        if(handler!=null){
            this.handler=handler;
        }
    }
    // 129: feedback submitted, 130: submission failed
    protected void sendResult(int code,Object obj){
        Message m = new Message();
        m.what = code;
        m.obj=obj;
        if(handler!=null){
            handler.sendMessage(m);
        }
    }
    public void submitFeedback(String url, RequestParams params){
        if(TextUtils.isEmpty(url)||params==null){
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(130,"参数为空");
        }else{
            Logger.log(TAG, "fun#post url = "+url);
            httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
                @Override
                public void onFailure(HttpError error, String msg) {
                    Logger.log(TAG, "onFailure"+msg);
                    // Unlike the other paths, this failure Message carries no obj, so a receiver
                    // of 130 must accept a null obj.
                    Message message = new Message();
                    message.what = 130;
                    if(handler!=null){
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onSuccess(HttpResponse<String> response) {
                    String resultString  = ResponseUtil.decodeResponse(response);
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        int code = jsonObject.optInt("status");
                        String msg=jsonObject.optString("return_msg");
                        // Example: status 1 with return_msg "ok" posts 129 with "ok", while status
                        // 500 posts 130 with whatever return_msg holds, or an empty string if it
                        // is absent.
                        if(code==200||code==1){
                            sendResult(129,msg);
                        }else{
                            Logger.log(TAG, "msg:"+msg);
                            sendResult(130,msg);
                        }
                    } catch (JSONException e) {
                        sendResult(130,"数据解析异常");
                        Logger.log(TAG, "fun#get json e = " + e);
                    }
                }
            });
        }
    }
}
