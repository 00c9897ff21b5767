/*
 * A TextView that builds a glow by drawing its text several times: once normally, then once more
 * for each stored shadow after applying it with setShadowLayer. Up to two shadows can come from
 * XML attributes, and more can be added in code. Every constructor creates the shadow list in
 * initAttrs, so addShadow and clearShadows work on any built instance. Each shadow is drawn in the
 * order it was added, so later shadows paint over earlier ones.
 */
package com.milelia.murdermystery.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.milelia.murdermystery.R;

import java.util.ArrayList;

@SuppressLint("AppCompatCustomView")
public class ShineTextView extends TextView {
    private ArrayList<Shadow> shadows;


    public void release(){

    }
    /**
     * Holds the arguments for one setShadowLayer call.
     */
    public static class Shadow {
        float radius;
        float dx;
        float dy;
        int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /**
     * Takes effect on the next draw; insertion order is drawing order.
     */
    public void addShadow(float radius, float dx, float dy, int color) {
        shadows.add(new Shadow(radius, dx, dy, color));
    }

    public void clearShadows() {
        shadows.clear();

    }

    public ShineTextView(Context context) {
        super(context);
        initAttrs(null);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public ShineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Each shadow is read only if its colour attribute is present; its radius and offsets default
     * to 0. The first shadow uses index 0 for colour and indexes 1 to 3 for its numbers, and the
     * second uses index 4 for colour and 5 to 7.
     */
    public void initAttrs(AttributeSet attrs) {
        shadows = new ArrayList<>();

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShineTextView);
            if (ta.hasValue(0)) {
                addShadow(
                        ta.getFloat(3, 0.0f), // radius
                        ta.getFloat(1, 0.0f), // dx
                        ta.getFloat(2, 0.0f), // dy
                        ta.getColor(0, 0xFF000000)); // color
            }

            if (ta.hasValue(4)) {
                addShadow(
                        ta.getFloat(7, 0.0f), // radius
                        ta.getFloat(5, 0.0f), // dx
                        ta.getFloat(6, 0.0f), // dy
                        ta.getColor(4, 0xFF2B88F6)); // color
            }

            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the compound drawables after the first pass, so only that pass can draw them.
        setCompoundDrawables(null, null, null, null);
        for (Shadow shadow : shadows) {
            // The shadow layer stays set after the loop, so the plain first pass of the next draw
            // uses the last shadow applied.
            setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left entirely to TextView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
    }
}
