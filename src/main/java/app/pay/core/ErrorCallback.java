/*
 * Single-method listener whose onError receives the PayParams involved in an error.
 */
package app.pay.core;

public interface ErrorCallback {
	void onError(PayParams params);
}
