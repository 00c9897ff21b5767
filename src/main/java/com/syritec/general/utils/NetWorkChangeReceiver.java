/*
 * Turns each connectivity broadcast into one callback: network lost, Wi-Fi connected or mobile
 * connected, judged from the active network at the moment the broadcast arrives. Callers may
 * supply either listener interface. The second constructor wraps an OnNetworkChangeListener in a
 * Listener, so onReceive only ever talks to Listener. Intents with any action other than
 * CONNECTIVITY_ACTION are ignored.
 */
package com.syritec.general.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Receiver of connectivity changes that tells which network came up, or that none is left. */
public class NetWorkChangeReceiver extends BroadcastReceiver {
    /** Wi-Fi or mobile data came up or went down; no network at all. */
    public interface Listener {
        void onWifiStateChanged(boolean wifiEnabled);

        void onMobileStateChanged(boolean networkEnabled);

        void onNetworkLost();
    }

    /** The same, under the other names callers use. */
    public interface OnNetworkChangeListener {
        void onWifiStateChanged(boolean connected);

        /**
         * The default does nothing, so implementers need to handle only Wi-Fi and disconnection.
         */
        default void onMobileStateChanged(boolean connected) {
        }

        void onDisconnected();
    }

    private final Listener listener;

    public NetWorkChangeReceiver(Listener listener) {
        this.listener = listener;
    }

    public NetWorkChangeReceiver(OnNetworkChangeListener listener) {
        // The adapter passes the flags through unchanged and maps onNetworkLost to onDisconnected.
        this(new Listener() {
            @Override
            public void onWifiStateChanged(boolean wifiEnabled) {
                listener.onWifiStateChanged(wifiEnabled);
            }

            @Override
            public void onMobileStateChanged(boolean networkEnabled) {
                listener.onMobileStateChanged(networkEnabled);
            }

            @Override
            public void onNetworkLost() {
                listener.onDisconnected();
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // A missing ConnectivityManager is treated the same as having no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the network that is up now is reported, so both state callbacks receive true here.
        // A connected network of any other type produces no callback at all.
        if (info == null || !info.isConnected()) {
            listener.onNetworkLost();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.onWifiStateChanged(true);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            listener.onMobileStateChanged(true);
        }
    }
}
