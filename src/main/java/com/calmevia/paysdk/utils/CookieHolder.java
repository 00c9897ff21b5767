/*
 * Holds one process-wide Apache HttpClient cookie store in a mutable static field.
 */
package com.calmevia.paysdk.utils;

import org.apache.http.client.CookieStore;

public class CookieHolder
{
	public static CookieStore cookieStore;
}
