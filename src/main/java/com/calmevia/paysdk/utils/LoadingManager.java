/*
 * Holds at most one progress dialog at a time through a lazily made singleton. show replaces any
 * dialog already open, and dismiss or hide closes it.
 */
package com.calmevia.paysdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

/**
 * The one busy indicator the SDK shows while a request runs.
 */
public class LoadingManager {
    /**
     * Created on first use, with no lock, so it is meant to be used from one thread.
     */
    private static LoadingManager instance;
    private ProgressDialog dialog;

    public static LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    public void show(Activity activity, String message) {
        // A missing or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes any earlier dialog first, so that dialogs never pile up.
        dismiss();
        dialog = new ProgressDialog(activity);
        // An empty message falls back to the XG_Public_Loading string.
        dialog.setMessage(TextUtils.isEmpty(message)
                ? activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Public_Loading")) : message);
        // The user cannot dismiss it with back, so dismiss or hide must close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                Logger.debug("LoadingManager", "dismiss: " + e);
            }
            dialog = null;
        }
    }

    /**
     * Same as dismiss.
     */
    public void hide() {
        dismiss();
    }
}
