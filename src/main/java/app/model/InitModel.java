/*
 * Runs SDK start-up in a fixed order: it loads SdkConfig, initializes ChannelGameInfo with the
 * given context, initializes the purchase task, then logs the resulting channel info. AppConfig
 * holds app identifiers as public static fields.
 */
package app.model;

import android.content.Context;

import app.pay.core.HeaderCallback;

import com.calmevia.paysdk.googlepay.InitPurchaseTask;
import com.calmevia.paysdk.utils.Logger;

public class InitModel {

    private static final String TAG = "InitModel";
    private static InitModel instance;


    public static class AppConfig{
        /**
         * These are mutable public statics, so any code can overwrite them; appName starts as
         * null.
         */
        public static String appCode = "tui002";
        public static String gameId = "44";
        public static String appName;
        public static String displayName = "琅琊榜";
        public static String secretKey = "YOUR_SECRET_KEY";
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized InitModel getInstance() {
        if (instance == null) {
            instance = new InitModel();
        }
        return instance;
    }

    private InitModel() {
    }

    public void init(final Context activity, HeaderCallback callback) {
        Logger.debug(TAG, "init model do init start");

        SdkConfig.getInstance().load(activity);
        // The lone getInstance call only makes sure the singleton exists before init runs on it.
        ChannelGameInfo.getInstance();
        ChannelGameInfo.getInstance().init(activity);
        InitPurchaseTask.getInstance().init();

        Logger.info(TAG,
                "init model do init end." + ChannelGameInfo.getInstance().toString());
    }
}
