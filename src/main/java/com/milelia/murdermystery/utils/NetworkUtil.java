/*
 * Reports whether the device has an active network that offers internet access, and which
 * transport it uses. Both answers are read from the active network's NetworkCapabilities.
 * capabilities returns null for a null context, a missing ConnectivityManager or no active
 * network, and callers treat null as offline or NONE. isConnected and isNetworkConnected return
 * the same answer as isNetworkAvailable.
 */
package com.milelia.murdermystery.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device is online, and over what kind of network.
 */
public class NetworkUtil {

    /**
     * Each type carries a lowercase label returned by getName; for example, WIFI gives "wifi".
     */
    public enum NetworkType {
        NONE("none"), WIFI("wifi"), MOBILE("mobile"), ETHERNET("ethernet"), OTHER("other");

        private final String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Checks only that the network declares the INTERNET capability, not that the connection
        // has been validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) {
            return NetworkType.NONE;
        }
        // Transports are checked in this order, so a network that reports both Wi-Fi and cellular
        // counts as WIFI. A network with none of the three transports falls through to OTHER.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.MOBILE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        }
        return NetworkType.OTHER;
    }
}
