/*
 * A clickable text span that forwards taps to an optional ClickListener and always draws its text
 * in the see_all_color resource without an underline.
 */
package com.milelia.murdermystery.view.showalltextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.milelia.murdermystery.R;

public class SeeAllSpan extends ClickableSpan {

    public interface ClickListener {
        void onClick(View view);
    }

    private ClickListener clickListener;
    private boolean highlighted = false;
    private Context context;


    public SeeAllSpan(Context context, ClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setHighlighted(boolean isHighlighted) {
        this.highlighted = isHighlighted;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes taps on the span do nothing.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is looked up from the stored Context on each redraw, so that Context must
        // stay usable for the span's lifetime.
        ds.setColor(context.getResources().getColor(R.color.see_all_color));
        ds.setUnderlineText(false);
    }

}
