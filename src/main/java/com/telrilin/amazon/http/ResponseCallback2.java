package com.telrilin.amazon.http;

/**
 * Receives either the raw response body or an HttpException.
 */
public interface ResponseCallback2 {
	void onSuccess(String response);
	void onError(HttpException e);
}
