package com.calnelor.live2d;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The live2d renderer is a native library that the JVM cannot load: under Robolectric its bridge
 * skips System.loadLibrary, and its native calls do nothing (robolectric.properties instruments
 * com.calnelor for that).
 */
@Implements(value = JniBridgeJava.class, isInAndroidSdk = false)
public class ShadowJniBridgeJava {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
