/*
 * Single-method callback that receives one string of text per call.
 */
package app.callback;

public interface TextCallback {
    void accept(String text);
}
