package com.syritec.common.utils;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Spans over a whole text, e.g. a coloured age inside a longer message.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** text with every span set over its full length. */
    public static SpannableString makeSpannable(CharSequence text, Object... spans) {
        SpannableString spannable = new SpannableString(text);
        for (Object span : spans) {
            spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
