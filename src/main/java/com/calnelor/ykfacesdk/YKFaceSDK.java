/*
 * Wraps the native detector. initWithConfig copies model assets into the app files directory and
 * then initializes the detector with the preview size. detectFaceLandmarks then passes frames
 * straight to native detection. The native library is loaded once when the class is first used.
 */
package com.calnelor.ykfacesdk;

import android.content.Context;
import android.util.Log;

import com.calnelor.ykfacesdk.utils.FileUtils;

import java.io.File;

/**
 * YKFaceSDK
 * <p>
 * Call initWithConfig to copy the models and init the detector,
 * then call detectFaceLandmarks to get detection results.
 */

public class YKFaceSDK {
    private static final String TAG = "YKFaceSDK";
    static {
        // Errors are caught as well as exceptions, so a failed library load is logged instead of
        // failing class initialization. Any later native call then throws.
        try {
            System.loadLibrary("YKFaceSDK");
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } catch (Error e) {
            Log.e(TAG, e.toString());
        }
    }

    private Context context;

    /**
     * Replaced by the config given to initWithConfig.
     */
    private YKFaceSDKConfig sdkConfig = new YKFaceSDKConfig();

    private YKFaceAlign faceAlign = new YKFaceAlign();

    // Copies the model files from the assets into modelPath
    private Boolean initModel(String modelPath) {
        try {
            String[] modelNames1 = {"blazeface.tnnmodel", "blazeface.tnnproto", "blazeface_anchors.txt"};
            for (int i = 0; i < modelNames1.length; ++i) {
                String modelName = modelNames1[i];
                String destFile = modelPath + "/" + modelName;
                if (!FileUtils.copyAsset(context.getAssets(), "blazeface/" + modelName, destFile)) {
                    return false;
                }
            }

            String[] modelNames2 = {"youtu_face_alignment_phase1.tnnmodel", "youtu_face_alignment_phase1.tnnproto", "youtu_face_alignment_phase2.tnnmodel", "youtu_face_alignment_phase2.tnnproto", "youtu_mean_pts_phase1.txt", "youtu_mean_pts_phase2.txt"};
            for (int i = 0; i < modelNames2.length; ++i) {
                String modelName = modelNames2[i];
                String destFile = modelPath + "/" + modelName;
                if (!FileUtils.copyAsset(context.getAssets(), "youtu_face_alignment/" + modelName, destFile)) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public YKFaceSDK() {

    }


    // Public methods
    public YKFaceInfo[] detectFaceLandmarks(byte[] byteData, int textures_width, int textures_height, int rotation, int flipX, int flipY) {
        // initWithConfig must have completed successfully first, or the detector has no loaded
        // models.
        YKFaceInfo[] faceInfos = faceAlign.detectFromStream(byteData, textures_width, textures_height, rotation, flipX, flipY);
        return faceInfos;
    }

    // Init before call detectFaceLandmarks
    public void initWithConfig(YKFaceSDKConfig config, Context context) {
        // context must be stored before initModel, which reads the assets through it.
        this.sdkConfig = config;
        this.context = context;
        String modelPath = context.getFilesDir() + File.separator;
        Log.e(TAG, "modelPath: " + modelPath + "");

        if (!initModel(modelPath)) {
            Log.e(TAG, "model copy failed, skipping init");
            return;
        }

        // Maps by position to scoreThreshold 0.5, minimumSize 20, threadCount 3 and deviceID 0.
        // The width and height come from config.previewSize.
        faceAlign.init(modelPath, config.previewSize.getWidth(), config.previewSize.getHeight(), 0.5f, 20, 3, 0);
    }
}
