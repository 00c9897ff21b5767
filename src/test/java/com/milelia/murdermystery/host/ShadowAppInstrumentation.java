package com.milelia.murdermystery.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Host ordering: on a device the process creates the manifest's content providers (the
 * libraries' init providers among them) before the application's onCreate; Robolectric creates
 * them only when asked for. This creates them first, as the device does. The host's device is
 * online: its connected network has the internet capability, as a connected network on a device
 * has (Robolectric's reports a connected network with none), and the normal permissions the
 * manifest asks for are granted, as a device grants them at install. It has a phone's memory (4 GB,
 * half of it free; Robolectric's reports none free), and a binding to a service that nothing on
 * the device answers (Google Play services' advertising id, for one) fails, as on a device without
 * it (Robolectric's reports success and connects no service). Its media player plays what it is
 * given (see ShadowAppMediaRecorder).
 */
@Implements(Instrumentation.class)
public class ShadowAppInstrumentation extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.VIBRATE, Manifest.permission.FOREGROUND_SERVICE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        memory.threshold = 256L << 20;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowMediaPlayer.setMediaInfoProvider(ShadowAppMediaRecorder::media);
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers)
            ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(app, info);
        app.onCreate();
    }

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        return answered(intent) && super.bindService(intent, connection, flags);
    }

    @Override
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
        return answered(intent) && super.bindService(intent, flags, executor, connection);
    }

    /** A service of the device answers (the package manager finds it), or one given to Robolectric for this intent. */
    private boolean answered(Intent intent) {
        Map<Intent.FilterComparison, ?> given = ReflectionHelpers.getField(this, "serviceConnectionDataForIntent");
        return given.containsKey(new Intent.FilterComparison(intent))
                || RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) != null;
    }
}
