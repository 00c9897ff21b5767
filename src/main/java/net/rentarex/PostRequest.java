package net.rentarex;

import com.calmevia.paysdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class PostRequest {

    private static final String POST_TAG = "Post";

    private static int code;

    public int getCode() {
        return code;
    }

    public void post(int codeing, String url,
            Map<String, String> postParams,
            g.m.a.j.g.d<String> callback) {
        PostRequest.code = codeing;
        String paramJson = ParamUtil.buildSignedParams(postParams);
        g.m.a.j.c params = new g.m.a.j.c();
        try {
            params.v(new StringEntity(paramJson));
        } catch (UnsupportedEncodingException ignored) {
        }
        Logger.debug(POST_TAG, "postCode = " + code);
        Logger.debug(POST_TAG, "postUrl = " + url);
        HttpPoster.post(url, params, callback);
    }

}
