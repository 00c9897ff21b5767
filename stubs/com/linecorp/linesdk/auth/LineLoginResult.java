// Stand-in for the LINE SDK (sign-in service, not rebuilt): no LINE account signs in unless a test sets one; members keep the names the caller uses.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineProfile profile;
    private final LineApiError error;

    LineLoginResult(LineApiResponseCode responseCode, LineProfile profile, LineApiError error) {
        this.responseCode = responseCode;
        this.profile = profile;
        this.error = error;
    }

    /** The response code. */
    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** The signed-in user's profile (null unless SUCCESS). */
    public LineProfile getLineProfile() {
        return profile;
    }

    /** The error data. */
    public LineApiError getErrorData() {
        return error;
    }
}
