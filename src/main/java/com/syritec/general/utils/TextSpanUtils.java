/*
 * Builds one SpannableStringBuilder from text pieces appended in order. Piece i gets colour
 * colors[i], size sizesSp[i] in sp and, optionally, a Typeface style. Every builder method ends in
 * buildSpansWithOffsets, and the style overload then walks the same piece boundaries again to add
 * StyleSpans. Null pieces count as empty, and missing or too-short colour, size, style or offset
 * arrays leave the remaining pieces unstyled.
 */
package com.syritec.general.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Joins text pieces, each in its own colour and size (sp). */
public final class TextSpanUtils {
    private TextSpanUtils() {
    }

    public static SpannableStringBuilder buildSpans(String[] texts, int[] colors, int[] sizesSp) {
        return buildSpansWithOffsets(texts, colors, sizesSp, null);
    }

    /** As buildSpans, with a Typeface style (bold, italic) for each piece. */
    public static SpannableStringBuilder buildSpans(String[] texts, int[] colors, int[] sizesSp, int[] typefaceStyles) {
        // Boundaries are recomputed exactly as the builder appended them, with null counted as
        // length 0, so each style span covers the same characters as its piece.
        SpannableStringBuilder builder = buildSpans(texts, colors, sizesSp);
        int start = 0;
        for (int i = 0; i < texts.length; i++) {
            int end = start + (texts[i] == null ? 0 : texts[i].length());
            // The end > start test skips empty pieces.
            if (typefaceStyles != null && i < typefaceStyles.length && end > start) {
                builder.setSpan(new StyleSpan(typefaceStyles[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        return builder;
    }

    public static SpannableStringBuilder buildSpannable(String[] texts, int[] colors, int[] sizesSp) {
        return buildSpans(texts, colors, sizesSp);
    }

    public static SpannableStringBuilder buildSpanText(String[] texts, int[] colors, int[] sizesSp) {
        return buildSpans(texts, colors, sizesSp);
    }

    /**
     * offsets[i] characters at the start of piece i keep the default style (null: none).
     */
    public static SpannableStringBuilder buildSpansWithOffsets(String[] texts, int[] colors, int[] sizesSp, int[] offsets) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i] == null ? "" : texts[i];
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // The unstyled prefix is clamped to the piece. For example, with start 5, a piece of 3
            // characters and offsets[i] of 10, from is min(8, 15) = 8, so no span is set; a
            // negative offset counts as 0.
            int from = Math.min(end, start + (offsets != null && i < offsets.length ? Math.max(0, offsets[i]) : 0));
            if (from < end) {
                if (colors != null && i < colors.length) {
                    builder.setSpan(new ForegroundColorSpan(colors[i]), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (sizesSp != null && i < sizesSp.length) {
                    // The true flag makes the size be read as sp rather than px.
                    builder.setSpan(new AbsoluteSizeSpan(sizesSp[i], true), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }
}
