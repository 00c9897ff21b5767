package lib.sdk.core.timer;

/**
 * The countdown listener under its tick name: each tick's text arrives in onTick.
 */
public interface CountdownListener extends app.listener.CountdownListener {
    void onTick(String time);

    @Override
    default void onCodeReceived(String text) {
        onTick(text);
    }
}
