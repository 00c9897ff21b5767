/*
 * ViewFlipper that tells an optional listener about every setDisplayedChild call after the switch
 * is made.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class CusViewFlipper extends ViewFlipper {
    private OnChildChangedListener listener;

    public CusViewFlipper(Context context) {
        super(context);
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (listener != null) {
            // Gets the index as passed in, while super wraps out-of-range values; with 3 children,
            // 3 is reported while child 0 shows.
            listener.onChildChanged(whichChild);
        }
    }

    public void setListener(OnChildChangedListener listener) {
        this.listener = listener;
    }

    public CusViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnChildChangedListener {
        void onChildChanged(int displayedChild);
    }
}
