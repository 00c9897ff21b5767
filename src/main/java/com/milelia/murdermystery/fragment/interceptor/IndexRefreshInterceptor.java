/*
 * Shows the daily sign-in dialog at most once per calendar day, keeping the shown day as
 * "yyyy-MM-dd" under KEY_DAILY_SIGN_DIALOG. The chain goes on at once when the dialog was already
 * shown today. Otherwise it goes on when the dialog is dismissed.
 */
package com.milelia.murdermystery.fragment.interceptor;

import android.content.Context;

import com.milelia.murdermystery.dialog.DailySignInDialog;
import com.milelia.murdermystery.utils.intercept.Handler2;
import com.milelia.murdermystery.utils.intercept.Interceptor2;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the daily sign-in once a day; a sign-in refreshes the home screen through onSigned. The
 * next step runs once the dialog is closed.
 */
public class IndexRefreshInterceptor extends Interceptor2<Object> {

    private final Context context;
    private final Function0<Unit> onSigned;

    public IndexRefreshInterceptor(Context context, Function0<Unit> onSigned) {
        this.context = context;
        this.onSigned = onSigned;
    }

    @Override
    public void intercept(Object t, Handler2<Object> handler) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        AppConfigPreferences prefs = AppConfigPreferences.getInstance();
        // Same-day check: the stored date equals today, so the dialog is skipped.
        if (today.equals(prefs.getString(AppConfigPreferences.KEY_DAILY_SIGN_DIALOG, ""))) {
            handler.handle(t);
            return;
        }
        // Stored before showing, so a dialog closed without signing still counts for today.
        prefs.setString(AppConfigPreferences.KEY_DAILY_SIGN_DIALOG, today);
        DailySignInDialog dialog = DailySignInDialog.getInstance(context);
        dialog.create();
        dialog.setCancelable(true, true);
        // The Unit that onSigned returns is ignored.
        dialog.setCallback(onSigned::invoke);
        // The chain resumes on dismissal whether or not the user signed.
        dialog.setOnDismissListener(d -> handler.handle(t));
        dialog.show();
    }
}
