package com.norvedor.album;

/**
 * Crop settings of the next picture: the crop box (focus) and the size of the saved picture
 * (outPut), both in pixels. The box keeps the focus ratio on screen.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outPutX = 800;
    private int outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setFocusWidth(int focusWidth, int outPutX) {
        this.focusWidth = focusWidth;
        this.outPutX = outPutX;
    }

    public void setFocusHeight(int focusHeight, int outPutY) {
        this.focusHeight = focusHeight;
        this.outPutY = outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }
}
