/*
 * Callbacks the host app implements: pause and resume reports for activities and, by name, for
 * fragments, plus showing or dismissing the permission-settings prompt for an activity.
 */
package com.syritec.general.provider;

import android.app.Activity;

import com.syritec.api.interfaces.IProvider;

/** Page analytics and the permission-settings prompt, supplied by the host app. */
public interface AnalyticsProvider extends IProvider {
    void onAnalysisActivityPause(Activity activity);

    void onAnalysisActivityResume(Activity activity);

    void onAnalysisFragmentPause(Activity activity, String fragmentName);

    void onAnalysisFragmentResume(Activity activity, String fragmentName);

    void showPermissionsSettingDialog(Activity activity);

    void dismissPermissionsSettingDialog(Activity activity);
}
