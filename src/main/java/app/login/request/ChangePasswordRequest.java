package app.login.request;

import android.os.Handler;
import android.os.Message;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

import sdk.core.api.SdkApi;
import net.rentarex.ResponseUtil;

import org.json.JSONObject;

public class ChangePasswordRequest {
    private static final String TAG = "ChangePasswordRequest";
    Handler handler;
    g.m.a.d httpClient = new g.m.a.d();
    public ChangePasswordRequest(Handler mHandler) {
        if (mHandler != null) {
            this.handler = mHandler;
        }
    }

    private void postResult(int what, String msg) {
        Message mesage = new Message();
        mesage.what = what;
        mesage.obj = msg;
        if (handler != null) {
            handler.sendMessage(mesage);
        }
    }

    public void changePassword(String url, g.m.a.j.c params) {
        if ((StringUtils.isEmptyOrNullString(url)) || (params == null)) {
            Logger.e(TAG, "fun#post url is null add params is null");
            postResult(33, "");
            return;
        }
        Logger.d(TAG,""+url);
        httpClient.x(g.m.a.j.h.b.a.POST, url, params, new g.m.a.j.g.d<String>() {
            @Override
            public void e(g.m.a.i.c error, String msg) {
                Logger.e(TAG, "onFailure" + msg);
                ChangePasswordRequest.this.postResult(33, SdkApi.getInstance().getContext().getString(ResourceUtils.getIdByName(SdkApi.getInstance().getContext(), "string", "CP_Public_NetWorkError")));
            }

            @Override
            public void h(g.m.a.j.d<String> httpResponse) {
                String result = ResponseUtil.decodeResponse(httpResponse);
                int status = -1;
                String msg = "";
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    status = jsonObj.optInt("status");
                    msg = jsonObj.optString("return_msg");
                    Logger.e(TAG, "" + msg);
                } catch (Exception localException) {
                }
                if ((status == 200) || (status == 1)) {
                    ChangePasswordRequest.this.postResult(32, "");
                    return;
                }
                ChangePasswordRequest.this.postResult(33, msg);
            }
        });
    }


}
