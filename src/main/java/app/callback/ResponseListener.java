/*
 * Single-method listener that delivers one result string through onResult.
 */
package app.callback;

public interface ResponseListener {
    void onResult(String result);
}
