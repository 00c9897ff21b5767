/*
 * Forwards activity and fragment lifecycle events to analytics. Activity pause reports the page
 * end first, then calls MobclickAgent and DoBestUtils. Resume mirrors that, starting with the page
 * start. Fragment events report only the page name.
 */
package com.milelia.murdermystery.providers;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.syritec.general.provider.AnalyticsProvider;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.utils.UmengPageTracker;

import com.syritec.api.annotation.Provider;

@Provider
public class GeneralProvider implements AnalyticsProvider {

    @Override
    public void onAnalysisActivityPause(Activity activity) {
        UmengPageTracker.reportActivityPageEnd(activity);
        MobclickAgent.onPause(activity);
        DoBestUtils.onPause(activity);
    }

    @Override
    public void onAnalysisActivityResume(Activity activity) {
        UmengPageTracker.reportActivityPageStart(activity);
        MobclickAgent.onResume(activity);
        DoBestUtils.onResume(activity);
    }

    @Override
    public void onAnalysisFragmentPause(Activity activity, String fragmentName) {
        // Fragment events use only the name; the activity argument is ignored here.
        UmengPageTracker.reportPageEndName(fragmentName);
    }

    @Override
    public void onAnalysisFragmentResume(Activity activity, String fragmentName) {
        UmengPageTracker.reportPageStartName(fragmentName);
    }

    @Override
    public void showPermissionsSettingDialog(Activity activity) {

    }

    @Override
    public void dismissPermissionsSettingDialog(Activity activity) {

    }
}
