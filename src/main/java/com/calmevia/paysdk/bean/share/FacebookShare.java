/*
 * Opens the Facebook share dialog for a link, a photo, a video, or a photo plus a video, each
 * built from a ShareContent. getInstance hands out one shared instance, which keeps no state
 * between calls. shareLocalImage fills in a fixed image path and then reuses sharePhoto, while the
 * other methods build their content straight from the ShareContent's url and imagePath.
 */
package com.calmevia.paysdk.bean.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShare {
    private static FacebookShare instance;

    private FacebookShare() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static FacebookShare getInstance() {
        if (instance == null) {
            instance = new FacebookShare();
        }
        return instance;
    }

    public void shareLocalImage(Activity activity, ShareContent content) {

        // Always points at img.png in the external storage root, replacing whatever image path the
        // caller set on content.
        String path = Environment.getExternalStorageDirectory() + "/img.png";
        content.setImagePath(path);
        sharePhoto(activity, content);
    }

    public void shareLink(Activity activity, ShareContent content) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(content.getUrl()))
                .build();

        // WEB mode forces the web dialog, where the other methods let the SDK pick with AUTOMATIC.
        new ShareDialog(activity).show(linkContent, ShareDialog.Mode.WEB);
    }

    public void sharePhoto(Activity activity, ShareContent content) {
        Log.e("hw_share", "image:" + content.getImagePath());
        // decodeFile returns null when the file is missing or can't be decoded, and that bitmap
        // goes into the builder unchecked.
        Bitmap bitmap = BitmapFactory.decodeFile(content.getImagePath());
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent photoContent = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        ShareDialog dialog = new ShareDialog(activity);
        // Shows the dialog only if the SDK reports that photo content can be shown; otherwise a
        // long toast informs the user.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            dialog.show(photoContent, ShareDialog.Mode.AUTOMATIC);
            // The outcome handlers below only write log lines under the hw_share tag.
            dialog.registerCallback(CallbackManager.Factory.create(), new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.e("hw_share", "facebook share success");
                }

                @Override
                public void onCancel() {
                    Log.e("hw_share", "facebook share onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("hw_share", "facebook share onError");
                }
            });
        } else {
            Toast.makeText(activity, "Facebook not found error", Toast.LENGTH_LONG).show();
        }
    }

    public void sharePhotoAndVideo(Activity activity, ShareContent content) {
        Bitmap image = BitmapFactory.decodeFile(content.getImagePath());
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();

        // Here the url field is read as the URI of a local video file, not as a web link as in
        // shareLink.
        Uri videoFileUri = Uri.parse(content.getUrl());
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(videoFileUri)
                .build();

        ShareMediaContent mediaContent = new ShareMediaContent.Builder()
                .addMedium(photo)
                .addMedium(video)
                .build();

        new ShareDialog(activity).show(mediaContent, ShareDialog.Mode.AUTOMATIC);
    }

    public void shareVideo(Activity activity, ShareContent content) {
        Uri videoFileUri = Uri.parse(content.getUrl());
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(videoFileUri)
                .build();

        ShareVideoContent videoContent = new ShareVideoContent.Builder()
                .setVideo(video)
                .build();

        new ShareDialog(activity).show(videoContent, ShareDialog.Mode.AUTOMATIC);

    }

}
