// Stand-in for Firebase Analytics: nothing is uploaded; logged events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Params are ignored here; Firebase Analytics records them with the event name.
     */
    public synchronized void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty() || name.length() > 40) {
            return;
        }
        events.add(name);
    }

    public synchronized List<String> loggedEvents() {
        return new ArrayList<>(events);
    }
}
