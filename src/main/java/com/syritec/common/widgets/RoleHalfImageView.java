/*
 * Scales the drawable by one factor on both axes so that its intrinsic width fills the view's
 * width. The MATRIX scale type pins the image to the top-left corner, so any part of the scaled
 * image taller than the view is cut off at the bottom.
 */
package com.syritec.common.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows the upper half of a role's full-length picture, scaled to the view's width. */
public class RoleHalfImageView extends AppCompatImageView {
    public RoleHalfImageView(Context context) {
        this(context, null);
    }

    public RoleHalfImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0) {
            // Using the same factor on both axes keeps the aspect ratio. For example, a 400 px
            // wide image in a 1000 px view gets scale 2.5.
            float scale = (float) (r - l) / d.getIntrinsicWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
