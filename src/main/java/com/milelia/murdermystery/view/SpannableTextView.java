/*
 * A TextView that sets its text with clickable highlight spans built by SpanHelper. It switches to
 * LinkMovementMethod so the spans receive taps. Each method falls back to plain text when the full
 * text is empty or there is nothing to highlight. Single-word methods take one highlight string,
 * list methods take several, and the WithColor variants also use the given colour for the press
 * highlight.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class SpannableTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void highlight(Context context, CharSequence fullText, String highlightText) {
        // A highlight string containing "*" is not highlighted: for "a*b", the full text is shown
        // plain.
        if (!TextUtils.isEmpty(fullText) && !TextUtils.isEmpty(highlightText) &&
                !String.valueOf(highlightText).contains("*")) {
            setText(SpanHelper.highlightText(context, fullText, highlightText));
            // Without this movement method, the clickable spans would not respond to taps.
            setMovementMethod(LinkMovementMethod.getInstance());
            // 0x252525 has a zero alpha byte, so the press highlight is fully transparent.
            setHighlightColor(0x252525);
        } else {
            setText(fullText);
        }
    }

    public void highlightWithColor(Context context, CharSequence fullText, String highlightText, int highlightColor) {
        if (!TextUtils.isEmpty(fullText) && !TextUtils.isEmpty(highlightText)) {
            setText(SpanHelper.highlightTextWithColor(context, fullText, highlightText, highlightColor));
            setMovementMethod(LinkMovementMethod.getInstance());
            // The same colour serves for the spans and the press highlight.
            setHighlightColor(highlightColor);
        } else {
            setText(fullText);
        }
    }

    public void highlightList(Context context, CharSequence fullText, List<String> highlightWords) {
        // Only a null list falls back to plain text; an empty list is still passed to SpanHelper.
        if (!TextUtils.isEmpty(fullText) && highlightWords != null) {
            setText(SpanHelper.applyClickableSpansDefaultColor(context, fullText, highlightWords, null));
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(0x252525);
        } else {
            setText(fullText);
        }
    }

    public void highlightListWithColor(Context context, CharSequence fullText, List<String> highlightWords, int highlightColor) {
        if (!TextUtils.isEmpty(fullText) && highlightWords != null) {
            setText(SpanHelper.applyClickableSpans(context, fullText, highlightWords, highlightColor, null));
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(highlightColor);
        } else {
            setText(fullText);
        }
    }
}
