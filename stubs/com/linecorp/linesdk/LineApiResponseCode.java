// Stand-in for the LINE SDK (sign-in service, not rebuilt): no LINE account signs in unless a test sets one; members keep the names the caller uses.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR
}
