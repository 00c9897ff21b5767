/*
 * Sends the prepared code-generation POST and reports the outcome to the caller's Handler. send
 * validates url and params, then registers a callback with HttpClient. Both callback paths finish
 * in postResult, which wraps a what code and an object in a Message. On a success status, the
 * reply's code plus the locally held code password form a CodeInfo posted under what 137. Network,
 * status and parse failures all post what 144 with a text or an empty string, and invalid
 * arguments to send post what 2 with no request.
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
import game.payment.model.CodeInfo;
import net.rentarex.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GenCodeRequest {
    private static final String logTag = "GenCodeRequest";

    Handler handler;
    HttpClient http = new HttpClient();

    String account;
    String codePasswd;

    /**
     * A null handler leaves the field null, so postResult silently drops results. A null or empty
     * account or password is stored as an empty string.
     */
    public GenCodeRequest(Handler handler, String account, String codePasswd) {
        if (handler != null) {
            this.handler = handler;
        }

        if (!TextUtils.isEmpty(account)) {
            this.account = account;
        } else {
            this.account = "";
        }

        if (!TextUtils.isEmpty(codePasswd)) {
            this.codePasswd = codePasswd;
        } else {
            this.codePasswd = "";
        }

    }

    /**
     * Results are delivered through Handler.sendMessage onto the Handler's own Looper thread.
     */
    private void postResult(int what, Object obj) {
        Message returnMessage = new Message();
        returnMessage.what = what;
        returnMessage.obj = obj;

        if (this.handler != null)
            this.handler.sendMessage(returnMessage);
    }

    public void send(String url, RequestParams params) {
        // An empty url or null params reports what 2 with an empty string and skips the request.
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
                // The network error text comes from the string resource named
                // CP_Public_NetWorkError, resolved through the activity held by YkhwApiFactory.
                postResult(144, YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdentifier(YkhwApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onSuccess(HttpResponse<String> body) {

                // The decoded text must be a JSON object. Anything else throws JSONException and
                // ends as what 144 with an empty string.
                String result = ResponseUtil.decodeResponse(body);

                CodeInfo info = new CodeInfo();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    // Status 200 and status 1 are both treated as success. A missing status reads
                    // as 0 and falls to the error branch.
                    if (status == 200 || status == 1) {
                        // getString throws when code is missing, so a success status without it
                        // still becomes what 144 with an empty string.
                        info.setCode(jsonObject.getString("code"));
                        // The password comes from the constructor argument, not from the reply,
                        // and is empty when that argument was null or empty.
                        info.setCodePasswd(codePasswd);
                        postResult(137, info);
                    } else {
                        String msg = "";
                        // A non-empty server return_msg is preferred. Otherwise
                        // ErrorMessages.forStatus gives text for the numeric status.
                        if (!TextUtils.isEmpty(jsonObject.optString("return_msg"))) {
                            msg = jsonObject.optString("return_msg");
                        } else {
                            msg = ErrorMessages.forStatus(status);
                        }

                        Logger.error(logTag, "msg:" + msg);
                        postResult(144, msg);
                    }
                } catch (JSONException e) {
                    postResult(144, "");
                } catch (Exception e) {
                    postResult(144, "");
                }
            }
        };

        http.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
}
