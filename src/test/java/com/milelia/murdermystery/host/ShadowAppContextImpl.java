package com.milelia.murdermystery.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host ordering: on a device the application is registered before anything asks it for
 * resources; Robolectric asks first. Until it is registered, the application context is the
 * application being created (the context's outer context).
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowAppContextImpl extends ShadowContextImpl {
    @RealObject private Context realObject;

    @Implementation
    protected Context getApplicationContext() {
        Context app = reflector(ContextImplReflector.class, realObject).getApplicationContext();
        return app != null ? app : reflector(ContextImplReflector.class, realObject).getOuterContext();
    }

    @ForType(className = "android.app.ContextImpl")
    interface ContextImplReflector {
        @Direct
        Context getApplicationContext();

        Context getOuterContext();
    }
}
