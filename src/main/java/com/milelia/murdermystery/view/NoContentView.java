/*
 * Builds its image and text children in code, stacked vertically and centred. The image starts
 * visible with the empty-list picture, and the text starts dark grey at 13 sp, 12 dp below the
 * image. setContent, and setData which forwards to it, set the text, its colour and the image's
 * visibility together; setNoContentText changes only the text and colour.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;

/**
 * Shown in place of an empty list: an image over a short text. The image is picked by number
 * (0: none, otherwise the empty-list picture) and the text colour by style number (1: white,
 * 2: light grey, 3: grey, 4 and others: dark grey).
 */
public class NoContentView extends LinearLayout {

    /**
     * Both children are created once in the constructor and only updated afterwards.
     */
    private final ImageView imageView;
    private final TextView textView;

    public NoContentView(Context context) {
        this(context, null);
    }

    public NoContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.ic_common_empty);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        // Style 4 falls to the default branch of colorFor, so the starting colour is dark grey.
        textView.setTextColor(colorFor(4));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        addView(textView, textParams);
    }

    /**
     * Maps a style number to an opaque colour; 1, 2 and 3 have their own colours, and any other
     * value, including 0 or negative numbers, gives dark grey.
     */
    private static int colorFor(int style) {
        switch (style) {
            case 1:
                return 0xFFFFFFFF;
            case 2:
                return 0xFFC4C8CF;
            case 3:
                return 0xFF969BA1;
            default:
                return 0xFF6D7481;
        }
    }

    public void setContent(String text, int image, int colorStyle) {
        textView.setText(text);
        textView.setTextColor(colorFor(colorStyle));
        // The image number is only tested against 0; any other value shows the same empty-list
        // picture.
        if (image == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(R.mipmap.ic_common_empty);
            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same effect as setContent.
     */
    public void setData(String text, int image, int colorStyle) {
        setContent(text, image, colorStyle);
    }

    /** Sets the text and its colour; the image keeps its visibility. */
    public void setNoContentText(String text, int image, int colorStyle) {
        // The image argument is ignored here.
        textView.setText(text);
        textView.setTextColor(colorFor(colorStyle));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setNoContentImageVisible(int visibility) {
        imageView.setVisibility(visibility);
    }
}
