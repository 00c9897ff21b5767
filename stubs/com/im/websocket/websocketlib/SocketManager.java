// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.NetworkInfo;

/** Holds the app's one current client; a regained network reconnects it. */
public final class SocketManager {
    private static volatile SocketClient current;
    private static BroadcastReceiver networkReceiver;

    private SocketManager() {
    }

    /** Makes a client from the options and makes it the current one (the old one is closed). */
    public static synchronized SocketClient createClient(SocketOptions options) {
        if (current != null) {
            current.release();
        }
        current = new SocketClient(options);
        return current;
    }

    public static SocketClient init(SocketOptions options) {
        return createClient(options);
    }

    public static SocketClient getDefault() {
        return current;
    }

    public static SocketClient getInstance() {
        return current;
    }

    public static SocketClient getClient() {
        return current;
    }

    /** Listens for the network coming back, to reconnect the current client. */
    public static synchronized void initialize(Context context) {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                SocketClient client = current;
                if (info != null && info.isConnected() && client != null && !client.isConnected()) {
                    client.connect();
                }
            }
        };
        context.getApplicationContext().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerContext(Context context) {
        initialize(context);
    }
}
