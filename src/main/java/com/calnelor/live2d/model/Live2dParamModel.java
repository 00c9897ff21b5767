/*
 * Holds one frame's face parameters for preview callbacks: head angles, eye sizes, brow offsets,
 * eyeball offsets, mouth values, a face-present flag and a name.
 */
package com.calnelor.live2d.model;

public class Live2dParamModel {
    // 头部位置
    public float hX;      // 头部 yaw
    public float hY;       // 头部 pitch
    public float hZ;       // 头部 roll
    // 眼睛大小
    public float eL;      // 左眼大小
    public float eR;      // 右眼大小
    //眉毛位置
    public float bLY;     // 左眉毛上下位移
    public float bRY;     // 右眉毛上下位移
    // 眼珠位移
    public float eBX;     // 眼珠左右位移
    public float eBY;     // 眼珠上下位移
    // 嘴型
    public float mY;
    public float mF;
    //唇部张开
    public float ls;
    //是否有人脸
    public boolean fl;
    /**
     * The name is not included in toString.
     */
    public String name;

    /**
     * Prints only the three head angles, labelled yaw, pitch and roll in that order.
     */
    public String headString() {
        return "YKFaceInfo{" +
                "yaw=" + hX +
                ", pitch=" + hY +
                ", roll=" + hZ +
                '}';
    }

    /**
     * Covers every numeric field and the flag.
     */
    @Override
    public String toString() {
        return "Live2dParamModel{" +
                "hX=" + hX +
                ", hY=" + hY +
                ", hZ=" + hZ +
                ", eL=" + eL +
                ", eR=" + eR +
                ", bLY=" + bLY +
                ", bRY=" + bRY +
                ", eBX=" + eBX +
                ", eBY=" + eBY +
                ", mY=" + mY +
                ", mF=" + mF +
                ", fl=" + fl +
                ", ls=" + ls +
                '}';
    }
}
