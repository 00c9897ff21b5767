package com.milelia.murdermystery.host;

import com.calnelor.live2d.JniBridgeJava;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The live2d renderer is a native library (libLive2DSDK, not rebuilt) that the JVM cannot load:
 * under the host its bridge skips System.loadLibrary, and its native calls do nothing
 * (robolectric.properties instruments com.calnelor.live2d for that).
 */
@Implements(value = JniBridgeJava.class, isInAndroidSdk = false)
public class ShadowJniBridgeJava {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
