/*
 * Sends a POST whose body is the signed Base64 string from ParamUtil.buildSignedParams. It first
 * stores the caller's code so ParamUtil.getCodeOf can read it back from this request.
 */
package net.rentarex;

import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;

import com.calmevia.paysdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class PostRequest {

    private static final String POST_TAG = "Post";

    private int code;

    public int getCode() {
        return code;
    }

    public void post(int codeing, String url,
            Map<String, String> postParams,
            ResponseCallback<String> callback) {
        this.code = codeing;
        String paramJson = ParamUtil.buildSignedParams(postParams);
        RequestParams params = new RequestParams();
        try {
            // If the entity can't be built, the request goes out without this body set.
            params.setBodyEntity(new StringEntity(paramJson));
        } catch (UnsupportedEncodingException ignored) {
        }
        Logger.debug(POST_TAG, "postCode = " + code);
        Logger.debug(POST_TAG, "postUrl = " + url);
        HttpPoster.post(url, params, callback);
    }

}
