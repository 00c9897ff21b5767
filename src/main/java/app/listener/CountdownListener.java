package app.listener;

/**
 * Told each tick of a verification-code countdown, with the text to show ("0" when it ends).
 */
public interface CountdownListener {
    void onCodeReceived(String text);
}
