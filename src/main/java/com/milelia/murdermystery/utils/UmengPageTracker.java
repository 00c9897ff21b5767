/*
 * Reports page start and end events to the Umeng analytics agent and the app log, using each
 * page's simple class name. Activity reports are skipped for FragmentActivity subclasses and, on
 * API 26 and later, for activities whose framework FragmentManager holds any fragments. Fragment
 * reports are skipped for child fragments, so only top-level fragments are counted. Start and end
 * follow the same rules, so every reported start has a matching name at its end.
 */
package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.milelia.murdermystery.support.log.LogUtil;

public final class UmengPageTracker {
    public static void reportActivityPageEnd(Activity activity) {
        if (activity == null) {
            return;
        }
        // Activities of this type are never reported by this method, whatever fragments they hold.
        if (activity instanceof FragmentActivity) {
            return;
        }
        // android.app.FragmentManager.getFragments() exists only from API 26, so older devices
        // skip this check and always report.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FragmentManager m = activity.getFragmentManager();
            if (m != null && m.getFragments().size() > 0) {
                return;
            }
        }
        reportPageEnd(activity, activity.getClass().getSimpleName());
    }

    /**
     * Only the page name reaches the analytics call.
     */
    public static void reportPageEnd(Activity activity, String pageName) {
        reportPageEndName(pageName);
    }

    public static void reportFragmentPageEnd(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Nested fragments are not reported, so a page counts once even when it hosts children.
        if (fragment.getParentFragment() != null) {
            return;
        }
        reportPageEndName(fragment.getClass().getSimpleName());
    }

    public static void reportPageEndName(String pageName) {
        LogUtil.log("UMLog:onPageEnd", pageName);
        // The name passed here must equal the one given to onPageStart for the two events to pair
        // up.
        MobclickAgent.onPageEnd(pageName);
    }

    public static void reportActivityPageStart(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            return;
        }
        // Same gate as the end report, so a skipped start is never followed by an unmatched end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FragmentManager m = activity.getFragmentManager();
            if (m != null && m.getFragments().size() > 0) {
                return;
            }
        }
        reportPageStart(activity, activity.getClass().getSimpleName());
    }

    public static void reportPageStart(Activity activity, String pageName) {
        reportPageStartName(pageName);
    }

    public static void reportFragmentPageStart(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getParentFragment() != null) {
            return;
        }
        reportPageStartName(fragment.getClass().getSimpleName());
    }

    public static void reportPageStartName(String pageName) {
        LogUtil.log("UMLog:onPageStart", pageName);
        MobclickAgent.onPageStart(pageName);
    }
}
