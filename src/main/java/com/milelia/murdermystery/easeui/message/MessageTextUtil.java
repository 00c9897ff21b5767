package com.milelia.murdermystery.easeui.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;

public class MessageTextUtil {

    /**
     * The text as a Spannable in which web addresses are links.
     */
    public static Spannable getSpannableText(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
