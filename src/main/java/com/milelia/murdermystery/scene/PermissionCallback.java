package com.milelia.murdermystery.scene;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Single instance. Granted results go to the showRoles of the scene it was given.
 */
public final class PermissionCallback implements OnPermissionCallback {
    public static final PermissionCallback INSTANCE = new PermissionCallback();

    /**
     * The scene whose roles a grant shows; nothing is shown while none is set.
     */
    private RoleSetPaintingScene scene;

    private PermissionCallback() {
    }

    public void setScene(RoleSetPaintingScene scene) {
        this.scene = scene;
    }

    @Override
    public void onDenied(List<String> list, boolean b) {
        OnPermissionCallback.super.onDenied(list, b);
    }

    @Override
    public final void onGranted(List list, boolean b) {
        if (scene != null) {
            scene.showRoles(list, b);
        }
    }

}
