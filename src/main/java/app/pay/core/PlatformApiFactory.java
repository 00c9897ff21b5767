/*
 * Gives the host app's main screen a lazily created singleton whose methods pass each call
 * unchanged to the YkhwApiFactory singleton, so start-up, the login check and the login page all
 * reach the same shared instance.
 */
package app.pay.core;

import android.app.Activity;

/**
 * The start-up side of the SDK API, as the host app's main screen calls it.
 */
public class PlatformApiFactory {
    private static PlatformApiFactory instance;

    public static PlatformApiFactory getInstance() {
        // The instance is created on the first call, and no lock is taken.
        if (instance == null) {
            instance = new PlatformApiFactory();
        }
        return instance;
    }

    public Activity getActivity() {
        return YkhwApiFactory.getInstance().getActivity();
    }

    public void init(Activity activity) {
        YkhwApiFactory.getInstance().init(activity);
    }

    public boolean isLoggedIn(Activity activity) {
        return YkhwApiFactory.getInstance().isLoggedIn(activity);
    }

    public void openLoginPage(Activity activity) {
        YkhwApiFactory.getInstance().openLoginPage(activity);
    }
}
