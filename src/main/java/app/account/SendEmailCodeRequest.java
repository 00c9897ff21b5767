package app.account;

import android.os.Handler;

import app.model.ChannelGameInfo;
import app.url.UrlConfig;

import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to mail a verification code. The type says what it is for (1 register or log
 * in, 2 reset the password). Message 49 carries a VerifyCode, 50 the reason it failed.
 */
public class SendEmailCodeRequest {
    private String email;
    private int type;

    public void setAccount(String account) {
        this.email = account;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCodeType(int type) {
        this.type = type;
    }

    public void post(Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code_type", String.valueOf(type));
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        new PostRequest().post(49, UrlConfig.getInstance().getSendEmailUrl(), params,
                new SendPhoneCodeRequest.CodeReply(handler, email));
    }
}
