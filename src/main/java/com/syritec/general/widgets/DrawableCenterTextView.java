/*
 * A TextView that centres its start drawable and its text as one block by shifting the whole
 * canvas, measuring the text as a single line. With no start drawable, it draws normally.
 */
package com.syritec.general.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView that draws its start drawable and text together in the middle of the view. */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The relative start slot is checked first and then the left slot, so a drawable set
        // either way is found.
        Drawable start = drawables[0] != null ? drawables[0] : getCompoundDrawables()[0];
        if (start != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + start.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // For example, with width 300, text 100, icon 24, drawable padding 6 and left padding
            // 10, the content is 130 wide and the shift is (300 - 130) / 2 - 10 = 75. That moves
            // the block from x 10 to x 85, which is its centred position.
            canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
