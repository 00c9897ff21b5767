/*
 * Callback that receives a message as a plain string.
 */
package app.pay.core;

public interface ErrorCallback2 {
    void onEvent(String message);
}
