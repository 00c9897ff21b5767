/*
 * Checks runtime permissions and, when any is missing, starts PermissionActivity with the list and
 * a key under which the callback is parked. That activity (or whoever holds the key) takes the
 * callback back once through getCallback, and verifyGrantResults judges the grant results.
 * openSettings leads the user to the app's settings page.
 */
package com.calmevia.paysdk.grantor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions through PermissionActivity and reports the outcome to a callback
 * (at once when every permission is already held).
 */
public class PermissionHelper {
    /**
     * Static map from request key to callback, shared by every request; it is locked because
     * requests and lookups may come from different threads.
     */
    private static final Map<String, PermissionCallback> callbacks = new HashMap<>();

    /** Texts of the dialog that sends the user to the app's settings. */
    public static class PermissionTip implements Serializable {
        public final String title;
        public final String message;
        public final String cancel;
        public final String settings;

        public PermissionTip(String title, String message, String cancel, String settings) {
            this.title = title;
            this.message = message;
            this.cancel = cancel;
            this.settings = settings;
        }
    }

    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        // Granted permissions answer at once on the calling thread, and no activity starts.
        if (hasPermissions(context, permissions)) {
            callback.onPermissionsGranted(permissions);
            return;
        }
        // The key ties this request to its callback across the activity start; each entry is
        // removed by getCallback.
        String key = String.valueOf(System.nanoTime());
        synchronized (callbacks) {
            callbacks.put(key, callback);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        // The activity reads these extras: the permission list, the callback key and whether to
        // show the settings tip.
        intent.putExtra("permission", permissions);
        intent.putExtra("key", key);
        intent.putExtra("showTip", true);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands back the callback of this request once; later calls get null. */
    public static PermissionCallback getCallback(String key) {
        synchronized (callbacks) {
            return callbacks.remove(key);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null list asks for nothing, so it counts as granted.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean verifyGrantResults(int[] grantResults) {
        // Android returns empty results when a request is interrupted, so empty counts as not
        // granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
