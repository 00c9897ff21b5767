package sdk.code;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import game.sdk.core.SdkApiFactory;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import g.m.a.d;
import game.payment.model.CodeInfo;
import net.rentarex.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GenCodeRequest {
    private static final String logTag = "GenCodeRequest";

    Handler handler;
    d http = new d();

    String account;
    String codePasswd;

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

    private void postResult(int what, Object obj) {
        Message returnMessage = new Message();
        returnMessage.what = what;
        returnMessage.obj = obj;

        if (this.handler != null)
            this.handler.sendMessage(returnMessage);
    }

    public void send(String url, g.m.a.j.c params) {
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.error(logTag, "fun#post url is null add params is null");
            postResult(2, "");
            return;
        }

        Logger.info(logTag, "" + url);
        g.m.a.j.g.d<String> callback = new g.m.a.j.g.d<String>() {
            @Override
            public void e(g.m.a.i.c error, String body) {
                Logger.error(logTag, "onFailure" + body);
                Logger.error(logTag, "onFailure" + error.a() + error.getStackTrace() + error.getMessage());
                postResult(144, SdkApiFactory.getInstance().getActivity().getString(ResourceUtils.getIdentifier(SdkApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void h(g.m.a.j.d<String> body) {

                String result = ResponseUtil.decodeResponse(body);

                CodeInfo info = new CodeInfo();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    if (status == 200 || status == 1) {
                        info.setCode(jsonObject.getString("code"));
                        info.setCodePasswd(codePasswd);
                        postResult(137, info);
                    } else {
                        String msg = "";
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

        http.x(g.m.a.j.h.b.a.POST, url, params, callback);
    }
}
