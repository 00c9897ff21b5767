// Stand-in for Umeng analytics: nothing is uploaded; page and session events are kept in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static String profileId;
    private static final List<String> events = new ArrayList<>();

    public static synchronized void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onPageStart(String pageName) {
        // Page starts and ends are logged only in the two manual modes, so under the default AUTO
        // mode nothing is kept; the Umeng SDK's AUTO mode collects Activity pages by itself, which
        // this stub never does.
        if (pageMode == PageMode.MANUAL || pageMode == PageMode.LEGACY_MANUAL) {
            events.add("pageStart:" + pageName);
        }
    }

    public static synchronized void onPageEnd(String pageName) {
        if (pageMode == PageMode.MANUAL || pageMode == PageMode.LEGACY_MANUAL) {
            events.add("pageEnd:" + pageName);
        }
    }

    public static synchronized void onResume(Context context) {
        events.add("resume:" + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        events.add("pause:" + context.getClass().getSimpleName());
    }

    public static synchronized void onProfileSignIn(String id) {
        profileId = id;
        events.add("signIn:" + id);
    }

    public static synchronized void onProfileSignOff() {
        profileId = null;
        events.add("signOff");
    }

    /** Called before the process is killed; the stand-in drops what it holds. */
    public static synchronized void onKillProcess(Context context) {
        events.clear();
    }
}
