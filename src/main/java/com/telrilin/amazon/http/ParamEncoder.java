package com.telrilin.amazon.http;

import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.api.SdkParams;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns request parameters into the SDK server's form: a JSON object of the parameters plus
 * md5_sign (the values in key order, then the sign key), sent as Base64.
 */
public class ParamEncoder {

    public static String encode(Map<String, String> params) {
        Map<String, String> sorted = new TreeMap<>(params);
        JSONObject json = new JSONObject();
        StringBuilder presign = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                json.put(entry.getKey().trim(), entry.getValue());
                presign.append(entry.getValue());
            }
            SdkParams sdkParams = SdkManager.getInstance().getSdkParams();
            String key = sdkParams == null || sdkParams.getSignKey() == null ? "" : sdkParams.getSignKey();
            json.put("md5_sign", Base64Codec.md5Hex(presign.toString().trim() + key));
        } catch (JSONException e) {
            Logger.error("encode params: " + e);
            return "";
        }
        return Base64Codec.encode(json.toString().getBytes());
    }
}
