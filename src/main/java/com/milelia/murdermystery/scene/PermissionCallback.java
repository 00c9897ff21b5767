package com.milelia.murdermystery.scene;

import com.hjq.permissions.e_2;
import com.hjq.permissions.f_2;

import java.util.List;

/**
 * Single instance. Granted results go to the showRoles of the scene it was given.
 */
public final class PermissionCallback implements f_2 {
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
        e_2.a(this, list, b);
    }

    @Override
    public final void onGranted(List list, boolean b) {
        if (scene != null) {
            scene.showRoles(list, b);
        }
    }

}
