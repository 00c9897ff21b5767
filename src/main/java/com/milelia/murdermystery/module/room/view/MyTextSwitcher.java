/*
 * A TextSwitcher whose setText animates from the current text to the new one.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class MyTextSwitcher extends TextSwitcher {
    public MyTextSwitcher(Context context) {
        super(context);
    }

    public MyTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text) {
        ((TextView) getNextView()).setText(text);
        // The text goes to the hidden view first, so the animation shows the new text coming in.
        showNext();
    }

}
