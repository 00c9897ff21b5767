package analytics.events;

/**
 * Callback for receiving data.
 *
 * @see AnalyticsSdk#registerCallback(android.content.Context, ReceiveCallback)
 */
public interface ReceiveCallback {
    /**
     * Delivers the received data as a single String.
     */
    void onReceived(String deviceId);
}
