/*
 * Collects the API provider instances: inject appends an AppProvider and then a GeneralProvider,
 * and getProviders returns that same list.
 */
package com.syritec.api.providers;

import com.syritec.api.interfaces.IGenProvider;
import com.syritec.api.interfaces.IProvider;
import com.milelia.murdermystery.providers.AppProvider;
import com.milelia.murdermystery.providers.GeneralProvider;

import java.util.ArrayList;

public final class GenProvider implements IGenProvider {

    final ArrayList<IProvider> providers = new ArrayList<>();

    @Override
    public ArrayList<IProvider> getProviders() {
        return providers;
    }

    @Override
    public void inject() {
        // Each call appends both again, so repeated calls leave duplicates in the list.
        providers.add(new AppProvider());
        providers.add(new GeneralProvider());
    }
}
