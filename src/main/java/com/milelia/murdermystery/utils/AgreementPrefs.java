package com.milelia.murdermystery.utils;

import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

/**
 * Whether the user ticked the agreement box on the phone login screen.
 */
public class AgreementPrefs {
    public static boolean isAgreed() {
        return AppConfigPreferences.getInstance().getBoolean(AppConfigPreferences.KEY_AGREE_ONE_KEY_STATEMENT, false);
    }

    public static void setAgreed(boolean agreed) {
        AppConfigPreferences.getInstance().setBoolean(AppConfigPreferences.KEY_AGREE_ONE_KEY_STATEMENT, agreed);
    }
}
