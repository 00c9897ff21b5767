/*
 * Single-method callback receiving an int code paired with a string payload.
 */
package app.callback;

public interface IntStringCallback {
    void accept(int code, String data);
}
