// Stand-in for the LINE SDK (sign-in service, not rebuilt): no LINE account signs in unless a test sets one; members keep the names the caller uses.
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
