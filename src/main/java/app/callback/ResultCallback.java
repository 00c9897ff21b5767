/*
 * Single-method callback whose onResult receives one string result.
 */
package app.callback;

public interface ResultCallback {
    void onResult(String result);
}
