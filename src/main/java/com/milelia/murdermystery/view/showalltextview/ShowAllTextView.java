/*
 * Shows the whole text first, then, once the view has a width, trims it to maxShowLines lines
 * ending in "…" and a see-all span. setMyText stores the text and posts applyLimit. applyLimit
 * lays out the full text at the content width and leaves it alone if it fits. Otherwise it cuts
 * the last allowed line until that line plus the suffix fits, then sets a LinkMovementMethod so
 * taps reach the span.
 */
package com.milelia.murdermystery.view.showalltextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.milelia.murdermystery.R;

/**
 * Text cut to a number of lines (3 unless set) and ending in "… see all", which is a link, when
 * it does not fit.
 */
public class ShowAllTextView extends AppCompatTextView {

    private int maxShowLines = 3;
    private CharSequence fullText = "";
    private SeeAllSpan.ClickListener allSpanClickListener;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowLines(int lines) {
        this.maxShowLines = lines;
    }

    public void setOnAllSpanClickListener(SeeAllSpan.ClickListener listener) {
        this.allSpanClickListener = listener;
    }

    public void setMyText(CharSequence text) {
        fullText = text == null ? "" : text;
        setText(fullText);
        // Posted because the width is still 0 before layout; if it is still 0 or less then, the
        // text stays untrimmed.
        post(this::applyLimit);
    }

    private void applyLimit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        // Measures the full text's line breaks with the view's own paint at the content width.
        StaticLayout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), getPaint(), width).build();
        if (layout.getLineCount() <= maxShowLines) {
            return;
        }
        String suffix = "…" + getContext().getString(R.string.core_see_all);
        int suffixWidth = TextWidthUtil.measureTextWidth(getPaint(), suffix);
        // With the default of 3 lines, the kept text ends on line index 2.
        int lastLine = maxShowLines - 1;
        int lineStart = layout.getLineStart(lastLine);
        int lineEnd = layout.getLineEnd(lastLine);
        int end = lineEnd;
        // Drops one character at a time from that line's end. For example, with a width of 300 and
        // a suffix of 60, the line part must shrink to 240 or less.
        while (end > lineStart && getPaint().measureText(fullText, lineStart, end) + suffixWidth > width) {
            end--;
        }
        // A trailing newline is dropped so the suffix stays on the same line.
        while (end > lineStart && (fullText.charAt(end - 1) == '\n')) {
            end--;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder(fullText.subSequence(0, end));
        shown.append("…");
        // The span covers only the see-all word, not the ellipsis.
        int spanStart = shown.length();
        shown.append(getContext().getString(R.string.core_see_all));
        shown.setSpan(new SeeAllSpan(getContext(), allSpanClickListener), spanStart, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(shown);
        // LinkMovementMethod passes taps on the text to clickable spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
