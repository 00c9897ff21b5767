/*
 * Single-method callback that receives one string, passed in as msg.
 */
package app.callback;

public interface ErrorCallback {
    void accept(String msg);
}
