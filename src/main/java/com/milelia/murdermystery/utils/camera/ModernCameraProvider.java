package com.milelia.murdermystery.utils.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;

import com.milelia.murdermystery.utils.camera.CameraHelper.CameraInfoHolder;
import com.milelia.murdermystery.utils.camera.CameraHelper.CameraProvider;

/**
 * A camera helper provider implementation for devices with Android API
 * level 9 (GingerBread) or higher.
 */
@TargetApi(9)
public class ModernCameraProvider implements CameraProvider {

    /**
     * Find the device ID of the camera having the desired facing
     *
     * @param facing Front or Back
     * @return Device ID of the desired camera or -1 if no such camera exists
     */
    private int findCameraIdByFacing(final int facing) {
        // Stays -1 when no camera has the requested facing.
        int result = -1;
        final int numberOfCameras = Camera.getNumberOfCameras();
        // One info object is refilled for each id instead of allocating per camera.
        final Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                result = i;
                // Stops at the first match, so the lowest id with that facing wins.
                break;
            }
        }
        return result;
    }

    @Override
    public Camera openDefault() {
        // Opens id 0 whatever its facing.
        return Camera.open(0);
    }

    @Override
    public Camera openByFacing(final int facing) {
        final int id = findCameraIdByFacing(facing);
        if (id == -1) {
            return null;
        }
        return Camera.open(id);
    }

    @Override
    public void readCameraInfo(final int id, final CameraInfoHolder info) {
        final Camera.CameraInfo systemInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(id, systemInfo);
        info.facing = systemInfo.facing;
        info.orientation = systemInfo.orientation;
    }

    @Override
    public boolean hasCamera(final int facing) {
        // True when at least one camera id reports the facing.
        return findCameraIdByFacing(facing) != -1;
    }

    @Override
    public Camera openCameraById(final int id) {
        return Camera.open(id);
    }

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }
}
