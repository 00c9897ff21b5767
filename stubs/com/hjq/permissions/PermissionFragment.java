// Stand-in for the XXPermissions runtime-permission library (not served): checks and requests through the framework.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** Headless fragment that asks for the permissions and hands the answer to the callback. */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x7A11;
    private List<String> permissions;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
        }
        boolean never = false;
        for (String name : denied) {
            if (!shouldShowRequestPermissionRationale(name)) {
                never = true;
            }
        }
        OnPermissionCallback cb = callback;
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            cb.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            cb.onDenied(denied, never);
        }
    }
}
