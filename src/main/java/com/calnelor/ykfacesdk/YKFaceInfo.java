package com.calnelor.ykfacesdk;

import android.graphics.Rect;

/**
 * Holds one detected face: box corners, score, pose angles, a landmark array, an id and a Rect.
 */
public class YKFaceInfo {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float score;

    // pose
    public float yaw;
    public float pitch;
    public float roll;

    //人脸关键点
    public float[][] landmarks;

    public int faceId;

    public Rect faceBox;
}
