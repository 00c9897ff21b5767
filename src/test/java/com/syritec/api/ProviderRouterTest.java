/*
 * Loads the provider registry from the application and checks that looking up an interface yields
 * the app's own implementation. AppProviderIml maps to AppProvider, and AnalyticsProvider maps to
 * GeneralProvider.
 */
package com.syritec.api;

import static org.junit.Assert.assertTrue;

import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.provider.AnalyticsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderRouterTest {

    @Test
    public void theAppsProvidersAreFoundByTheirInterface() {
        // Both lookups below come after this load.
        ProviderRouter.loadProviders(RuntimeEnvironment.getApplication());
        // The app's own providers come through GenProvider, the one class of the providers package.
        assertTrue(ProviderRouter.findProvider(AppProviderIml.class)
                instanceof com.milelia.murdermystery.providers.AppProvider);
        assertTrue(ProviderRouter.findProvider(AnalyticsProvider.class)
                instanceof com.milelia.murdermystery.providers.GeneralProvider);
    }
}
