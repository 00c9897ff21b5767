/*
 * Builds signed request bodies and decodes server replies. buildSignedParams sorts parameters by
 * key, joins their values in that order, appends the configured extra value, MD5-hashes the result
 * into md5_sign, and Base64-encodes the whole JSON object. parseResponse undoes the Base64 step,
 * falling back to FallbackDecoder when that fails.
 */
package net.rentarex;

import app.http.lib.request.HttpResponse;

import com.calmevia.paysdk.utils.FallbackDecoder;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.Md5Utils;

import app.url.UrlConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtil {

    private static final String TAG = "RequestParamUtil";

    /**
     * Gives 0 for a null request, otherwise the code stored by the request's last post.
     */
    public static int getCodeOf(PostRequest request) {
        return request == null ? 0 : request.getCode();
    }

    public static String buildSignedParams(Map<String, String> postParams) {
        if (postParams == null || postParams.size() < 1) {
            return "";
        }
        List<Map.Entry<String, String>> entryList = new ArrayList<>(postParams.entrySet());
        // Sorting by key fixes the order in which values enter the signature, so md5_sign doesn't
        // depend on the map's iteration order.
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            StringBuilder presign = new StringBuilder();
            for (Map.Entry<String, String> entry : entryList) {
                jsonObject.put(entry.getKey().trim(), entry.getValue());
                presign.append(entry.getValue());
            }
            Logger.debug(TAG, "MD5加密前的参数：" + presign);
            // Example: {b:"2", a:"1"} gives presign "12", and the hash covers "12" plus the extra
            // value; keys are trimmed in the JSON, but each value is signed as given.
            jsonObject.put("md5_sign", Md5Utils.md5Hex((presign.toString().trim() + UrlConfig.getInstance().getExtraValue()).getBytes()));
            Logger.debug(TAG, "发送的参数" + jsonObject.toString());
            byte[] encryptedEncoded = jsonObject.toString().getBytes();
            return Base64Codec.encode(encryptedEncoded);
        } catch (JSONException e) {
        }
        // A JSONException yields "", the same as null or empty input.
        return "";
    }

    /**
     * 解析服务返回的数据
     *
     * @param responseInfo
     * @return
     */
    public static String parseResponse(HttpResponse<String> responseInfo) {
        String response = responseInfo.result.trim().replaceAll(" ", "");
        String result = response;
        try {
            Logger.debug(TAG, "请求响应" + response);
            //Base64解码
            byte[] de = Base64Codec.decode(response);
            // When decode returns null, new String throws, so invalid Base64 also goes through the
            // fallback.
            result = new String(de, "utf-8");
        } catch (Exception ignored) {
            Logger.debug(TAG, "第一次解码出错");
            result = FallbackDecoder.decodeFallback(response);
        } finally {
            try {
                // Only logs, adding return_msg when the result parses as JSON; the returned value
                // is not changed here.
                JSONObject jsonObject = new JSONObject(result);
                String mm = jsonObject.optString("return_msg");
                Logger.debug(TAG, "请求响应" + result + mm);
            } catch (JSONException ex) {
                Logger.debug(TAG, "请求响应" + result);
            }
        }
        return result;
    }


}
