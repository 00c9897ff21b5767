/*
 * Posts a request for an offline announcement and forwards the result to a Handler given by the
 * caller. post() checks its arguments and sends the request through HttpClient. The callback sends
 * what=98 with the return_msg text when the status is 200 or 1, and what=99 with an error text
 * otherwise. Missing arguments are reported with what=2 instead, and no request is made.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import net.rentarex.ResponseUtil;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

/**
 * 离线公告的请求类
 */
public class OffLineAnnounceRequest {

    /**
     * Target for result messages; it stays null if the constructor gets null, and results are then
     * dropped.
     */
    Handler handler;
    HttpClient httpClient;

    private static final String tag = "OffLineAnnounceRequest";

    /**
     * 消息码，表示从服务器获得数据成功
     */
    private final int MSG_GET_DATA_SUCCESS = 98;
    /**
     * 消息码，表示从服务器没有获得数据
     */
    private final int MSG_GET_DATA_NO = 99;

    public OffLineAnnounceRequest(Handler handler) {
        super();
        httpClient = new HttpClient();
        if (handler != null)
            this.handler = handler;
    }

    /**
     * Wraps the code in what and the payload in obj, and sends it only when a handler exists.
     */
    private void sendMessage(int msgType, Object obj) {
        Message msg = new Message();
        msg.what = msgType;
        msg.obj = obj;

        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void post(String url, RequestParams params) {
        if (!TextUtils.isEmpty(url) && params != null) {
            Logger.info(tag, "fun#post url = " + url);
            httpClient.send(HttpRequest.HttpMethod.POST, url, params,
                    new ResponseCallback<String>() {
                        @Override
                        public void onFailure(
                                HttpError error,
                                String content) {
                            Logger.error(tag, "onFailure:" + content);
                            Logger.error(tag,
                                    "onFailure:" + error.getExceptionCode() + error.getStackTrace()
                                            + error.getMessage());
                            // A network failure is sent as what=99 with the CP_Public_NetWorkError
                            // string from the activity held by YkhwApiFactory.
                            sendMessage(
                                    MSG_GET_DATA_NO,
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
                            // The decoded response text is expected to be a JSON object.
                            String content = ResponseUtil.decodeResponse(httpResponseGameInfo);
                            JSONObject jsonObject;
                            try {

                                jsonObject = new JSONObject(content);
                                // Unlike optInt, getInt throws JSONException when status is
                                // missing or not numeric, and such a reply is then reported by the
                                // catch below as a parse error.
                                int status = jsonObject.getInt("status");
                                if (status == 200 || status == 1) {
                                    // The success payload is the announcement text itself; it is
                                    // "" when return_msg is absent.
                                    sendMessage(MSG_GET_DATA_SUCCESS, jsonObject.optString("return_msg"));
                                } else {

                                    String msg = null;
                                    // Prefers the server's own message and falls back to the
                                    // ErrorMessages text for the status code.
                                    if (!StringUtils.isEmptyOrNullString(jsonObject.optString("return_msg"))) {
                                        msg = jsonObject.optString("return_msg");
                                    } else {
                                        msg = ErrorMessages.getMessage(status);
                                    }
                                    Logger.error(tag, "msg:" + msg);

                                    sendMessage(MSG_GET_DATA_NO,
                                            msg);
                                }
                            } catch (JSONException e) {
                                // Only JSONException is caught here, so other runtime exceptions
                                // thrown while handling the reply leave the callback without
                                // sending any message.
                                e.printStackTrace();
                                sendMessage(MSG_GET_DATA_NO, "解析数据异常");
                            }

                        }
                    });

        } else {
            Logger.error(tag, "fun#post url is null add params is null");
            // Argument errors use what=2 rather than 98 or 99, so a handler must check for 2 on
            // its own to see them.
            sendMessage(2, "参数为空");
        }
    }
}
