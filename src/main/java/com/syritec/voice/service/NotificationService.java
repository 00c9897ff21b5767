/*
 * Runs as a foreground service by posting an ongoing notification that opens VoiceRoomActivity
 * when tapped. Each start command that carries an intent posts the notification again with id 1,
 * while a restart without an intent stops the service instead. onDestroy cancels every
 * notification this app has shown.
 */
package com.syritec.voice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.syritec.common.utils.DeviceInfo;
import com.syritec.voice.R;
import com.syritec.voice.view.VoiceRoomActivity;

public class NotificationService extends Service {
    private static final String TAG = "NotificationService";

    private int startTextId = R.string.notification_voice_room_start;
    private NotificationManager notificationManager;

    private void startForegroundNotification(Intent intent) {
        //显示 Notification
        Intent notificationIntent = new Intent(this, VoiceRoomActivity.class);
        // Request code 0 with the same intent gives the same PendingIntent each time;
        // FLAG_IMMUTABLE is set from M on, and Android S and later require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder builder = new Notification.Builder(this)
                .setTicker(DeviceInfo.getAppLabel())
                .setSmallIcon(R.mipmap.ic_voice_room_default)
                .setContentTitle(DeviceInfo.getAppLabel() + getString(R.string.is_playing))
                .setContentIntent(pendingIntent)
                .setContentText(getString(R.string.is_operating));

        // From O on a notification needs a channel. IMPORTANCE_MIN with no lights, no badge and
        // hidden lock-screen content keeps it as quiet as possible, and creating an existing
        // channel id again on later starts does not reset its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ONE_ID", "CHANNEL_ONE_ID", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("CHANNEL_ONE_ID");
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Each start command reuses id 1, so later calls update the one notification rather than
        // adding another.
        startForeground(1, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            //服务自动重启时是没有intent的，返回START_NOT_STICKY表示即使服务强制终止，也不会自动重启
            stopSelf();
            return START_NOT_STICKY;
        }
        this.startForegroundNotification(intent);
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // arrives with a null intent, which the branch above turns into a stop.
        return START_STICKY;
    }
}
