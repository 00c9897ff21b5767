/*
 * Base for panels shown in a popup. The host gets the content through getView, which calls
 * createView once and caches the view, and calls restoreState to bring the panel in line with
 * current data. Subclasses supply the title, the icons and the content.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;

import com.syritec.voice.callback.VoiceMuteListener;

public abstract class BasePanel {

    private View cachedView;
    protected VoiceMuteListener callback;

    /**
     * Final so the cache cannot be bypassed; only the first Context passed is used to build the
     * view.
     */
    public final View getView(Context context) {
        if (cachedView == null) {
            cachedView = createView(context);
        }
        return cachedView;
    }

    public void setCallback(VoiceMuteListener callback) {
        this.callback = callback;
    }

    /**
     * With a null popup, clicking the close icon does nothing.
     */
    public void bindDismissClick(ImageView ivClose, PopupWindow popupWindow) {
        ivClose.setOnClickListener((view) -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    @DrawableRes
    public abstract int getTitleIconRes();

    @DrawableRes
    public abstract int getCloseIconRes();

    public abstract String getTitle();

    public void setupIcon(ImageView icon) {
    }

    public abstract View createView(Context context);

    public abstract void restoreState();

}
