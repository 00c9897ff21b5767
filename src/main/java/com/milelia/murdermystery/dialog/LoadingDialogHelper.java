/*
 * Keeps one loading dialog with a spinning image and hands it back to callers, who show it
 * themselves. show() builds the dialog on first use, or just restarts the animation on the
 * existing one. dismissLoading() stops the animation and discards both the dialog and the image
 * view.
 */
package com.milelia.murdermystery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milelia.murdermystery.R;

/**
 * loading弹窗
 */
public class LoadingDialogHelper {


    private Dialog dialog;
    private ImageView loadingImage;
    private Animation animation;

    /**
     * Created lazily on first call, with no synchronization.
     */
    private static LoadingDialogHelper instance;

    public static LoadingDialogHelper getInstance() {

        if (instance == null) {
            instance = new LoadingDialogHelper();
        }

        return instance;
    }

    private void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }


    /**
     * Returns null only when no dialog exists yet and the context is null. isSurface sets
     * cancelability only when the dialog is first built; an existing dialog keeps its earlier
     * setting, and the new context is used only to load the animation.
     */
    public Dialog show(Context context, boolean isSurface) {
        Dialog dialog1;
        if (dialog == null) {
            if (context == null) {
                return null;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            loadingImage = (ImageView) view.findViewById(R.id.img);
            // Cancels any earlier animation before the field is replaced, so one animation at most
            // is tracked.
            cancelAnimation();
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
            loadingImage.startAnimation(animation);

            // The view is set with wrap-content size, so the dialog is only as large as the
            // loading layout.
            dialog1 = new Dialog(context, R.style.loading_dialog);

            dialog1.setCancelable(isSurface);
            dialog1.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog = dialog1;
        } else {
            cancelAnimation();
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
            if (loadingImage != null) {
                loadingImage.startAnimation(animation);
            }

        }

        return dialog;
    }


    public void dismissLoading() {
        // Exceptions are swallowed, so this can be called in any state, including when nothing was
        // shown.
        try {
            cancelAnimation();

            // The dialog is dropped even when it is not showing (cancelled by back, or never
            // shown), so the next show() builds one for its own screen with a running spinner.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            if (loadingImage != null) {
                loadingImage.clearAnimation();
                loadingImage = null;
            }
        } catch (Exception e) {}
    }


}
