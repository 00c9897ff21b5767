/*
 * Posts system notifications that open MainActivity with a "jump_page_type" extra. Each public
 * send method returns early when Constants.sFlagOne is true. Otherwise it hands postNotification
 * the app name as title, its text and a PendingIntent from buildLaunchIntent, where the page type
 * and request code are the same number. postNotification builds the notification, creates the
 * channel on Android 8 and later, picks the small icon by API level and posts it under a random
 * id.
 */
package com.milelia.murdermystery.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.module.room.model.PushInviteJoinRoomModel;

import java.util.Random;
import com.blankj.utilcode.util.StringUtils;

public class NotificationHelper {
    /**
     * 点通知后进入主页,同时进行跳转
     *
     * @param jumpPageType 跳转编码
     */
    public static PendingIntent buildLaunchIntent(Context context, int jumpPageType, int requestCode) {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        // This replaces ACTION_MAIN. Intent equality compares the action, so a time-based action
        // makes each PendingIntent distinct even when two notifications share a request code; each
        // carries its own extra.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        notificationIntent.putExtra("jump_page_type", jumpPageType);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(context, MainActivity.class);
        notificationIntent.setComponent(cn);
        // FLAG_ONE_SHOT lets the intent fire only once; FLAG_IMMUTABLE is added only from API 23,
        // where the constant exists.
        return PendingIntent.getActivity(context, requestCode, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }


    public static void sendNotice(Context context, String msg) {
        if (Constants.sFlagOne) {
            return;
        }
        // Page type 2 is sent with request code 2; every sender below pairs equal values the same
        // way.
        postNotification(context, context.getString(R.string.app_name), msg, buildLaunchIntent(context, 2, 2));
    }

    public static void sendNoticeType3(Context context, String msg) {
        if (Constants.sFlagOne) {
            return;
        }
        postNotification(context, context.getString(R.string.app_name), msg, buildLaunchIntent(context, 3, 3));
    }

    public static void sendInviteNotice(Context context, PushInviteJoinRoomModel invite) {
        if (Constants.sFlagOne) {
            return;
        }
        // invite.data, its user and its script must be non-null; the format string takes the
        // nickname first and the script name second.
        postNotification(context, context.getString(R.string.app_name), StringUtils.getString(R.string.format_notify_invite_game, invite.data.user.nickname, invite.data.script.name),
                buildLaunchIntent(context, 1, 1));
    }

    public static void sendInviteNoticeWithNames(Context context, String nickName, String scriptName) {
        if (Constants.sFlagOne) {
            return;
        }
        // Shows the same invite text as sendInviteNotice but opens page type 5, taking the names
        // directly instead of from a push model.
        postNotification(context, context.getString(R.string.app_name), StringUtils.getString(R.string.format_notify_invite_game, nickName, scriptName),
                buildLaunchIntent(context, 5, 5));
    }


    public static void sendNotice101(Context context, String msg) {
        if (Constants.sFlagOne) {
            return;
        }
        postNotification(context, context.getString(R.string.app_name), msg, buildLaunchIntent(context, 101, 101));
    }

    public static void sendNotice102(Context context, String msg) {
        if (Constants.sFlagOne) {
            return;
        }
        postNotification(context, context.getString(R.string.app_name), msg, buildLaunchIntent(context, 102, 102));
    }

    public static void sendNotice4(Context context, String msg) {
        if (Constants.sFlagOne) {
            return;
        }
        postNotification(context, context.getString(R.string.app_name), msg, buildLaunchIntent(context, 4, 4));
    }

    public static void sendNotice1000(Context context, String msg) {
        if (Constants.sFlagOne) {
            return;
        }
        postNotification(context, context.getString(R.string.app_name), msg, buildLaunchIntent(context, 1000, 1000));
    }

    private static void postNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        Random r = new Random();
        // nid is in 0 to 543253, so the id posted below stays at most 5432530, well within int
        // range; posting with an id that is already shown replaces that notification.
        int nid = r.nextInt(543254);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ every notification is posted to the one channel "murdermystery".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "murdermystery");
        builder.setContentTitle(title).
                setContentText(content).
                setContentIntent(pendingIntent).
                setTicker("").
                setPriority(Notification.PRIORITY_DEFAULT).
                setAutoCancel(true).
                setOngoing(false).
                setDefaults(Notification.DEFAULT_VIBRATE);
        // Creating a channel whose id already exists keeps that channel's user-set options, so
        // calling this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "murdermystery";
            // From API 26 the channel's IMPORTANCE_HIGH decides how the notification alerts; the
            // setPriority call above applies only on older versions.
            NotificationChannel channel = new NotificationChannel("murdermystery", name, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId("murdermystery");
            }
        }

        // From Lollipop the status bar draws the small icon from its alpha only, hence a dedicated
        // notification drawable; older versions use the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_notification);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        if (notificationManager != null) {
            // Example: a draw of 1234 posts under id 12340.
            notificationManager.notify(nid * 10, builder.build());
        }
    }
}
