/*
 * Runs the camera preview into a GL texture and turns each preview frame into face-driven model
 * parameters. Camera open and release run on the GL thread handed over in onSurfaceCreated, and
 * calls from other threads are queued onto it. Opening picks a preview size, binds the
 * SurfaceTexture, registers this object for frames and starts the face SDK on the UI thread. Each
 * frame then goes through landmark detection and getActionParamModel before reaching the
 * PreviewCallback. The camera runs only while setOpenFaceDetector has switched detection on, and
 * onPause and onResume close and reopen it.
 */
package com.calnelor.live2d;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.calnelor.live2d.callback.PreviewCallback;
import com.calnelor.live2d.constant.FacePointOrder;
import com.calnelor.live2d.model.FacePoint;
import com.calnelor.live2d.model.Live2dParamModel;
import com.calnelor.live2d.utils.FaceConvertUtils;
import com.calnelor.live2d.view.GLTextureView;
import com.calnelor.ykfacesdk.YKFaceInfo;
import com.calnelor.ykfacesdk.YKFaceSDK;
import com.calnelor.ykfacesdk.YKFaceSDKConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRender extends GLRenderer implements Camera.PreviewCallback {

    private static String TAG = "CameraRender";

    /**
     * Static, so one camera handle is shared by every instance; openCamera returns early while it
     * is non-null.
     */
    private static Camera mCamera;
    /**
     * Id 1 equals CAMERA_FACING_FRONT, so isFrontCamera returns true and the focus-mode branch in
     * openCamera, which needs id 0, is skipped.
     */
    private static int mCameraId = 1;

    public float bLY;
    public float bRY;

    /**
     * Camera sensor mount angle from CameraInfo.orientation, filled in by
     * setCameraDisplayOrientation.
     */
    private int mOrientationAngle;
    /**
     * Display rotation in degrees (0, 90, 180 or 270), also filled in by
     * setCameraDisplayOrientation; both angles are reported to the callback.
     */
    private int mDeviecAutoRotateAngle;
    private Camera.Size mPreviewSize;
    private Camera.Parameters mParams;

    private Context context;
    /**
     * Device angle snapped to 0, 90, 180 or 270 by the orientation listener; it stays 0 until the
     * first reading.
     */
    protected int rotateDegree;
    private boolean isOpenFaceDetector;
    private PreviewCallback mPreviewCallback;
    private OrientationEventListener mOrientationListener;
    // SurfaceTexture
    int[] mTextures;
    SurfaceTexture mSurfaceTexture;
    private final YKFaceSDK faceSDK = new YKFaceSDK();

    // our GL thread
    private GLTextureView.GLThread mGLThread;

    /**
     * Set to 800 in onSurfaceCreated, which must run before openCamera can pass its null-texture
     * check, so preview selection always sees 800 here.
     */
    private int minPreviewWidth;
    private int minPreviewHeight;

    public CameraRender(Context context) {
        this.context = context;
        detectScreenRotate();
    }


    private void detectScreenRotate() {
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounds to the nearest quarter turn with integer division: 50 gives 95/90*90 =
                // 90, and 320 gives 365/90*90 = 360.
                orientation = (orientation + 45) / 90 * 90;

                // 自动旋转开启时忽略180度方向
                if (screenAutoRotate() && (orientation % 360 == 180))
                    return;

                // The modulo folds 360 back to 0.
                rotateDegree = orientation % 360;
            }
        };
        // On devices that cannot report orientation the listener stays off and rotateDegree
        // remains 0.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    private void createFaceDetector() {
        ((Activity)context).runOnUiThread(new Runnable() {
            public void run() {
                initFaceSDK();
            }
        });
    }

    private void releaseFaceDetector() {
    }

    private void openCamera(final SurfaceTexture surfaceTexture) {
        // Skips when a camera is already open or before onSurfaceCreated has made the texture.
        if (mCamera != null || surfaceTexture == null) {
            return;
        }
        // OpenGL引擎操作的动作，必须放在GLThread中
        if (mGLThread != null && Thread.currentThread() != mGLThread) {
            // Re-posts the whole call to the GL thread; the queued run repeats the guards there.
            mGLThread.queueEvent(new Runnable() {
                @Override
                public void run() {
                    openCamera(surfaceTexture);
                }
            });
            return;
        }

        try {
            // Any failure from here to the end of the block goes to the catch, which releases
            // whatever was opened.
            mCamera = Camera.open(mCameraId);
            // 设置预览方向
            setCameraDisplayOrientation((Activity) context, mCameraId, mCamera);
            mParams = mCamera.getParameters();

            /*预览分辨率*/
            mPreviewSize = getPropPreviewSize(mParams.getSupportedPreviewSizes(), minPreviewWidth, minPreviewHeight);
            // NV21 is the format the frame bytes passed to the face SDK and the callback are in.
            mParams.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            mParams.setPreviewFormat(ImageFormat.NV21);

            // 设置自动对焦
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mParams.setFocusMode("continuous-video");
            }

            mCamera.setParameters(mParams);
            if (mPreviewCallback != null) {
                // The chosen size and both angles reach the callback before preview starts.
                mPreviewCallback.onGetPreviewOptimalSize(mPreviewSize.width, mPreviewSize.height, mOrientationAngle, mDeviecAutoRotateAngle);
            }

            // 绑定纹理
            mCamera.setPreviewTexture(surfaceTexture);
            // Registers onPreviewFrame for every preview frame.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();

            // 初始化人脸识别
            createFaceDetector();

            if (mPreviewCallback != null) {
                mPreviewCallback.onCameraEnabled();
            }

        } catch (Exception exception) {
            // If Camera.open itself failed, mCamera is still null and releaseCamera does nothing.
            releaseCamera();
            exception.printStackTrace();
        }
    }


    /**
     * Follows the same GL-thread redirect as openCamera, so open and release run on one thread
     * while a GL thread is set.
     */
    private synchronized void releaseCamera() {
        if (mGLThread != null && Thread.currentThread() != mGLThread) {
            try {
                mGLThread.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        releaseCamera();
                    }
                });
            } catch (NullPointerException e) {
                releaseCamera();
                e.printStackTrace();
            }
            return;
        }
        if (mCamera != null) {
            try {
                // The callback is cleared before stopping, so no frame is delivered against a
                // released camera.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulled even when release threw, so a later openCamera can try again.
            mCamera = null;
            releaseFaceDetector();
            // onCameraDisabled fires only when a camera was actually open.
            if (mPreviewCallback != null) {
                mPreviewCallback.onCameraDisabled();
            }
        }
    }

    /*获取最佳的预览尺寸 短边不能比较的小*/
    private Camera.Size getPropPreviewSize(List<Camera.Size> list, int th, int minWidth) {
        // Despite the names, th is the wanted width and minWidth the wanted height. With 800 and
        // 800, minSize is 800. An exact 800x800 entry is returned at once; otherwise, from
        // 1920x1080, 1280x720 and 640x480, only 1920x1080 has both sides at least 800.
        int minSize = Math.max(Math.min(th, minWidth), MINIMUM_PREVIEW_SIZE);

        List<Camera.Size> sizeList = new ArrayList<>();
        List<Camera.Size> bigEnough = new ArrayList<>();

        for (Camera.Size size : list) {
            if (size.width == th && size.height == minWidth) {
                return size;
            } else if (size.height >= minSize && size.width >= minSize) {
                bigEnough.add(size);
            } else {
                sizeList.add(size);
            }
        }

        if (bigEnough.size() > 0) {
            // Among sizes large enough on both sides, the smallest area wins.
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else {
            // When no size reaches minSize, the first supported size is used.
            return list.get(0);
        }
    }

    private void setCameraDisplayOrientation(Activity activity, int i, Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(i, cameraInfo);
        // The current display rotation is mapped to degrees and combined with the sensor angle to
        // get the preview rotation.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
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

        mDeviecAutoRotateAngle = degrees;
        mOrientationAngle = cameraInfo.orientation;
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: sensor 270 and display 0 give 270, then (360 - 270) % 360 =
            // 90.
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back camera example: sensor 90 and display 90 give (90 - 90 + 360) % 360 = 0.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);

        // The callback's per-frame hook runs only while face detection is off; native drawing in
        // super runs either way.
        if (mPreviewCallback != null && !isOpenFaceDetector) {
            mPreviewCallback.onDrawFrame();
        }
    }

    private static final int MINIMUM_PREVIEW_SIZE = 320;
    private static final int MAX_RESULT = 10;
    private float[] scores = new float[MAX_RESULT];
    private float[] rects = new float[MAX_RESULT * 4];
    private float[] keypts = new float[MAX_RESULT * 550];

    void initFaceSDK() {
        // Tracks one face, unmirrored, on the CPU, at the preview size chosen in openCamera.
        YKFaceSDKConfig sdkConfig = new YKFaceSDKConfig();
        sdkConfig.maxinumFace = 1;
        sdkConfig.mirror = false;
        sdkConfig.previewSize = new YKFaceSDKConfig.Size(mPreviewSize.width,mPreviewSize.height);
        sdkConfig.useGPU = false;
        sdkConfig.videoScaleMode = 0;
        faceSDK.initWithConfig(sdkConfig, context);
    }
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Rotation handed to the detector. For the front camera with sensor 270 and device angle
        // 90: (270 + 360 - 90) % 360 = 180.
        int degree = (mOrientationAngle + rotateDegree) % 360;
        if (isFrontCamera()) {
            degree = (mOrientationAngle + 360 - rotateDegree) % 360;
        }
        int rotate_degree = degree;

        // 自动旋转关闭时才按设备方向计算旋转角度
        int autoRotate = 0;
        // With auto-rotate on, autoRotate stays 0. With it off, the front camera at 90 gives (360
        // - 90) % 360 = 270.
        if (!screenAutoRotate()) {
            if (isFrontCamera()) {
                autoRotate = (360 - rotateDegree) % 360;
            } else {
                autoRotate = rotateDegree % 360;
            }
        }

        // The preview width and height are passed twice, the second time swapped, together with
        // the computed rotation.
        YKFaceInfo[] facePoints = faceSDK.detectFaceLandmarks(data,mPreviewSize.width,mPreviewSize.height,mPreviewSize.height,mPreviewSize.width, rotate_degree);

        // The callback gets the raw NV21 bytes, the size, the angles and the derived parameters.
        if (mPreviewCallback != null) {
            Live2dParamModel paramModel = getActionParamModel(facePoints, mPreviewSize.width, mPreviewSize.height, rotate_degree, autoRotate);
            mPreviewCallback.onPreviewFrame(data, mPreviewSize.width, mPreviewSize.height, mOrientationAngle, rotate_degree, autoRotate, paramModel);
        }
    }


    /**
     * Builds one parameter set from the first detected face. fl is true only when no face was
     * found, and in that case every other field keeps its default.
     */
    private Live2dParamModel getActionParamModel(YKFaceInfo[] facePoints, int width,int height, int orientation, int autoAngle) {
        boolean flag = true;
        Live2dParamModel model = new Live2dParamModel();
        if (facePoints == null || facePoints.length <= 0) {
            model.fl = flag;
            return model;
        }

        model.fl = false;
        // Native face tracking is switched on each time a frame contains a face.
        JniBridgeJava.nativeSetUseFaceTracking(true);

        // Only the first face is used, matching maxinumFace = 1 in initFaceSDK.
        YKFaceInfo faceInfo = facePoints[0];
        List<FacePoint> faceList = FaceConvertUtils.convertPoint(faceInfo.landmarks);

        //yaw pitch roll
        float yaw = faceInfo.yaw;
        float pitch = faceInfo.pitch;
        float roll = faceInfo.roll;
        // Head angles are scaled by 114, with yaw and pitch sign-flipped and roll kept as is.
        model.hX = FaceConvertUtils.getFloatValue("hX", -yaw * 114);
        model.hY = FaceConvertUtils.getFloatValue("hY", -pitch * 114);
        model.hZ = FaceConvertUtils.getFloatValue("hZ", roll * 114);

        //左右眼开合
        float leftEyeHeight = FaceConvertUtils.getFacePointHeight(faceList, FacePointOrder.YKFacePositionLeftEye);
        float leftEyeWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionLeftEye);
        // Eye openness is height over 0.42 times width, minus 0.1, clamped to [0, 1]. Height 4 and
        // width 20 give 4 / 8.4 - 0.1 ≈ 0.376.
        float leftEyeOpen = Math.min(Math.max(0, leftEyeHeight / (leftEyeWidth * 0.42f) - 0.1f), 1.0f);
        float rightEyeHeight = FaceConvertUtils.getFacePointHeight(faceList, FacePointOrder.YKFacePositionRightEye);
        float rightEyeWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionRightEye);
        float rightEyeOpen = Math.min(Math.max(0, rightEyeHeight / (rightEyeWidth * 0.42f) - 0.1f), 1.0f);
        model.eL = FaceConvertUtils.getFloatValue(leftEyeOpen);
        model.eR = FaceConvertUtils.getFloatValue(rightEyeOpen);

        //左眉毛
        FacePoint leftEyebrow = faceList.get(FacePointOrder.YKFacePositionLeftEyebrow.center);
        FacePoint leftEye = faceList.get(FacePointOrder.YKFacePositionLeftEye.center);
        float leftEyebrowWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionLeftEyebrow);
        double leftEyebrowDis = FaceConvertUtils.getPointDistance(leftEyebrow, leftEye);
        // Brow lift compares the brow-center to eye-center distance with a third of the brow
        // width, doubled and clamped to [-1, 1]. Width 30 gives 9.9, and distance 14.85 gives
        // (4.95 / 9.9) * 2 = 1.0.
        float leftBrowY = (float) Math.min(Math.max(-1, (leftEyebrowDis - 0.33 * leftEyebrowWidth) / (0.33 * leftEyebrowWidth) * 2), 1);

        //右眉毛
        FacePoint rightEyeBrow = faceList.get(FacePointOrder.YKFacePositionRightEyebrow.center);
        FacePoint rightEye = faceList.get(FacePointOrder.YKFacePositionRightEye.center);
        float rightEyeBrowWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionRightEyebrow);
        double rightEyebrowDis = FaceConvertUtils.getPointDistance(rightEyeBrow, rightEye);
        float rightBrowY = (float) Math.min(Math.max(-1, (rightEyebrowDis - 0.33 * rightEyeBrowWidth) / (0.33 * rightEyeBrowWidth) * 2), 1.0);
        model.fl = false;

        //眼球
        FacePoint leftEyeLeft = faceList.get(FacePointOrder.YKFacePositionLeftEye.left);
        FacePoint leftEyeBall = faceList.get(FacePointOrder.YKFacePositionLeftEyeBall.left);
        float leftEyeBallWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionLeftEyeBall);
        double eyeBallLeft = FaceConvertUtils.getPointDistance(leftEyeLeft, leftEyeBall);
        //获取左眼距离
        double eyeBallLeftDistance = leftEyeWidth - leftEyeBallWidth;

        // Eyeball position is the gap from the eye's left point to the ball's left point over the
        // free travel (eye width minus ball width), recentred and scaled. Width 30, ball 10 and
        // gap 10 give (0.5 - 0.5) * 2.4 = 0.
        float eyeBallX = (float) ((eyeBallLeft / eyeBallLeftDistance - 0.5) * 2 * 1.2);
        // Vertical eye direction takes raw head pitch rather than landmarks.
        float eyeBallY = faceInfo.pitch;

        model.eBX = FaceConvertUtils.getFloatValue(eyeBallX);
        model.eBY = FaceConvertUtils.getFloatValue("eBY", eyeBallY);
        model.bLY = FaceConvertUtils.getFloatValue("bLY", leftBrowY);
        model.bRY = FaceConvertUtils.getFloatValue("bRY", rightBrowY);

        //开口(AB)
        float mouthWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionMouth);
        float mouthHeight = FaceConvertUtils.getFacePointHeight(faceList, FacePointOrder.YKFacePositionMouth);
        float noseWidth = FaceConvertUtils.getFacePointWidth(faceList, FacePointOrder.YKFacePositionNose);
        // Mouth opening is mouth height over 0.3 times nose width, times 0.6, clamped to [0, 1].
        // Nose 20 and height 5 give 5 / 6 * 0.6 = 0.5.
        float mouthDist = (float) (mouthHeight / (0.3 * noseWidth) * 0.6);
        float a = Math.max(0, mouthDist);
        float mouthOpenY = Math.min(a, 1);
        // Mouth form measures how far mouth width exceeds 1.2 nose widths, times 5, clamped to
        // [-1, 1]. Nose 20 and mouth 26 give (26 - 24) / 20 * 5 = 0.5.
        float b = (float) Math.max(-1, (mouthWidth - 1.2 * noseWidth) / noseWidth * 5);
        float mouthForm = Math.min(b, 1);
        model.mF = FaceConvertUtils.getFloatValue("mF", mouthForm);
        model.mY = FaceConvertUtils.getFloatValue("mY", mouthOpenY);
        return model;
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config, GLTextureView.GLThread glThread) {
        super.onSurfaceCreated(gl, config, glThread);
        // Kept so openCamera and releaseCamera can redirect work onto this thread.
        mGLThread = glThread;

        // create textures
        mTextures = new int[1];
        GLES20.glGenTextures(mTextures.length, mTextures, 0);

        // On surface re-creation the old SurfaceTexture is released before a new one wraps the
        // fresh texture id.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        mSurfaceTexture = new SurfaceTexture(mTextures[0]);
        // Set before the camera can open here or later, since getPropPreviewSize reads them.
        minPreviewWidth = 800;
        minPreviewHeight = 800;
        if (mPreviewCallback != null) {
            mPreviewCallback.onSurfaceCreated();
        }

        // 如果外部调用Resume()过早，只能在此处调用打开镜头
        if (isOpenFaceDetector && mCamera == null) {
            // An earlier onResume or setOpenFaceDetector found no texture and returned, so the
            // camera is opened here instead.
            openCamera(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
    }


    public void onPause() {
        // The camera is released before the native pause.
        releaseCamera();
        JniBridgeJava.nativeOnPause();
    }

    public void onResume() {
        // Re-enables the orientation listener that onDestroy may have disabled.
        if (mOrientationListener != null && mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
        // The camera comes back only if detection was on; otherwise setOpenFaceDetector(true)
        // opens it later.
        if (isOpenFaceDetector) {
            openCamera(mSurfaceTexture);
        }
    }

    public void onStop() {
        JniBridgeJava.nativeOnStop();
    }

    public void onDestroy() {
        if (mTextures != null) {
            // Frees the camera texture and releases the SurfaceTexture, then nulls the GL thread,
            // so any later open or release runs on the caller's thread.
            GLES20.glDeleteTextures(mTextures.length, mTextures, 0);
        }
        JniBridgeJava.nativeOnDestroy();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        mSurfaceTexture = null;
        mGLThread = null;
    }

    public boolean isCameraNotOpen() {
        return mCamera == null;
    }

    public void setPreviewCallback(PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    /*返回 true 表示自动旋转开启*/
    protected boolean screenAutoRotate() {
        boolean result = false;
        try {
            // Returns true only when the accelerometer-rotation setting is 1; a missing setting
            // counts as off.
            if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1)
                result = true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 打开人脸识别
    public void setOpenFaceDetector(boolean isOpen) {
        // Repeating the current state does nothing, so the camera is not reopened or released
        // twice.
        if (isOpenFaceDetector == isOpen) {
            return;
        }

        isOpenFaceDetector = isOpen;
        if (isOpen) {
            openCamera(mSurfaceTexture);
        } else {
            releaseCamera();
        }
    }

    // 是否前置摄像头
    public boolean isFrontCamera() {
        return (Camera.CameraInfo.CAMERA_FACING_FRONT == mCameraId);
    }

    // 是否打开人脸识别
    public boolean isOpenFaceDetector() {
        return isOpenFaceDetector;
    }

    static class CompareSizesByArea implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }
    }

}
