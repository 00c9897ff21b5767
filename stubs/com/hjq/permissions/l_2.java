// Stand-in for the XXPermissions runtime-permission library (not served): checks and requests through the framework.
package com.hjq.permissions;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** XXPermissions under the short names some callers use. */
public class l_2 extends XXPermissions {
    private l_2(Context context) {
        super(context);
    }

    public static l_2 G(Context context) {
        return new l_2(context);
    }

    public static l_2 G(Fragment fragment) {
        return new l_2(fragment.requireActivity());
    }

    public static boolean g(Context context, String... names) {
        return isGranted(context, names);
    }

    public static void t(boolean checkMode) {
        setCheckMode(checkMode);
    }

    public l_2 o(String... names) {
        permission(names);
        return this;
    }

    public void q(OnPermissionCallback callback) {
        request(callback);
    }
}
