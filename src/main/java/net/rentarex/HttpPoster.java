package net.rentarex;

import com.calmevia.paysdk.utils.CookieHolder;
import com.calmevia.paysdk.utils.Logger;

import org.apache.http.client.CookieStore;

class HttpPoster {

	static g.m.a.d client;

	public static void post(String url, g.m.a.j.c params,
			g.m.a.j.g.d<String> callback) {

		g.m.a.j.h.b.a method = g.m.a.j.h.b.a.POST;
		client = new g.m.a.d();
		CookieStore cookieStore = CookieHolder.cookieStore;
		if (cookieStore != null) {
			client.a(cookieStore);
			Logger.warn("1", "fun#post cookieStore not null");
		} else {
			Logger.warn("2", "fun#post cookieStore is null");
		}
		client.x(method, url, params, callback);
	}
}
