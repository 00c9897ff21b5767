package com.syritec.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows its text one character at a time, like typing; the listener hears when it is done. */
public class PrintAnimTextView extends AppCompatTextView {
    private static final long CHAR_DELAY_MS = 60;

    /** Told when the whole text is shown. */
    public interface TextAnimationListener {
        void animationFinish();
    }

    private String fullText = "";
    private int shown;
    private boolean animating;
    private TextAnimationListener listener;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            shown++;
            setText(fullText.substring(0, shown));
            if (shown >= fullText.length()) {
                finishAnimation();
            } else {
                postDelayed(this, CHAR_DELAY_MS);
            }
        }
    };

    public PrintAnimTextView(Context context) {
        super(context);
    }

    public PrintAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextAnimationListener(TextAnimationListener listener) {
        this.listener = listener;
    }

    /** Sets the text to type; startAnimation then types it from the beginning. */
    public void setTextString(String text) {
        removeCallbacks(step);
        animating = false;
        fullText = text == null ? "" : text;
        shown = 0;
        setText("");
    }

    /** Types the text given to setTextString from the beginning. */
    public void startAnimation() {
        removeCallbacks(step);
        shown = 0;
        setText("");
        animating = true;
        if (fullText.isEmpty()) {
            finishAnimation();
        } else {
            postDelayed(step, CHAR_DELAY_MS);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Shows the whole text at once. */
    public void finishAnimation() {
        if (!animating) {
            return;
        }
        animating = false;
        removeCallbacks(step);
        shown = fullText.length();
        setText(fullText);
        if (listener != null) {
            listener.animationFinish();
        }
    }
}
