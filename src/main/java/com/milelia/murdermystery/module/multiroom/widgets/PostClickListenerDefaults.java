/*
 * Supplies an empty default for the listener's delete callback, so calling it does nothing.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

/**
 * Default method implementations for NewShareAppPopupWindow.OnPostClickListener.
 */
public final class PostClickListenerDefaults {

    public static void onDelete(NewShareAppPopupWindow.OnPostClickListener _this) {
    }
}
