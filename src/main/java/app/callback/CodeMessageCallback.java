/*
 * Single-method callback receiving an int code together with a message string.
 */
package app.callback;

public interface CodeMessageCallback {
    void accept(int code, String msg);
}
