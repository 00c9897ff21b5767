package com.calnelor.ykfacesdk;

/** Settings of the face tracker: faces to find, mirroring, camera preview size, GPU use. */
public class YKFaceSDKConfig {
    public int maxinumFace = 1;
    public boolean mirror = false;
    public Size previewSize = new Size(0, 0);
    public boolean useGPU = false;
    public int videoScaleMode = 0;

    /** Width and height in pixels. */
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
