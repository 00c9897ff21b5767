// Stand-in for the LINE SDK (sign-in service, not rebuilt): no LINE account signs in unless a test sets one; members keep the names the caller uses.
package com.linecorp.linesdk;

public class Scope {
    /** The profile scope. */
    public static final Scope PROFILE = new Scope("profile");

    final String code;

    private Scope(String code) {
        this.code = code;
    }
}
