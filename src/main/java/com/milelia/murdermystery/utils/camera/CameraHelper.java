package com.milelia.murdermystery.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

/**
 * Camera provider helper to achieve backward compatibility. We use a separate implementation
 * from Android API 9 on.
 */
public class CameraHelper {

    private final CameraProvider cameraImpl;

    /**
     * Camera info queries exist only from API 9, so the legacy provider needs a context to check
     * the camera feature flag.
     */
    public CameraHelper(final Context context) {
        //如果系统版本等于或高于GINGERBREAD版本，使用ModernCameraProvider，否则使用LegacyCameraProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            cameraImpl = new ModernCameraProvider();
        } else {
            cameraImpl = new LegacyCameraProvider(context);
        }
    }

    /**
     * Combines the sensor mount angle with screen rotation. Front: (orientation + degrees) % 360,
     * then mirrored as (360 - result) % 360, e.g. 270 + 0 gives 90. Back:
     * (orientation - degrees + 360) % 360, e.g. 90 - 270 + 360 gives
     * 180; the +360 keeps the result non-negative.
     */
    public int getDisplayOrientation(final Activity activity, final int cameraId) {
        int degrees = 0;
        // A rotation outside the four constants leaves degrees at 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        final CameraInfoHolder info = new CameraInfoHolder();
        readCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Fills the caller's holder in place rather than returning a new object.
     */
    public void readCameraInfo(final int cameraId, final CameraInfoHolder info) {
        cameraImpl.readCameraInfo(cameraId, info);
    }

    public int getNumberOfCameras() {
        return cameraImpl.getNumberOfCameras();
    }

    public boolean hasBackCamera() {
        return cameraImpl.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public boolean hasFrontCamera() {
        return cameraImpl.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public Camera openBackCamera() {
        return cameraImpl.openByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public Camera openCamera(final int id) {
        return cameraImpl.openCameraById(id);
    }

    public Camera openDefaultCamera() {
        return cameraImpl.openDefault();
    }

    public Camera openFrontCamera() {
        return cameraImpl.openByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * @param activity Current host activity
     * @param cameraId Current camera id
     * @param camera   Camera object to be manipulated
     */
    public void setDisplayOrientation(final Activity activity,
                                      final int cameraId, final Camera camera) {
        // Pass the same activity and camera id the camera was opened with, or the angle is
        // computed for the wrong sensor.
        camera.setDisplayOrientation(getDisplayOrientation(activity, cameraId));
    }

    /**
     * A helper class hold camera information
     */
    public static class CameraInfoHolder {

        /**
         * One of the Camera.CameraInfo facing constants.
         */
        public int facing;

        /**
         * Sensor mount angle in degrees, combined with display rotation in getDisplayOrientation.
         */
        public int orientation;

    }

    /**
     * Hides the camera calls so the helper behaves the same on both sides of API 9.
     */
    public static interface CameraProvider {

        /**
         * Open a camera by its id
         *
         * @param id Camera id
         * @return A camera wrapped in android.hardware.Camera
         */
        Camera openCameraById(final int id);

        /**
         * Read the facing and orientation of a camera
         *
         * @param info Holder that receives the camera info
         */
        void readCameraInfo(final int id, final CameraInfoHolder info);

        int getNumberOfCameras();

        /**
         * Check existance of a specific camera
         *
         * @param facing The desired camera facing
         * @return True if such camera exists
         */
        boolean hasCamera(final int facing);

        /**
         * Open a camera according to its facing
         *
         * @param facing The desired camera facing
         * @return A camera with the desired facing or null
         */
        Camera openByFacing(final int facing);

        /**
         * Open the first available camera
         *
         * @return First camera
         */
        Camera openDefault();

    }
}
