/*
 * A PopupWindow whose only content is a TextView set up from the ViewDefaults constants. It
 * neither takes focus nor receives touches. show measures the text, places the popup centred just
 * above the anchor, and runs a rise-and-fade animation that dismisses the popup when it ends.
 * Calling show again cancels the running animation and dismisses the earlier popup first, so one
 * instance shows at most one popup at a time.
 */
package com.milelia.murdermystery.view.defaults;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" that rises from a like button and fades out.
 */
public class GoodView extends PopupWindow implements ViewDefaults {

    private final Context context;
    private final TextView textView;
    private AnimatorSet animator;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        textView.setText(DEFAULT_TEXT);
        textView.setTextColor(DEFAULT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_PADDING);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(false);
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Floats the text up by DEFAULT_LIMIT_1 dp from above the view, fading out. */
    public void show(View anchor) {
        // Needs an anchor attached to a window; otherwise nothing is shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (animator != null) {
            // Cancelling also triggers onAnimationEnd, which dismisses a popup that is still
            // showing.
            animator.cancel();
        }
        if (isShowing()) {
            dismiss();
        }
        // Measuring with UNSPECIFIED gives the text's natural size before any layout, which the
        // offsets below need.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the text over the anchor, e.g. an anchor 100 wide and text 40 wide give 30. The
        // drop-down starts below the anchor, so subtracting the anchor's and the text's heights
        // (60 + 30 gives -90) puts the text's bottom at the anchor's top.
        int xOffset = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        int yOffset = -anchor.getHeight() - textView.getMeasuredHeight();
        showAsDropDown(anchor, xOffset, yOffset);
        // Converts the rise distance from dp to pixels for this screen.
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LIMIT_1, context.getResources().getDisplayMetrics());
        textView.setAlpha(1f);
        textView.setTranslationY(DEFAULT_OFFSET);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, DEFAULT_OFFSET, -distance),
                ObjectAnimator.ofFloat(textView, View.ALPHA, DEFAULT_SCALE, DEFAULT_ZERO));
        set.setDuration(DEFAULT_WIDTH);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        animator = set;
        set.start();
    }
}
