/*
 * Draws outlined text in two passes of the TextView's own drawing. The first pass uses the stroke
 * colour with a wide FILL_AND_STROKE paint, and the second uses the text colour at stroke width 0
 * on top. Before each pass the colour is changed by writing TextView's private mCurTextColor field
 * through reflection and by setting the paint colour directly. The stroke width and style are
 * reset after the outline pass, so the final pass draws plain glyphs.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.milelia.murdermystery.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    private boolean strokeEnabled = true;
    int textColor;
    int strokeColor;
    int strokeWidth;
    /**
     * This is the TextView's own TextPaint, so changes made here alter what super.onDraw draws.
     */
    TextPaint paint = this.getPaint();

    /**
     * The stroke width is taken in pixels, as given.
     */
    public StrokeTextView(Context context, int strokeColor, int textColor, int strokeWidth) {
        super(context);
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // The defaults of 0xffffff have a zero alpha byte, so a missing colour attribute draws
        // transparent; the stroke width defaults to 5px.
        textColor = a.getColor(0, 0xffffff);
        strokeColor =  a.getColor(1, 0xffffff);
        strokeWidth = a.getDimensionPixelSize(2, 5);
        a.recycle();
    }

    /**
     * This constructor sets no strokeWidth, so it stays 0.
     */
    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int strokeColor, int textColor) {
        super(context, attrs, defStyleAttr);
        this.textColor = textColor;
        this.strokeColor = strokeColor;
    }

    /**
     * If reflection fails, the exception is printed and only the paint colour changes.
     */
    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(strokeEnabled){
            setTextColorUseReflection(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(true);
            // A shadow with colour 0 is fully transparent, so it adds no visible shadow.
            paint.setShadowLayer(1f, 0f, 0f, 0);
            super.onDraw(canvas);
            setTextColorUseReflection(textColor);
            // Resets the width so the next pass draws glyphs at their normal size over the widened
            // outline.
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0f, 0f, 0f, 0);
        }
        super.onDraw(canvas);
    }
}
