// Stand-in for the Getui push SDK's PushManager: no push server here; it hands out a local client id and records feedback.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "push_stand_in";

    private String clientId;
    private final List<String> feedback = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this device: the client id is made once and kept in the app's preferences. */
    public synchronized void initialize(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
    }

    /** The real SDK checks its manifest entries; the stand-in needs none. */
    public void checkManifest(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /** Null until initialize has run, as with the real SDK before registration. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Records the acknowledgement of a received message; fails without a client id or ids. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (clientId == null || taskId == null || messageId == null) {
            return false;
        }
        feedback.add(taskId + ":" + messageId + ":" + actionId);
        return true;
    }
}
