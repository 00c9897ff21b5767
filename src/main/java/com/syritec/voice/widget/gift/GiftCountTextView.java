/*
 * TextView subclass whose four constructors each call init, a method with an empty body. The lint
 * suppression allows a plain TextView to be subclassed here instead of its AppCompat variant.
 */
package com.syritec.voice.widget.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 礼物消息部分
 */
@SuppressLint("AppCompatCustomView")
public class GiftCountTextView extends TextView {

    public  GiftCountTextView(Context context) {
        super(context);
        init();
    }

    public  GiftCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public  GiftCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public  GiftCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs at the end of every constructor, so setup added here applies whether the view is built
     * in code or inflated from XML.
     */
    private void init(){}

}
