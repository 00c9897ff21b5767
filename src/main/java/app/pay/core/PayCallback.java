/*
 * Callback that receives a LoginResult object when the event fires.
 */
package app.pay.core;

public interface PayCallback {
    void onEvent(LoginResult result);
}
