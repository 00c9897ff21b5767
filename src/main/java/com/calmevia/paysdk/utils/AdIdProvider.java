package com.calmevia.paysdk.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The advertising id the SDK reports. Without Google Play services there is no ad id service, so
 * the device's ANDROID_ID stands for it.
 */
public class AdIdProvider {

    public static String fetchAdId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
