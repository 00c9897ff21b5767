/*
 * Builds a screen header in code as a RelativeLayout with three 48 dp high parts. On the left is a
 * frame holding the back image, and on the right is a frame holding a text button and an image
 * button that share one spot, both hidden until set. The title is centred across the whole bar
 * with 48 dp margins on each side. Click listeners go on the left and right frames, so their whole
 * area responds. Showing the right image hides the right text, but showing the text does not hide
 * the image.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;

/**
 * Screen header: a back button on the left, the title in the middle, and on the right either a
 * text button or an image button (both hidden until set).
 */
public class TitleBar extends RelativeLayout {

    private final FrameLayout leftLayout;
    private final ImageView leftImage;
    private final TextView titleView;
    private final FrameLayout rightLayout;
    private final TextView rightText;
    private final ImageView rightImage;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The left and right frames wrap their content, so the left frame is as wide as its 48 dp
     * image and the right frame as wide as its widest child.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = dp(48);
        int side = dp(48);

        leftLayout = new FrameLayout(context);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.ic_back);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftLayout.addView(leftImage, new FrameLayout.LayoutParams(side, height, Gravity.CENTER));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        rightLayout = new FrameLayout(context);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(Color.WHITE);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        // The text and image share one frame and are centred on top of each other, so only one of
        // them should be visible at a time.
        rightLayout.addView(rightText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new FrameLayout.LayoutParams(side, height, Gravity.CENTER));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centred in the parent rather than between the side frames, so the title stays in the
        // middle even when the side frames differ in width.
        titleParams.addRule(CENTER_IN_PARENT);
        // Margins keep the title off the 48 dp side areas; with setSingleLine, a long title stays
        // on one line inside them.
        titleParams.leftMargin = side;
        titleParams.rightMargin = side;
        addView(titleView, titleParams);
    }

    /**
     * Converts dp to whole pixels, dropping any fraction; for example, 48 dp at density 2.0 gives
     * 96.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Sets the background of the whole bar.
     */
    public void setTitleBackgroudColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * The listener goes on the frame, so the whole left area responds, not just the image.
     */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * The same listener serves the right text and the right image, since both sit in one frame.
     */
    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /** Sets the right button's text and shows it. */
    public void setRightTextResource(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextViewVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /** Shows an image as the right button in place of the text. */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        // The text is hidden so that only the image shows in the shared spot.
        rightText.setVisibility(GONE);
    }

    /**
     * Same effect as setRightImageResource.
     */
    public void setRightImageView(int resId) {
        setRightImageResource(resId);
    }

    /**
     * Changes only the image's visibility; the right text's visibility is left as it is.
     */
    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }
}
