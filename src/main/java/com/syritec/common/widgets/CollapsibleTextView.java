/*
 * Expansion is one flag mirrored into the max-lines limit. Clicks, setFullString and setExpanded
 * all go through setExpanded, so the flag and the limit stay in step.
 */
package com.syritec.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text that shows at most COLLAPSED_LINES lines until tapped, then all of it; a tap folds it again. */
public class CollapsibleTextView extends AppCompatTextView {
    public static final int COLLAPSED_LINES = 4;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> setExpanded(!expanded));
    }

    public void setFullString(String text) {
        // New text always starts folded, even when the previous text was expanded.
        setExpanded(false);
        setText(text == null ? "" : text);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
