/*
 * Tracks one photo through its source path, a data string, status and progress counters, its URL
 * and its size. toJson turns only the URL and dimensions into a Gson object, and toString prints
 * every field.
 */
package com.milelia.murdermystery.module.multiroom.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;

public class PhotoModel {

    public String srcDir;
    public String data;

    public int status;
    public int progress;
    public String photoUrl;
    public int width;
    public int height;

    /**
     * Returns null when photoUrl is null or empty, so callers get no object rather than one
     * without a url. Otherwise width, height and url are added.
     */
    public JsonObject toJson() {
        JsonObject photoObject = new JsonObject();
        if (!TextUtils.isEmpty(photoUrl)) {
            photoObject.addProperty("width", width);
            photoObject.addProperty("height", height);
            photoObject.addProperty("url", photoUrl);
            return photoObject;
        }
        return null;
    }

    @Override
    public String toString() {
        return "PhotoModel{" +
                "srcDir='" + srcDir + '\'' +
                ", data='" + data + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                ", photoUrl='" + photoUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
