package com.norvedor.album.model;

/**
 * Posted on EventBus when a cropped picture has been saved; picPath is the saved file.
 */
public class CropBitmapSaveSuccessEvent {
    private final String picPath;

    public CropBitmapSaveSuccessEvent(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
