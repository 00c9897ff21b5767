/*
 * Trims a successful response body, Base64-decodes it and reads the bytes as UTF-8, then passes
 * the text to the subclass's handleResult.
 */
package com.telrilin.amazon.http;

import java.io.UnsupportedEncodingException;

public abstract class DecodingCallback implements StringCallback {

    @Override
    public void onSuccess(String result) {
        String s = null;
        try {
            s = new String(
                    Base64Codec.decode(result.trim()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.log("ProcessResult:" + s);
        // The error argument is always 0 here, and s stays null if building the UTF-8 string
        // threw.
        handleResult(s, 0);
    }

    public abstract void handleResult(String data, int error);
}
