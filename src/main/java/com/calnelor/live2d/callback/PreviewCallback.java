/*
 * Receives camera preview events: optimal and surface sizes, camera on and off, and each frame's
 * bytes with orientation and face parameters. The surface and draw hooks default to no-ops.
 */
package com.calnelor.live2d.callback;

import com.calnelor.live2d.model.Live2dParamModel;

public interface PreviewCallback {
    void onGetPreviewOptimalSize(int optimalWidth, int optimalHeight, int surfaceWidth, int surfaceHeight);

    void onCameraDisabled();

    void onCameraEnabled();

    void onPreviewFrame(byte[] data, int width, int height, int rotation, int flipX, int flipY, Live2dParamModel paramModel);

    default void onSurfaceCreated() {
    }

    default void onDrawFrame() {
    }
}
