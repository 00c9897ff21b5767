package analytics.events.channel;

/**
 * Holds the extra device id that the host app passes to {@code AnalyticsSdk.initSdk}; every
 * event record carries it.
 */
public class ChannelUtil {
    private static String appDid;

    public static void setAppDid(String did) {
        appDid = did;
    }

    public static String getAppDid() {
        return appDid;
    }
}
