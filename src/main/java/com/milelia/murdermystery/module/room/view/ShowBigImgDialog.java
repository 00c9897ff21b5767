/*
 * Shows one image from a URL in a full-screen dialog that the user can zoom and close with a tap.
 * The constructor only stores the context, so create(url) must run afterwards: it builds the
 * content view, sizes the window to the screen, attaches a PhotoViewAttacher to the image and
 * loads the URL into it. Photo taps, view taps and cancelling all lead to close().
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.showpicture.photoview.OnPhotoTapListener;
import com.milelia.murdermystery.showpicture.photoview.OnViewTapListener;
import com.milelia.murdermystery.showpicture.photoview.PhotoViewAttacher;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

public class ShowBigImgDialog extends CancelableDialog {
    private PhotoViewAttacher mAttacher;
    /**
     * Kept for create(), which needs it after construction to inflate the layout and read the
     * screen size.
     */
    private Context context;

    public ShowBigImgDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }

    @Override
    public void close() {
        super.close();
    }


    /**
     * Until this runs the dialog has no content view, image or attacher; calling it again inflates
     * a new layout and replaces the attacher.
     */
    public void create(String url) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_show_big_img, null);
        setContentView(view);
        // Width and height are copied from the screen dimensions so the image area covers the
        // whole display.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ScreenUtil.getScreenHeight(context);
        getWindow().setAttributes(lp);
        ImageView img_photoview = view.findViewById(R.id.img_photoview);
        img_photoview.setDrawingCacheEnabled(true);
        // The attacher handles zoom and taps for this ImageView; the tap listeners below are
        // registered on it, not on the view.
        mAttacher = new PhotoViewAttacher(img_photoview);
        ImageLoader.displayImage(context,url,img_photoview,false);

        mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                LogUtil.log("yunli","onPhotoTap");
                close();
            }
        });

        // A second closing path, for taps reported on the view as a whole rather than on the
        // photo.
        mAttacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                LogUtil.log("yunli","onViewTap");
                close();
            }
        });

    }


    /**
     * Cancelling goes through the same close() path as the taps.
     */
    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
