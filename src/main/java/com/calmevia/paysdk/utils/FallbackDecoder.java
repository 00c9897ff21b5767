package com.calmevia.paysdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Second try at a reply that plain Base64 did not decode: URL-safe Base64, else the reply as sent
 * (a plain JSON body).
 */
public class FallbackDecoder {

    public static String decodeFallback(String response) {
        try {
            if (!response.matches("[A-Za-z0-9_=\\s-]*")) {
                return response;
            }
            return new String(Base64.decode(response, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return response;
        }
    }
}
