package com.calnelor.ykfacesdk.utils;

/**
 * Declares native init, deinit and per-name begin, end, fps and time methods. All of their work
 * happens in native code.
 */
public class FpsCounter {
    public native int init();
    public native int deinit();
    public native int begin(String name);
    public native int end(String name);
    public native double getFps(String name);
    public native double getTime(String name);
}
