/*
 * Holds an x offset, a y offset and a zoom for a figure, and converts them to and from JSON with
 * Gson. fromJsonString falls back to defaults when the string is empty or parses to null, picking
 * the full preset when isFull is set. getZoom and setZoom both turn a zoom of 0 into 1, so neither
 * method ever hands back a zero scale.
 */
package com.syritec.common.model;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 形象动效参数实体
 */
public class Live2dTransformModel {
    private float px, py, zoom;

    /**
     * Starts with no offset and a zoom of 1, the same values fromJsonString returns for an empty
     * string when isFull is false.
     */
    public Live2dTransformModel() {
        px = 0F;
        py = 0F;
        zoom = 1;
    }


    public Live2dTransformModel(float px, float py, float zoom) {
        this.px = px;
        this.py = py;
        this.zoom = zoom;
    }

    public static Live2dTransformModel fromJsonString(String json, boolean isFull) {

        if (TextUtils.isEmpty(json)) {

            if (isFull) {
                Live2dTransformModel model = new Live2dTransformModel();
                model.setDefaultFullLive2dTransformModel();
                return model;
            } else {
                return new Live2dTransformModel();
            }

        } else {
            // Gson fills the private fields directly and bypasses setZoom, so a JSON zoom of 0
            // stays stored until getZoom replaces it. Fields missing from the JSON keep the values
            // set by the no-argument constructor, and malformed JSON throws instead of returning
            // null.
            Live2dTransformModel model = new Gson().fromJson(json, Live2dTransformModel.class);

            if (model == null) {

                if (isFull) {
                    Live2dTransformModel model1 = new Live2dTransformModel();
                    model1.setDefaultFullLive2dTransformModel();
                    return model1;
                } else {
                    return new Live2dTransformModel();
                }

            }
            return model;
        }

    }

    /**
     * @return X方向位移
     */
    public float getPx() {
        return px;
    }

    /**
     * @return y方向位移
     */
    public float getPy() {
        return py;
    }

    /**
     * @return 整体现象缩放量
     */
    public float getZoom() {

        // The fix is written back into the field, so a zero read from JSON is replaced by 1 on
        // first access and stays 1 after that.
        if (zoom == 0) {
            zoom = 1;
        }
        return zoom;
    }

    /**
     * 头像框形象是默认值
     */
    public void setDefaultFullLive2dTransformModel() {
        setZoom(1.75F);
        setPy(0F);
        setPx(0F);
    }


    /**
     * 形象商店形象是默认值
     */
    public void setDefaultLive2dTransformModel() {
        setZoom(1F);
        setPy(-0.36F);
        setPx(0F);
    }

    /**
     * @param px X方向位移
     */
    public void setPx(float px) {
        this.px = px;
    }

    /**
     * @param py Y方向位移
     */
    public void setPy(float py) {
        this.py = py;
    }

    /**
     * @param zoom 缩放量
     */
    public void setZoom(float zoom) {

        if (zoom == 0) {
            zoom = 1;
        }
        this.zoom = zoom;
    }


    public String toJsonString() {
        return new Gson().toJson(this);
    }

}
