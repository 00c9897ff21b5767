package com.milelia.murdermystery.host;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Host ordering: on a device the process creates the manifest's content providers (the
 * libraries' init providers among them) before the application's onCreate; Robolectric creates
 * them only when asked for. This creates them first, as the device does.
 */
@Implements(Instrumentation.class)
public class ShadowAppInstrumentation extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers)
            ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(app, info);
        app.onCreate();
    }
}
