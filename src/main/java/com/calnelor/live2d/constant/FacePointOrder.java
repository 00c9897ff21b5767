/*
 * Names face regions, each holding five landmark indices (top, left, center, right, bottom) into a
 * landmark point list. FaceConvertUtils reads top with bottom for heights and left with right for
 * widths.
 */
package com.calnelor.live2d.constant;

public enum FacePointOrder {

    YKFacePositionHair(0, 76, 32, 116, 0),
    YKFacePositionEye(0, 16, 36, 24, 0),
    YKFacePositionLeftEye(22, 16, 269, 20, 18),
    YKFacePositionRightEye(30, 28, 270, 24, 26),
    YKFacePositionLeftEyeBall(0, 271, 269, 272, 0),
    YKFacePositionRightEyeBall(0, 274, 270, 273, 0),
    YKFacePositionNose(0,40, 32, 46, 0),
    YKFacePositionNostril(0,42, 43, 44, 0),
    YKFacePositionMouth(73,54, 58, 60, 68),
    YKFacePositionEyebrow(0,117, 32, 133, 0),
    YKFacePositionLeftEyebrow(0,117, 122, 125, 0),
    YKFacePositionRightEyebrow(0,141, 138, 133, 0);

    FacePointOrder(int top, int left, int center, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.center = center;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The index fields are public and not final, so a runtime change affects every later lookup
     * for that region.
     */
    public int top;
    public int left;
    public int center;
    public int right;
    public int bottom;
}
