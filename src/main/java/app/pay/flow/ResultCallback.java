/*
 * Receives one success flag when a callback-mode payment ends.
 */
package app.pay.flow;

/**
 * 结果回调
 **/
public interface ResultCallback {
	public void onResult(boolean isSucceed);
}
