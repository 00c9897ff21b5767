package com.calmevia.paysdk.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns a string resource that carries simple HTML markup into styled text.
 */
public class TextHelper {

    public static Spanned normalize(String text) {
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }
}
