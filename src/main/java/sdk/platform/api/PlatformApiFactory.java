package sdk.platform.api;

import android.app.Activity;

import app.pay.core.InfoCallback;
import app.pay.core.YkhwApiFactory;

/**
 * The share side of the SDK API, as the host app's share helpers call it.
 */
public class PlatformApiFactory {
    private static PlatformApiFactory instance;

    public static PlatformApiFactory getInstance() {
        if (instance == null) {
            instance = new PlatformApiFactory();
        }
        return instance;
    }

    public void shareToPlatform(Activity activity, String platform, String title, String text,
                                String image, String shareUrl, InfoCallback callback) {
        YkhwApiFactory.getInstance().shareToPlatform(activity, platform, title, text, image, shareUrl, callback);
    }
}
