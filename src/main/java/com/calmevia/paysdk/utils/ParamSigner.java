package com.calmevia.paysdk.utils;

import net.rentarex.ParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs request parameters of any value type: values are sent as text, through
 * ParamUtil.buildSignedParams.
 */
public class ParamSigner {

    public static String sign(Map<String, ?> params) {
        if (params == null) {
            return "";
        }
        Map<String, String> text = new HashMap<>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            text.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return ParamUtil.buildSignedParams(text);
    }
}
