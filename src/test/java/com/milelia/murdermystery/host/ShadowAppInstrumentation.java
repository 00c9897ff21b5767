package com.milelia.murdermystery.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Host ordering: on a device the process creates the manifest's content providers (the
 * libraries' init providers among them) before the application's onCreate; Robolectric creates
 * them only when asked for. This creates them first, as the device does. The host's device is
 * online: its connected network has the internet capability, as a connected network on a device
 * has (Robolectric's reports a connected network with none), and the normal permissions the
 * manifest asks for are granted, as a device grants them at install.
 */
@Implements(Instrumentation.class)
public class ShadowAppInstrumentation extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.VIBRATE, Manifest.permission.FOREGROUND_SERVICE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers)
            ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(app, info);
        app.onCreate();
    }
}
