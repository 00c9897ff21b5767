package com.syritec.api.providers;

import com.syritec.api.interfaces.IGenProvider;
import com.syritec.api.interfaces.IProvider;
import com.syritec.voice.TestAppProvider;

import java.util.ArrayList;

/** Registers the signed-in user's provider for the voice tests, as the app's GenProvider does the app's. */
public final class VoiceTestGenProvider implements IGenProvider {
    private final ArrayList<IProvider> providers = new ArrayList<>();

    @Override
    public ArrayList<IProvider> getProviders() {
        return providers;
    }

    @Override
    public void inject() {
        providers.add(TestAppProvider.INSTANCE);
    }
}
