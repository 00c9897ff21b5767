/*
 * Declares the native face detector: init loads models from a path for a preview size, deinit
 * releases them, and the detect calls return faces from byte data or a Bitmap.
 */
package com.calnelor.ykfacesdk;

import android.graphics.Bitmap;

public class YKFaceAlign {
    public native int init(String modelPath, int previewWidth, int previewHeight, float scoreThreshold, float minimumSize, int threadCount, int deviceID);

    public native boolean checkNpu(String modelPath);

    public native int deinit();

    // 支持两种格式输入
    public native YKFaceInfo[] detectFromStream(byte[] jpgDataPtr, int imageWidth, int imageHeight,int rotation, int flipX, int flipY);
    public native YKFaceInfo[] detectFromBitmap(Bitmap bitmap,int rotation, int flipX, int flipY, int useRGBOrder, int detectMode);
}
