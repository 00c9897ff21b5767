package app.api;

/**
 * Whether the running payment has come to an end (paid, failed or cancelled).
 */
public class PayState {
    public static boolean isFinished = true;
}
