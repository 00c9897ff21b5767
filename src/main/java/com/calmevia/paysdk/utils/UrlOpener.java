/*
 * Opens a URL by passing an ACTION_VIEW intent for it to whichever app the system resolves.
 */
package com.calmevia.paysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener
{

	public static void openUrl(Context context, String url)
	{
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(it);
	}

}
