/*
 * Title bar built by inflating a layout into itself, with a back button, a single-line title, an
 * area for caller-supplied action views and a top divider line. initViews, which every constructor
 * runs, looks up these child views and wires the back button. The setters and action methods then
 * act on those references, so they assume the inflated layout contains each id. The back button
 * calls the listener from setBackClickListener if one is set; otherwise it asks the hosting
 * Activity to handle back.
 */
package com.syritec.general.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syritec.general.R;

public class SJToolBar extends ConstraintLayout {

    private AppCompatImageView ivBack;
    private AppCompatTextView titleView;
    private LinearLayout actionContainer;
    private View rootView, topLine;
    private OnClickListener backClickListener;

    public SJToolBar(Context context) {
        this(context, null);

    }

    public SJToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SJToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this toolbar itself, so rootView is this view
        // and setToolbarBackgroundColor later replaces the transparent background set below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_toolbar, this, true);
        setBackgroundColor(Color.TRANSPARENT);
        ivBack = rootView.findViewById(R.id.iv_back);//返回按钮
        // The listener is read at click time, so setBackClickListener may be called after
        // construction. With no listener set and a context that is not an Activity, a click does
        // nothing.
        ivBack.setOnClickListener(v -> {
            if (backClickListener != null) {
                backClickListener.onClick(v);
            } else {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity)getContext()).onBackPressed();
                }
            }
        });
        titleView = rootView.findViewById(R.id.title);//标题
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);//设置最多一行，末尾省略号
        actionContainer = rootView.findViewById(R.id.ll_view);//内容区域，等待添加内容
        topLine = rootView.findViewById(R.id.top_line);
    }

    public void addActionView(View view) {
        // Each action gets wrap-content size and is centered vertically in the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        actionContainer.addView(view, layoutParams);
    }

    public void addActionViewWithParams(View view, LinearLayout.LayoutParams layoutParams) {
        actionContainer.addView(view, layoutParams);
    }

    public void removeAllActions() {
        if (actionContainer != null) {
            int childCount = actionContainer.getChildCount();
            // Iterating from the last child down keeps removals from shifting the indexes still to
            // be visited.
            for (int i = childCount - 1; i >= 0; i--) {
                View view = actionContainer.getChildAt(i);
                actionContainer.removeView(view);
            }
        }
    }

    public void setTopLineHidden(boolean isHidden) {
        topLine.setVisibility(isHidden ? GONE : VISIBLE);
    }

    public void removeActionView(View view) {
        if (view != null) {
            actionContainer.removeView(view);
        }
    }

    public AppCompatImageView getIvBack() {
        return ivBack;
    }

    public void setBackClickListener(OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void setBackIcon(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * true: the title is centred across the whole bar (the layout's default); false: it starts
     * right after the back button.
     */
    public void setTitleCentered(boolean centered) {
        // The cast requires the title's parent to be a ConstraintLayout, since its params must be
        // ConstraintLayout.LayoutParams.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        if (centered) {
            // Centered: both sides are pinned to the parent and the link to the back button is
            // cleared.
            params.leftToRight = LayoutParams.UNSET;
            params.leftToLeft = LayoutParams.PARENT_ID;
            params.rightToRight = LayoutParams.PARENT_ID;
        } else {
            // Not centered: the left edge is anchored to the back button's right edge and the
            // right side is left free.
            params.leftToLeft = LayoutParams.UNSET;
            params.leftToRight = R.id.iv_back;
            params.rightToRight = LayoutParams.UNSET;
        }
        // Setting the params again makes the layout apply the changed constraints.
        titleView.setLayoutParams(params);
    }

    public void setTitle(CharSequence title) {
        // A null or empty title shows as empty text.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(size);
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTypeface(Typeface typefaceStyle) {
        titleView.setTypeface(typefaceStyle);
    }

    public void setToolbarBackgroundColor(@ColorInt int color) {
        rootView.setBackgroundColor(color);
    }

    public void setShowTitle(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * true: white title and back arrow for a dark bar; false: black ones for a light bar.
     */
    public void setDarkMode(boolean dark) {
        int color = dark ? Color.WHITE : Color.BLACK;
        titleView.setTextColor(color);
        // The color filter tints the back icon the same color as the title.
        ivBack.setColorFilter(color);
    }


}
