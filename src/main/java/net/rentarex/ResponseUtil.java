package net.rentarex;

import com.calmevia.paysdk.utils.FloatingFlags;
import com.calmevia.paysdk.utils.Logger;

public class ResponseUtil {

    private static final String TAG = "RequestUtil";

    public static String decodeResponse(g.m.a.j.d<String> responseInfo) {
        String result = "";
        Logger.debug(TAG, "responseInfo.result:" + responseInfo.b);
        try {
            result = new String(FloatingFlags.toBytes(responseInfo.b.trim()), "utf-8");
        } catch (Exception e1) {
            Logger.warn( TAG, "decode:" + e1);
        }
        Logger.info( TAG, "response:" + result);
        return result;
    }
}
