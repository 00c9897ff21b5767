package com.norvedor.album.api;

import android.content.Context;

import com.norvedor.album.app.AlbumRequest;

/**
 * One picture; it is cropped (ImagePicker's box) unless cropImage(false), and the crop comes back
 * as a CropBitmapSaveSuccessEvent as well as through onResult.
 */
public class ImageSingleWrapper extends BasicChoiceWrapper<ImageSingleWrapper> {

    ImageSingleWrapper(Context context) {
        super(context);
        request.choiceMode = AlbumRequest.MODE_SINGLE;
        request.limitCount = 1;
        request.crop = true;
    }

    public ImageSingleWrapper cropImage(boolean crop) {
        request.crop = crop;
        return this;
    }
}
