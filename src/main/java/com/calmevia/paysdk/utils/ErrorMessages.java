package com.calmevia.paysdk.utils;

import android.app.Activity;

import app.pay.core.YkhwApiFactory;

/**
 * Text for a server status that came without a return_msg: the string XG_Status_&lt;status&gt;
 * where the SDK has one, else the generic failure text with the status.
 */
public class ErrorMessages {

    public static String getMessage(int status) {
        Activity activity = YkhwApiFactory.getInstance().getActivity();
        if (activity == null) {
            return "error " + status;
        }
        int id = ResourceUtils.getResourceId(activity, "string", "XG_Status_" + (status < 0 ? "m" + (-status) : status));
        if (id != 0) {
            return activity.getString(id);
        }
        return activity.getString(ResourceUtils.getResourceId(activity, "string", "XG_Status_Unknown"), status);
    }

    public static String forCode(int status) {
        return getMessage(status);
    }

    public static String forStatus(int status) {
        return getMessage(status);
    }

    public static String getErrorMessage(int status) {
        return getMessage(status);
    }
}
