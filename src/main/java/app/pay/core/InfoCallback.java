/*
 * Callback that hands a ValueHolder, a mutable int box, to listeners.
 */
package app.pay.core;

public interface InfoCallback {
    void onEvent(ValueHolder value);
}
