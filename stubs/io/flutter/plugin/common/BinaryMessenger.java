// Stand-in for the Flutter engine's message channel to Dart (the Flutter engine is not available here).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Where method-call handlers of a named channel are registered. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
