/*
 * Sends a POST through a new HttpClient on each call and hands the response to the callback. When
 * CookieHolder has a cookie store, it is attached so the request carries those cookies.
 */
package net.rentarex;

import app.http.lib.HttpClient;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import com.calmevia.paysdk.utils.CookieHolder;
import com.calmevia.paysdk.utils.Logger;

import org.apache.http.client.CookieStore;

class HttpPoster {

	static HttpClient client;

	public static void post(String url, RequestParams params,
			ResponseCallback<String> callback) {

		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
		// Each call replaces the static client with the new one.
		HttpClient client = HttpPoster.client = new HttpClient();
		CookieStore cookieStore = CookieHolder.cookieStore;
		if (cookieStore != null) {
			client.setCookieStore(cookieStore);
			Logger.warn("1", "fun#post cookieStore not null");
		} else {
			Logger.warn("2", "fun#post cookieStore is null");
		}
		client.send(method, url, params, callback);
	}
}
