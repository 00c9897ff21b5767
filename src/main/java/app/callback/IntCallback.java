/*
 * Single-method callback that receives one int value from its caller.
 */
package app.callback;

public interface IntCallback {
    void accept(int value);
}
