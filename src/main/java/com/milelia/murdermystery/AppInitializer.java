/*
 * Sets up the login SDK and Adjust attribution at app start, and on a first install logs an
 * install event to Adjust, Firebase Analytics and the Facebook app-events logger. Adjust gets
 * resume and pause signals from an activity lifecycle callback registered on the application. A
 * separate helper forces the Japanese locale and a font scale of 1.0 onto a Resources object.
 * trackLevelReached stores the player's level in UserInfoPreferences under "user_level" and sends
 * a milestone event to the same three services when the level changes.
 */
package com.milelia.murdermystery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syritec.common.utils.ApiUrls;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

import java.util.Arrays;
import java.util.Locale;

import sdk.login.core.LoginSdk;
import com.blankj.utilcode.util.AppUtils;

/**
 * 应用初始化工具类，负责处理各种初始化逻辑
 */
public class AppInitializer {

    /**
     * 初始化sdk
     */
    public static void initialize(YokaApplication application) {
        // The login SDK is set up first, then Adjust is configured so that it exists before the
        // install event below is tracked.
        initSdk();
        initAdjust(application);
        if (application.isFirstInstall()) {
            // All three install calls share one try block, so if an earlier call throws, the later
            // ones are skipped for that launch.
            try {
                //第一次安装的广告埋点
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_INSTALL"));
                FirebaseAnalytics.getInstance(application).logEvent("install", null);

                AppEventsLogger.newLogger(application).logEvent("install");
            } catch (Exception exception) {
                // Debug builds also show the exception message as a toast; in every build the
                // error is only logged and startup continues.
                if (ApiUrls.IS_DEBUG) ToastUtils.show(exception.getMessage());
                exception.printStackTrace();
            }

        }
        
    }

    private static void initAdjust(YokaApplication application) {
        // The debug flag picks both the sandbox environment and WARN logging; otherwise the
        // production environment is used and Adjust logs are suppressed.
        String environment = ApiUrls.IS_DEBUG ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(application, "ADJUST_APP_TOKEN", environment);

        if (ApiUrls.IS_DEBUG) {
            config.setLogLevel(LogLevel.WARN);
        } else {
            config.setLogLevel(LogLevel.SUPRESS);
        }

        Adjust.onCreate(config);

        // The callback forwards each activity resume and pause to Adjust; the other lifecycle
        // callbacks do nothing.
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    // Lifecycle callbacks class
    private static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(@NonNull Activity activity) {}

        @Override
        public void onActivityStopped(@NonNull Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}
    }

    /**
     * 应用日语区域设置
     */
    public static void applyJapaneseLocale(Context context, Resources resources) {
        // The resources' own Configuration object is edited in place, then pushed back only if a
        // change was made.
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        boolean needUpdate = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = configuration.getLocales().get(0);
            // Locales are compared by reference, so a distinct Locale object equal to Japan still
            // counts as a change and is rewritten.
            if (locale != Locale.JAPAN) {
                needUpdate = true;
                context.getApplicationContext().createConfigurationContext(configuration);
                configuration.setLocales(new LocaleList(Locale.JAPAN));
            }
        } else {
            Locale locale = configuration.locale;
            if (locale != Locale.JAPAN) {
                needUpdate = true;
                configuration.locale = Locale.JAPAN;
            }
        }
        // Any font scale other than 1.0 is reset, so the system text-size setting does not scale
        // text. For example, 1.3 becomes 1.0 and triggers the update.
        if (configuration.fontScale != 1.0f) {
            needUpdate = true;
            configuration.fontScale = 1.0f;
        }

        if (needUpdate) {
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    private static void initSdk() {
        LoginSdk.getInstance().init("0", "自然注册", "4", AppUtils.getAppPackageName(), "SDK_APP_KEY", "AgsHEw8E", "http://sdk.example/sdk.php/");
        // Login is not forced.
        LoginSdk.getInstance().setForceLogin(false);

    }

    // 定义需要追踪的特殊等级
    private static final Integer[] LEVEL_MILESTONES = {60, 50, 40, 30, 20, 10, 5, 2};

    public static void trackLevelReached(int level) {
        // The previous level defaults to 0 when none is stored. The new level is saved before the
        // comparison, so calling again with the same level returns without sending events.
        long oldLevel = UserInfoPreferences.getInstance().getInt("user_level", 0);
        UserInfoPreferences.getInstance().setInt("user_level", level);
        
        // 如果等级未变，直接返回
        if (oldLevel == level) {
            return;
        }

        YokaApplication application = YokaApplication.getInstance();
        // 检查是否为特殊等级
        if (!Arrays.asList(LEVEL_MILESTONES).contains(level)) {
            // 查找第一个大于旧等级且小于新等级的特殊等级
            for (Integer milestone : LEVEL_MILESTONES) {
                // The milestones are checked from highest to lowest, so the first match is the
                // highest milestone strictly between the old and new levels. For example, old 3
                // and new 12 skips 60 through 20, matches 10 and sends Lv10, while 5 is never
                // reported. With no milestone in that range, level is unchanged and no switch case
                // matches.
                if (oldLevel < milestone && level > milestone) {
                    level = milestone;
                    break;
                }
            }
        }

        // A new level that is itself a milestone is reported even when the level went down. For
        // example, going from 30 to 20 sends Lv20.
        switch (level) {
            case 2:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV2"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv2", null);
                AppEventsLogger.newLogger(application).logEvent("Lv2");
                break;
                case 5:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV5"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv5", null);
                AppEventsLogger.newLogger(application).logEvent("Lv5");
                break;
            case 10:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV10"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv10", null);
                AppEventsLogger.newLogger(application).logEvent("Lv10");
                break;
            case 20:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV20"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv20", null);
                AppEventsLogger.newLogger(application).logEvent("Lv20");
                break;
            case 30:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV30"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv30", null);
                AppEventsLogger.newLogger(application).logEvent("Lv30");
                break;
            case 40:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV40"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv40", null);
                AppEventsLogger.newLogger(application).logEvent("Lv40");
                break;
            case 50:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV50"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv50", null);
                AppEventsLogger.newLogger(application).logEvent("Lv50");
                break;
            // With old 55 and new 70, the search stops at 60, so Lv60 is sent. Once the old level
            // is 60 or more, no higher level sends anything.
            case 60:
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_LV60"));
                FirebaseAnalytics.getInstance(application).logEvent("Lv60", null);
                AppEventsLogger.newLogger(application).logEvent("Lv60");
                break;
        }
    }
}
