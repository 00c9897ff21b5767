/*
 * Sends a phone number and the game id to the SMS URL through PostRequest, and CodeReply, the
 * callback the mail request also uses, turns the reply into a handler message. setAccount and
 * setPhone write the same field, so whichever runs last sets the number. The phone is read at post
 * time and also handed to CodeReply, which echoes it back in the VerifyCode.
 */
package app.account;

import android.os.Handler;
import android.os.Message;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.model.VerifyCode;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.ErrorMessages;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server to text a verification code to a phone. Message 49 carries a VerifyCode, 50 the
 * reason it failed.
 */
public class SendPhoneCodeRequest {
    private String phone;

    public void setAccount(String account) {
        this.phone = account;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        new PostRequest().post(49, UrlConfig.getInstance().getSendSmsUrl(), params, new CodeReply(handler, phone));
    }

    /** Turns the send-code reply into message 49 or 50; shared by the phone and mail requests. */
    static class CodeReply extends ResponseCallback<String> {
        /**
         * The target is the phone number or mail address the code went to; the handler may be
         * null.
         */
        private final Handler handler;
        private final String target;

        CodeReply(Handler handler, String target) {
            this.handler = handler;
            this.target = target;
        }

        @Override
        public void onSuccess(HttpResponse<String> response) {
            try {
                JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                int status = json.optInt("status");
                if (status == 200 || status == 1) {
                    VerifyCode code = new VerifyCode();
                    // The VerifyCode keeps the target in its code field and the server's text as
                    // its result.
                    code.setCode(target);
                    code.setResult(json.optString("return_msg"));
                    send(49, code);
                } else {
                    String msg = json.optString("return_msg");
                    // The server's text wins; optString never returns null, so isEmpty decides the
                    // fallback to the ErrorMessages text.
                    send(50, msg.isEmpty() ? ErrorMessages.getMessage(status) : msg);
                }
            } catch (Exception e) {
                // A parse failure of any kind uses the generic text for code -1.
                send(50, ErrorMessages.getMessage(-1));
            }
        }

        @Override
        public void onFailure(HttpError error, String msg) {
            // Network failures take their text from the error's exception code.
            send(50, ErrorMessages.getMessage(error.getExceptionCode()));
        }

        private void send(int what, Object obj) {
            // A null handler drops the result silently.
            if (handler != null) {
                Message.obtain(handler, what, obj).sendToTarget();
            }
        }
    }
}
