package com.milelia.murdermystery.utils.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.milelia.murdermystery.utils.camera.CameraHelper.CameraInfoHolder;
import com.milelia.murdermystery.utils.camera.CameraHelper.CameraProvider;

/**
 * A camera helper provider implementation for devices lower than Android API
 * level 9 (GingerBread).
 */
public class LegacyCameraProvider implements CameraProvider {

    /**
     * Used only to check the camera system feature.
     */
    private final Context context;

    public LegacyCameraProvider(final Context ctx) {
        context = ctx;
    }

    /**
     * Check whether a device has camera
     *
     * @return True if the device has a camera
     */
    private boolean hasCameraFeature() {
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }

    @Override
    public Camera openDefault() {
        // For devices lower than API level 9 (GingerBread), there must be only
        // 1 camera, which faces backwards, and we can simply return
        return Camera.open();
    }

    @Override
    public Camera openByFacing(final int facing) {
        // For devices lower than API level 9 (GingerBread), there must be only
        // 1 camera, which faces backwards, and we can simply return it.
        // Otherwise return null
        if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            return Camera.open();
        }
        // These devices have no front camera, so any other facing yields null.
        return null;
    }

    @Override
    public void readCameraInfo(final int id, final CameraInfoHolder info) {
        // Fixed for any id: back facing, mounted at 90 degrees. In portrait (rotation 0)
        // getDisplayOrientation then gives (90 - 0 + 360) % 360 = 90.
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    @Override
    public boolean hasCamera(final int facing) {
        // For devices lower than API level 9 (GingerBread), there must be only
        // 1 camera, which faces backwards
        if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // A back camera exists only if the package manager reports the camera feature; front
            // is always false.
            return hasCameraFeature();
        }
        return false;
    }

    /**
     * The id is ignored and the single camera is opened.
     */
    @Override
    public Camera openCameraById(final int id) {
        // For devices lower than API level 9 (GingerBread), there must be only
        // 1 camera, which faces backwards.
        return Camera.open();
    }

    /**
     * The count is 0 or 1, following the camera feature flag.
     */
    @Override
    public int getNumberOfCameras() {
        // For devices lower than API level 9 (GingerBread), there must be only
        // 1 camera, which faces backwards
        return hasCameraFeature() ? 1 : 0;
    }

}
