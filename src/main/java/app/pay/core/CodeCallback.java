/*
 * Callback that receives a single integer code when it fires.
 */
package app.pay.core;

public interface CodeCallback {
    void onEvent(int code);
}
