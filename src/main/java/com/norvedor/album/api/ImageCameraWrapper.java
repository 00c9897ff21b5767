package com.norvedor.album.api;

import android.content.Context;
import android.content.Intent;

import com.norvedor.album.Action;
import com.norvedor.album.app.AlbumRequest;
import com.norvedor.album.app.camera.CameraActivity;

/**
 * Takes one photo; with cropImage(true) it is cropped to ImagePicker's box and the crop comes
 * back as a CropBitmapSaveSuccessEvent. onResult gets the photo's (or the crop's) path.
 */
public class ImageCameraWrapper {
    private final Context context;
    private final AlbumRequest request = new AlbumRequest();

    ImageCameraWrapper(Context context) {
        this.context = context;
        request.choiceMode = AlbumRequest.MODE_SINGLE;
    }

    public ImageCameraWrapper cropImage(boolean crop) {
        request.crop = crop;
        return this;
    }

    public ImageCameraWrapper onResult(Action<String> result) {
        request.cameraResult = result;
        return this;
    }

    public ImageCameraWrapper onCancel(Action<String> cancel) {
        request.cancel = cancel;
        return this;
    }

    public void start() {
        AlbumRequest.setCurrent(request);
        Intent intent = new Intent(context, CameraActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
