// Stand-in for the LINE SDK (sign-in service, not rebuilt): no LINE account signs in unless a test sets one; members keep the names the caller uses.
package com.linecorp.linesdk;

public class LineProfile {
    private final String userId;

    public LineProfile(String userId) {
        this.userId = userId;
    }

    /** The user id. */
    public String getUserId() {
        return userId;
    }
}
