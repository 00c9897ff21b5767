/*
 * Callback that receives one string, passed under the name code.
 */
package app.pay.core;

public interface MessageCallback {
    void onEvent(String code);
}
