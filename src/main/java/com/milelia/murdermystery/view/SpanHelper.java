/*
 * Finds topics and mentions in text and builds SpannableStringBuilder copies whose matched
 * substrings are drawn in a chosen color without underline, and can be made clickable. Every
 * highlight method quotes its search terms so they match literally, scans the plain string form of
 * the text and attaches a TextLinkSpan to each match. Clickable spans pass the raw keyword to an
 * OnSpanClickListener.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.milelia.murdermystery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanHelper {
    // 匹配话题
    private static final String TOPIC_REGEX = "#([^#]+?)#";

    private ArrayList<ForegroundColorSpan> colorSpans;

    private ArrayList<String> topicList;

    private SpanHelper() {
        colorSpans = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    // 把#ffff#形式的话题（含#）提取出来
    public static ArrayList<String> extractTopics(String text) {
        Pattern pattern = Pattern.compile(TOPIC_REGEX);
        Matcher matcher = pattern.matcher(text);
        ArrayList<String> topics = new ArrayList<>();

        while (matcher.find()) {
            String topic = matcher.group();
            topics.add(topic);
        }

        return topics;
    }

    // 把@ffff里面的名字提取出来，过滤掉:
    public static List<String> extractMentions(String text) {
        List<String> result = new ArrayList<>();
        // Null or empty text returns an empty list.
        if (!TextUtils.isEmpty(text)) {
            // A name needs at least two characters and stops at whitespace, @, #, or an ASCII or
            // full-width colon. For example, "hi @Tom: ok @A" yields only "Tom", because "@A" is
            // too short.
            Pattern pattern = Pattern.compile("@[^\\s@#:：][^\\s@#:：][^\\s@#:：]*");
            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                String mention = matcher.group();
                result.add(mention.substring(1, mention.length()));
            }
        }
        return result;
    }

    public static SpannableStringBuilder highlightText(Context context, @NonNull CharSequence text, String search) {
        // Concatenating with "" turns a null search into the literal text "null".
        String pattern = Pattern.quote(search + "");

        String s = text.toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        // Removes spans copied from the input, so the result carries only the highlight spans.
        spannable.clearSpans();

        Matcher m = Pattern.compile(pattern).matcher(s);

        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // These spans have no listener, so tapping a highlight does nothing.
            spannable.setSpan(new TextLinkSpan(context.getResources().getColor(R.color.main_text_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Works like highlightText but uses a color passed by the caller instead of the
     * main_text_color resource.
     */
    public static SpannableStringBuilder highlightTextWithColor(Context context, @NonNull CharSequence text, String search, int color) {
        String pattern = Pattern.quote(search + "");

        String s = text.toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        spannable.clearSpans();

        Matcher m = Pattern.compile(pattern).matcher(s);

        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannable.setSpan(new TextLinkSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    //参数分别是content的总内容，提出来的keyword，高亮的颜色，点击回调
    public static SpannableStringBuilder applyClickableSpans(Context context, CharSequence content, List<String> keywordList, int color, OnSpanClickListener listener) {
        // Matching runs over this plain copy. Span positions still line up with the builder
        // because the only edit, a trailing space, is appended after them.
        String result = content.toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        // Keywords are handled in list order and empty or null ones are skipped. Overlapping
        // matches from different keywords each get their own span.
        for (String key : keywordList) {
            if (!TextUtils.isEmpty(key)) {
                // Quoting makes regex characters match literally. The listener receives the raw
                // keyword, not this quoted form.
                String keyword = Pattern.quote("" + key);

                Pattern pattern = Pattern.compile(keyword);
                Matcher matcher = pattern.matcher(result);

                while (matcher.find()){
                    int index = matcher.start();
                    int endIndex = matcher.end();
                    if (index >= 0) {
                        TextLinkSpan link = new TextLinkSpan(listener, key, color);
                        spannable.setSpan(link, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // When a match ends one character before the end, a space is appended. For
                        // content of length 5 and a match ending at 4, the result grows to length
                        // 6.
                        if (endIndex == spannable.length() - 1) {
                            spannable.append(" ");
                        }
                    }
                }
            }
        }

        return spannable;
    }

    /**
     * Works like applyClickableSpans but uses the main_text_color resource as the color.
     */
    public static SpannableStringBuilder applyClickableSpansDefaultColor(Context context, CharSequence content, List<String> keywordList, OnSpanClickListener listener) {
        String result = content.toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        for (String key : keywordList) {
            if (!TextUtils.isEmpty(key)) {
                String keyword = Pattern.quote("" + key);

                Pattern pattern = Pattern.compile(keyword);
                Matcher matcher = pattern.matcher(result);

                while (matcher.find()) {
                    int index = matcher.start();
                    int endIndex = matcher.end();
                    if (index >= 0) {
                        TextLinkSpan link = new TextLinkSpan(listener, key, context.getResources().getColor(R.color.main_text_color));
                        spannable.setSpan(link, index,endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (endIndex == spannable.length() - 1) {
                            spannable.append(" ");
                        }
                    }
                }
            }
        }

        return spannable;
    }

    /**
     * Works like applyClickableSpans but uses the platform blue color.
     */
    public static SpannableStringBuilder applyBlueClickableSpans(Context context, CharSequence content, List<String> keywordList, OnSpanClickListener listener) {
        String result = content.toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        for (String key : keywordList) {
            if (!TextUtils.isEmpty(key)) {
                String keyword = Pattern.quote("" + key);

                Pattern pattern = Pattern.compile(keyword);
                Matcher matcher = pattern.matcher(result);

                while (matcher.find()){
                    int index = matcher.start();
                    int endIndex = matcher.end();
                    if (index >= 0) {
                        TextLinkSpan link = new TextLinkSpan(listener, key, Color.BLUE);
                        spannable.setSpan(link, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (endIndex == spannable.length() - 1) {
                            spannable.append(" ");
                        }
                    }
                }
            }
        }

        return spannable;
    }

    /**
     * Receives the raw keyword of the span that was clicked.
     */
    public interface OnSpanClickListener {
        void onSpanClick(String s);
    }

    /**
     * Draws its range in the stored color without underline. When clicked, it passes its stored
     * keyword to the listener if one is set.
     */
    public static class TextLinkSpan extends ClickableSpan {
        OnSpanClickListener listener;
        String text;
        int color;

        public TextLinkSpan(OnSpanClickListener listener, String text, int color) {
            this.listener = listener;
            this.text = text;
            this.color = color;
        }

        /**
         * Leaves listener and text null, so a listener added later through setListener receives
         * null on click.
         */
        public TextLinkSpan(int color) {
            this.color = color;
        }

        public void setListener(OnSpanClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSpanClick(text);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
