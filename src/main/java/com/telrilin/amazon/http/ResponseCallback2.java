package com.telrilin.amazon.http;

/**
 * Receives either the raw response body or an HttpException2.
 */
public interface ResponseCallback2 {
	void onSuccess(String response);
	void onError(HttpException2 e);
}
