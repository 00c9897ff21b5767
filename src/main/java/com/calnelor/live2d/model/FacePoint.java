/*
 * Mutable 2D point built by FaceConvertUtils from landmark rows.
 */
package com.calnelor.live2d.model;

public class FacePoint {
    public float x;
    public float y;
}
