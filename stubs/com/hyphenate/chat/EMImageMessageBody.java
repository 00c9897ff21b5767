// Stand-in for the IM service SDK (not rebuilt): an image message body.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private boolean sendOriginalImage;
    private String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
        // No server makes thumbnails here, so the image itself stands for its thumbnail.
        this.thumbnailLocalPath = imageFile.getAbsolutePath();
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    @Override
    public String toString() {
        return "image:" + getFileName();
    }
}
