// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T active;

    public T getActiveSession() {
        return active;
    }

    public void setActiveSession(T session) {
        active = session;
    }
}
