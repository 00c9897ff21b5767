package com.milelia.murdermystery.module.multiroom.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

/**
 * One-tap sign-in with the phone number of the device's SIM, through the carrier's number
 * verification service. That service is not part of this build, so a started verification always
 * ends in onTokenFailed, and the sign-in screens fall back to entering the phone number.
 */
public class AliLoginUtils {

    /**
     * Reported by onTokenFailed when the carrier's verification service is not available.
     */
    public static final String CODE_SERVICE_UNAVAILABLE = "600008";

    public interface FastCallback {
        void onTokenSuccess(String token, boolean isDynamic);

        void onTokenFailed(String code, boolean isDynamic);

        void onCloseAli();

        void onPreTokenSuccess(String vendor, boolean isDynamic);

        void onPreTokenFailed(String vendor, String code, boolean isDynamic);
    }

    private Context context;
    private WeakReference<FastCallback> callback;
    private boolean isDynamic;
    private boolean started;

    public void init(Context context, WeakReference<FastCallback> callback, boolean isDynamic) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.isDynamic = isDynamic;
    }

    /**
     * One-tap sign-in needs a SIM in the device.
     */
    public boolean enableSupport() {
        if (context == null) {
            return false;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Starts a verification; one already running is not started again until close.
     */
    public void start(Activity activity) {
        if (started) {
            return;
        }
        started = true;
        FastCallback fastCallback = callback != null ? callback.get() : null;
        if (fastCallback != null) {
            fastCallback.onTokenFailed(CODE_SERVICE_UNAVAILABLE, isDynamic);
        }
    }

    /**
     * Ends a started verification.
     */
    public void close() {
        started = false;
    }
}
