/*
 * Single-method callback that receives one string argument named data.
 */
package app.callback;

public interface StringCallback {
    void accept(String data);
}
