package com.calmevia.paysdk.grantor;

import androidx.annotation.NonNull;

/**
 * Permission result callbacks.
 * 权限回调
 */

public interface PermissionCallback {

    /**
     * onRequestPermissionsResult CallBack
     * 权限允许
     */
    void onPermissionsGranted(@NonNull String[] permissions);

    /**
     * onRequestPermissionsResult CallBack
     * 权限拒绝
     */
    void onPermissionsDenied(@NonNull String[] permissions);
}
