/*
 * Decodes a Base64 response body to UTF-8 text. If decoding fails, including when decode returns
 * null, it logs a warning and returns "".
 */
package net.rentarex;

import app.http.lib.request.HttpResponse;

import com.calmevia.paysdk.utils.Logger;

public class ResponseUtil {

    private static final String TAG = "RequestUtil";

    public static String decodeResponse(HttpResponse<String> responseInfo) {
        String result = "";
        Logger.debug(TAG, "responseInfo.result:" + responseInfo.result);
        try {
            result = new String(Base64Codec.decode(responseInfo.result.trim()), "utf-8");
        } catch (Exception e1) {
            Logger.warn( TAG, "decode:" + e1);
        }
        Logger.info( TAG, "response:" + result);
        return result;
    }
}
