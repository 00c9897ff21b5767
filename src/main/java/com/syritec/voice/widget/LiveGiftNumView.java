/*
 * Draws a gift count as the ic_gift_num_x image followed by one image per decimal digit, reusing
 * the layout's child ImageViews. Child 0 always shows that sign and children 1 onward are digit
 * slots. setGiftNum adds slots when the number has more digits than there are slots, then fills
 * the ones it needs and hides the rest. Slots are never removed, so the view only grows.
 */
package com.syritec.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syritec.voice.R;

/**
 * 功能描述：赠送礼物的数量
 */
public class LiveGiftNumView extends LinearLayout {
    private String numText;
    private int digitCount;
    private ImageView xImageView, digitView;
    private LayoutParams digitParams;
    int[] digitResIds = {
            R.mipmap.ic_gift_num_0,
            R.mipmap.ic_gift_num_1,
            R.mipmap.ic_gift_num_2,
            R.mipmap.ic_gift_num_3,
            R.mipmap.ic_gift_num_4,
            R.mipmap.ic_gift_num_5,
            R.mipmap.ic_gift_num_6,
            R.mipmap.ic_gift_num_7,
            R.mipmap.ic_gift_num_8,
            R.mipmap.ic_gift_num_9};

    public LiveGiftNumView(Context context) {
        super(context);
    }

    public LiveGiftNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置礼物的数量
    public void setGiftNum(int giftNum) {
        numText = String.valueOf(giftNum);
        // Counts the slots already present, which is every child except the first. With no
        // children at all this is -1, so for 25 the loop adds 2 - (-1) = 3 views: one becomes the
        // sign and two hold digits.
        digitCount = getChildCount() - 1;
        //当前View中的数字位数小于数字长度时补充ImageView
        if (numText.length() > digitCount) {
            for (int i = 0; i < numText.length() - digitCount; i++) {
                if (null == digitParams)
                    digitParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                // addViewInLayout appends the view without requesting a new layout pass, and every
                // added slot shares the same wrap-content LayoutParams instance.
                addViewInLayout(new ImageView(getContext()), -1, digitParams);
            }
        }
        xImageView = (ImageView) getChildAt(0);
        xImageView.setImageResource(R.mipmap.ic_gift_num_x);
        for (int i = 1; i < getChildCount(); i++) {
            digitView = (ImageView) getChildAt(i);
            // Slot i shows character i-1 of the number. For example, after 25 has filled two
            // slots, setting 7 puts 7 in slot 1 and sets slot 2 to GONE.
            if (i - 1 < numText.length()) {
                digitView.setVisibility(View.VISIBLE);
                int digit = Integer.valueOf(numText.substring(i - 1, i));
                digitView.setImageResource(digitResIds[digit]);
            } else {
                digitView.setVisibility(View.GONE);
            }
        }
    }
}
