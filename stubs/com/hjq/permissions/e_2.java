// Stand-in for the XXPermissions runtime-permission library (not served): checks and requests through the framework.
package com.hjq.permissions;

import java.util.List;

/** The default denial handling of OnPermissionCallback, which does nothing. */
public final class e_2 {
    private e_2() {
    }

    public static void a(OnPermissionCallback callback, List<String> permissions, boolean doNotAskAgain) {
    }
}
