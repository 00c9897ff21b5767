/*
 * Single-method listener taking one string, the same shape as TextCallback.
 */
package app.callback;

public interface TextListener {
    void accept(String text);
}
