package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.milelia.murdermystery.databinding.EaseWidgetTitleBarBinding;

/**
 * Title bar of the chat screens: a back button on the left, the title in the middle and an
 * action image on the right.
 */
public class EaseTitleBar extends RelativeLayout {
    private EaseWidgetTitleBarBinding binding;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EaseWidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setRightImageResource(int resId) {
        binding.rightImage.setImageResource(resId);
        binding.rightLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        binding.leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        binding.rightLayout.setOnClickListener(listener);
    }

    /** Colours the bar itself, which fills this view. */
    @Override
    public void setBackgroundColor(int color) {
        if (binding == null) {
            super.setBackgroundColor(color);
            return;
        }
        binding.container.setBackgroundColor(color);
    }
}
