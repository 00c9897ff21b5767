/*
 * Builds the consent sentence from string resources with both names filled in. It then attaches
 * the two clickable spans the caller passes in over the places where those names appear in the
 * sentence.
 */
package com.milelia.murdermystery.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;

/**
 * The consent sentence with the user agreement and the privacy policy as links.
 */
public class AgreementTextUtils {

    public static SpannableStringBuilder buildAgreementText(ClickableSpan userAgreement, ClickableSpan privacyPolicy) {
        YokaApplication app = YokaApplication.getInstance();
        String user = app.getString(R.string.core_user_agreement);
        String privacy = app.getString(R.string.core_privacy_policy);
        String text = app.getString(R.string.core_agreement_text, user, privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // indexOf finds the first occurrence of a name. If the sentence does not contain a name,
        // its link is skipped instead of failing.
        int userStart = text.indexOf(user);
        if (userStart >= 0) {
            builder.setSpan(userAgreement, userStart, userStart + user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int privacyStart = text.indexOf(privacy);
        if (privacyStart >= 0) {
            builder.setSpan(privacyPolicy, privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
