// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;
import com.im.websocket.websocketlib.response.ErrorResponse;
import com.im.websocket.websocketlib.response.ResponseFactory;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * One websocket connection. Callbacks reach the listeners on the main thread. A drop not asked
 * for is followed by a reconnect while auto-reconnect is on and the count allows it.
 */
public class SocketClient {
    /** Error code: the socket failed while sending. */
    public static final int ERROR_SEND_FAILED = 0;
    /** Error code: sending with no open connection. */
    public static final int ERROR_NOT_CONNECTED = 2;

    private static final String TAG = "WebSocketLib";
    private final SocketOptions options;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final MessageDispatcher dispatcher;
    private final ResponseDelivery delivery = new Delivery();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile boolean closedByUser;
    private int reconnects;

    public SocketClient(SocketOptions options) {
        this.options = options;
        this.dispatcher = options.getDispatcher() != null ? options.getDispatcher() : new MessageDispatcher() { };
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(options.getConnectTimeout(), TimeUnit.MILLISECONDS);
        if (options.isHeartbeatEnabled()) {
            builder.pingInterval(30, TimeUnit.SECONDS);
        }
        client = builder.build();
    }

    public SocketOptions getOptions() {
        return options;
    }

    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        closedByUser = false;
        log("connect " + options.getUrl());
        webSocket = client.newWebSocket(new Request.Builder().url(options.getUrl()).build(), new Callback());
    }

    public void start() {
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addSocketListener(SocketListener listener) {
        addListener(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public void send(String text) {
        WebSocket ws = webSocket;
        if (ws == null || !connected) {
            sendError(ERROR_NOT_CONNECTED, null);
        } else if (!ws.send(text)) {
            sendError(ERROR_SEND_FAILED, null);
        }
    }

    public void send(byte[] bytes) {
        WebSocket ws = webSocket;
        if (ws == null || !connected) {
            sendError(ERROR_NOT_CONNECTED, null);
        } else if (!ws.send(ByteString.of(bytes))) {
            sendError(ERROR_SEND_FAILED, null);
        }
    }

    public void send(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        send(bytes);
    }

    /** Closes the connection; no reconnect follows. */
    public synchronized void disconnect() {
        closedByUser = true;
        WebSocket ws = webSocket;
        webSocket = null;
        if (ws != null) {
            ws.close(1000, "disconnect");
        }
        if (connected) {
            connected = false;
            main.post(() -> {
                for (SocketListener l : listeners) {
                    l.onDisconnect();
                }
            });
        }
    }

    public void close() {
        disconnect();
    }

    /** Closes the connection and forgets every listener. */
    public void release() {
        disconnect();
        listeners.clear();
    }

    private void sendError(int code, Throwable cause) {
        ErrorResponse error = ResponseFactory.createErrorResponse();
        error.setErrorCode(code);
        error.setCause(cause);
        main.post(() -> dispatcher.handleError(error, delivery));
    }

    private void log(String msg) {
        if (options.isLogEnabled()) {
            Log.d(TAG, msg);
        }
    }

    private synchronized void scheduleReconnect() {
        if (closedByUser || !options.isAutoReconnect()) {
            return;
        }
        if (options.getReconnectCount() > 0 && reconnects >= options.getReconnectCount()) {
            return;
        }
        reconnects++;
        main.postDelayed(() -> {
            if (!closedByUser) {
                connect();
            }
        }, options.getReconnectInterval() * 1000L);
    }

    private final class Callback extends okhttp3.WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            // connect() keeps ws under the lock: an open quicker than that waits for it
            synchronized (SocketClient.this) {
                if (ws != webSocket) {
                    return;
                }
                connected = true;
                reconnects = 0;
            }
            log("connected");
            main.post(() -> {
                for (SocketListener l : listeners) {
                    l.onConnected();
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            main.post(() -> dispatcher.handleMessage(text, delivery));
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes.toByteArray());
            main.post(() -> dispatcher.handleMessage(buffer, delivery));
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            lost(ws, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            lost(ws, t);
        }

        private void lost(WebSocket ws, Throwable t) {
            boolean wasConnected;
            synchronized (SocketClient.this) {
                if (ws != webSocket) {
                    return;
                }
                webSocket = null;
                wasConnected = connected;
                connected = false;
            }
            log("lost " + t);
            main.post(() -> {
                for (SocketListener l : listeners) {
                    if (wasConnected) {
                        l.onDisconnect();
                    } else {
                        l.onConnectFailed(t != null ? t : new java.io.IOException("closed"));
                    }
                }
            });
            scheduleReconnect();
        }
    }

    private final class Delivery implements ResponseDelivery {
        @Override
        public <T> void onMessage(String message, T data) {
            for (SocketListener l : listeners) {
                l.onMessage(message, data);
            }
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {
            for (SocketListener l : listeners) {
                l.onMessage(bytes.duplicate(), data);
            }
        }

        @Override
        public void onSendDataError(ErrorResponse error) {
            for (SocketListener l : listeners) {
                l.onSendDataError(error);
            }
        }
    }
}
