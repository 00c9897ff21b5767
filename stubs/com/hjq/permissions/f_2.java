// Stand-in for the XXPermissions runtime-permission library (not served): checks and requests through the framework.
package com.hjq.permissions;

/** OnPermissionCallback under the short name some callers use. */
public interface f_2 extends OnPermissionCallback {
}
