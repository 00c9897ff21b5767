// Stand-in for the NewbieGuide library (not served): starts guides and remembers, per label and per script, which were shown.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;

public class NewbieGuide {

    private static final String PREFS = "NewbieGuide";
    private static final String ALL_SHOWED = "all_label_showed";
    private static final String LOCAL_GUIDE = "local_guide_";

    /**
     * The guide on screen, set while one shows.
     */
    public static Controller current;

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when the label's guide was shown, or every label was marked shown.
     */
    public static boolean hasShow(Context context, String label) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean(ALL_SHOWED, false) || prefs.getBoolean(label, false);
    }

    public static void setShowed(Context context, String label, boolean showed) {
        prefs(context).edit().putBoolean(label, showed).apply();
    }

    /**
     * Every guide counts as shown from now on.
     */
    public static void setAllLabelShowed(Context context) {
        prefs(context).edit().putBoolean(ALL_SHOWED, true).apply();
    }

    /**
     * Forgets every shown guide, so all show again.
     */
    public static void resetAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * Whether the guided play of a script is running.
     */
    public static boolean isLocalGuideStart(Context context, int scriptId) {
        return prefs(context).getBoolean(LOCAL_GUIDE + scriptId, false);
    }

    public static void setLocalGuideStart(Context context, boolean start, int scriptId) {
        prefs(context).edit().putBoolean(LOCAL_GUIDE + scriptId, start).apply();
    }
}
