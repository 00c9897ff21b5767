package com.milelia.murdermystery.easeui.helper;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.hyphenate.chat.EMMessage;
import com.milelia.murdermystery.easeui.EaseManager;
import com.milelia.murdermystery.easeui.message.MessageDigestUtil;
import com.milelia.murdermystery.utils.NotificationHelper;

/**
 * Tells the user of a new chat message: a system notification (tapping it opens the Messages
 * tab) while no chat screen is in front, else the notification sound. Within one burst of
 * messages only the first alerts.
 */
public class Notifier {
    static final long MIN_INTERVAL_MS = 1000;

    private final Context appContext;
    private long lastNotifyTime;

    public Notifier(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public synchronized void onNewMessage(EMMessage message) {
        EaseManager manager = EaseManager.getInstance();
        EaseManager.MessagePolicy policy = manager.getMessagePolicy();
        if (policy != null && !policy.shouldShowNotification(message)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < MIN_INTERVAL_MS) {
            return;
        }
        lastNotifyTime = now;
        if (!manager.hasActivities()) {
            NotificationHelper.sendNotice(appContext, MessageDigestUtil.getMessageDigest(message, appContext));
        } else if (policy == null || policy.shouldPlaySound(message)) {
            Ringtone ringtone = RingtoneManager.getRingtone(appContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
