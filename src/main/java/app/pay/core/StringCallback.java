/*
 * Callback that receives one string value when the event fires.
 */
package app.pay.core;

public interface StringCallback {
    void onEvent(String value);
}
