// Stand-in for NewbieGuide's entry (not served), with the obfuscated names callers use: j = with,
// e = the last builder; a/h read and write a label's "shown" flag, f marks every label shown,
// g forgets them all, d/i read and write a script's local-guide flag.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.core.Builder;

public class b {
    private static final String PREFS = "NewbieGuide";
    private static final String ALL_SHOWN = "all_labels_shown";
    private static final String LOCAL_GUIDE = "local_guide_";

    public static Builder e;

    private b() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Builder j(Activity activity) {
        e = new Builder(activity);
        return e;
    }

    /** Whether the label's guide was shown already. */
    public static boolean a(Context context, String label) {
        return prefs(context).getBoolean(ALL_SHOWN, false) || prefs(context).getBoolean(label, false);
    }

    public static void h(Context context, String label, boolean shown) {
        prefs(context).edit().putBoolean(label, shown).apply();
    }

    public static void f(Context context) {
        prefs(context).edit().putBoolean(ALL_SHOWN, true).apply();
    }

    public static void g(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static boolean d(Context context, int scriptId) {
        return prefs(context).getBoolean(LOCAL_GUIDE + scriptId, false);
    }

    public static void i(Context context, boolean started, int scriptId) {
        prefs(context).edit().putBoolean(LOCAL_GUIDE + scriptId, started).apply();
    }
}
