package com.syritec.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.provider.AnalyticsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderRouterTest {
    /** An analytics provider as the host app supplies one. */
    public static class Analytics implements AnalyticsProvider {
        @Override
        public void onAnalysisActivityPause(Activity activity) {
        }

        @Override
        public void onAnalysisActivityResume(Activity activity) {
        }

        @Override
        public void onAnalysisFragmentPause(Activity activity, String fragmentName) {
        }

        @Override
        public void onAnalysisFragmentResume(Activity activity, String fragmentName) {
        }

        @Override
        public void showPermissionsSettingDialog(Activity activity) {
        }

        @Override
        public void dismissPermissionsSettingDialog(Activity activity) {
        }
    }

    @Test
    public void providersOfTheProvidersPackageAreFoundByTheirInterface() {
        ProviderRouter.loadProviders(RuntimeEnvironment.getApplication());
        AnalyticsProvider provider = ProviderRouter.findProvider(AnalyticsProvider.class);
        assertNotNull(provider);
        assertTrue(provider instanceof Analytics);
        // The app's own providers come through GenProvider.
        assertTrue(ProviderRouter.findProvider(AppProviderIml.class)
                instanceof com.milelia.murdermystery.providers.AppProvider);
    }
}
