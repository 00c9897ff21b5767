/*
 * Opens WebViewActivity on one of two agreement pages by passing its URL under the "web_url"
 * extra. openWebUrlA passes the privacy agreement URL and openWebUrlB the user agreement URL.
 */
package com.milelia.murdermystery.utils;

import android.content.Context;
import android.content.Intent;

import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;

public class WebViewLauncher {

    /**
     * 打开隐私协议A
     */
    public static void openWebUrlA(Context context) {
        Intent intent = new Intent(context,
                WebViewActivity.class);
        intent.putExtra("web_url", AgreementUrls.PRIVACY_AGREEMENT_URL);
        context.startActivity(intent);
    }

    /**
     * 打开用户协议B
     */
    public static void openWebUrlB(Context context) {
        Intent intent = new Intent(context,
                WebViewActivity.class);
        intent.putExtra("web_url", AgreementUrls.USER_AGREEMENT_URL);
        context.startActivity(intent);
    }
}
