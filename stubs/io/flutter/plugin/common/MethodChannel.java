// Stand-in for a Flutter method channel: native handlers register on the messenger; calls to Dart are recorded, as no Dart side runs here.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;
    private final List<MethodCall> sentToDart = new ArrayList<>();

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /**
     * Unlike Flutter's MethodChannel, which encodes the call and sends it through the messenger,
     * this only records it and calls notImplemented on any callback at once.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        synchronized (sentToDart) {
            sentToDart.add(new MethodCall(method, arguments));
        }
        if (callback != null) {
            callback.notImplemented();
        }
    }

    public List<MethodCall> sentToDart() {
        synchronized (sentToDart) {
            return new ArrayList<>(sentToDart);
        }
    }
}
