// Stand-in for the LINE SDK (sign-in service, not rebuilt): no LINE account signs in unless a test sets one; members keep the names the caller uses.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public class LineLoginApi {
    private static final String EXTRA_CHANNEL_ID = "channel_id";
    private static String deviceUserId;

    /** Test hook: the LINE account that signs in on this device (null: none). */
    public static void setSignedInUser(String userId) {
        deviceUserId = userId;
    }

    /** The intent of the LINE sign-in page for a channel. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Intent intent = new Intent("com.linecorp.linesdk.auth.LOGIN");
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    /** What the sign-in page hands back: the device's account, or a cancel when there is none. */
    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, null,
                    new LineApiError("Callback intent is null"));
        }
        if (TextUtils.isEmpty(deviceUserId)) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("cancelled"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineProfile(deviceUserId), null);
    }
}
