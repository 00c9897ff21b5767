/*
 * Sends a password-change POST and reports to an Android Handler: what 32 with an empty string on
 * success, and what 33 with a message on failure. A reply that cannot be parsed is not reported as
 * an exception: status stays -1 and code 33 is posted with whatever message was read.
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

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

import net.rentarex.ResponseUtil;

import org.json.JSONObject;

public class ChangePasswordRequest {
    private static final String TAG = "ChangePasswordRequest";
    Handler handler;
    HttpClient httpClient = new HttpClient();
    public ChangePasswordRequest(Handler mHandler) {
        if (mHandler != null) {
            this.handler = mHandler;
        }
    }

    /**
     * This does nothing when the constructor received a null handler.
     */
    private void postResult(int what, String msg) {
        Message mesage = new Message();
        mesage.what = what;
        mesage.obj = msg;
        if (handler != null) {
            handler.sendMessage(mesage);
        }
    }

    public void changePassword(String url, RequestParams params) {
        // An empty or null url or null params posts code 33 with an empty string and sends no
        // request.
        if ((StringUtils.isEmptyOrNullString(url)) || (params == null)) {
            Logger.e(TAG, "fun#post url is null add params is null");
            postResult(33, "");
            return;
        }
        Logger.d(TAG,""+url);
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.e(TAG, "onFailure" + msg);
                ChangePasswordRequest.this.postResult(33, YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdByName(YkhwApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
            }

            @Override
            public void onSuccess(HttpResponse<String> httpResponse) {
                String result = ResponseUtil.decodeResponse(httpResponse);
                // These defaults decide the outcome when decoding or parsing throws. For example,
                // a non-JSON body leaves status -1 and msg "", which posts code 33 with an empty
                // message.
                int status = -1;
                String msg = "";
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    status = jsonObj.optInt("status");
                    msg = jsonObj.optString("return_msg");
                    Logger.e(TAG, "" + msg);
                } catch (Exception localException) {
                }
                // Status 200 or 1 is success. The return stops the failure message from also being
                // posted.
                if ((status == 200) || (status == 1)) {
                    ChangePasswordRequest.this.postResult(32, "");
                    return;
                }
                ChangePasswordRequest.this.postResult(33, msg);
            }
        });
    }


}
