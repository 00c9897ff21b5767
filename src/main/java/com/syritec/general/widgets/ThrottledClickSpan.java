/*
 * Clickable text span drawn in a fixed color that ignores clicks within 1000 ms of the last
 * accepted one and passes the clicked TextView's full text to a listener.
 */
package com.syritec.general.widgets;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ThrottledClickSpan extends ClickableSpan {
    private TextClickListener clickListener;
    private long lastClickTime = 0;
    private int textColor;

    public ThrottledClickSpan(int color, TextClickListener listener) {
        clickListener = listener;
        textColor = color;
    }

    @Override
    public void onClick(View widget) {
        // Only accepted clicks update lastClickTime, and zero means no click yet, so the first
        // click always passes.
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 1000) return;
        else lastClickTime = System.currentTimeMillis();
        if (clickListener != null && widget instanceof TextView)
            clickListener.onTextClicked(((TextView) widget).getText().toString());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
    }


    public interface TextClickListener {
        void onTextClicked(String text);
    }
}
