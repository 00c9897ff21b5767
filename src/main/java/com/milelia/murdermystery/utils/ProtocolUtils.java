package com.milelia.murdermystery.utils;

import android.content.Context;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;

/**
 * Opens the user agreement or the privacy policy in the app's web page screen.
 */
public class ProtocolUtils {
    public static void openUserProtocol(Context context) {
        WebViewActivity.launch(context, AgreementUrls.USER_AGREEMENT_URL, context.getString(R.string.core_user_agreement));
    }

    public static void openPrivacyProtocol(Context context) {
        WebViewActivity.launch(context, AgreementUrls.PRIVACY_AGREEMENT_URL, context.getString(R.string.core_privacy_policy));
    }
}
