package com.syritec.api.providers;

import com.syritec.api.ProviderRouterTest;
import com.syritec.api.interfaces.IGenProvider;
import com.syritec.api.interfaces.IProvider;

import java.util.ArrayList;

/** Registers the test's provider, as the app's GenProvider registers the app's. */
public final class TestGenProvider implements IGenProvider {
    private final ArrayList<IProvider> providers = new ArrayList<>();

    @Override
    public ArrayList<IProvider> getProviders() {
        return providers;
    }

    @Override
    public void inject() {
        providers.add(new ProviderRouterTest.Analytics());
    }
}
