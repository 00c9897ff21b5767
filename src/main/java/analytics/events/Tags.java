package analytics.events;

/**
 * Centralized tag constants for logger usage.
 */
public class Tags {
    /** Logcat tag. */
    public static final String TAG = "AnalyticsTelriLin";
}
