package analytics.events.core;

/**
 * Verbose logging switch of the analytics SDK ({@code AnalyticsSdk.setDebugMode}).
 */
public class LogConfig {
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }
}
