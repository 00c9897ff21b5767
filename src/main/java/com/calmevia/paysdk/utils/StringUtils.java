/*
 * Treats null, an empty string and the literal text "null" as empty.
 */
package com.calmevia.paysdk.utils;

public class StringUtils
{
	public static boolean isEmptyOrNullString(String str)
	{
		return (str == null) || (str.length() == 0) || ("null".equals(str));
	}
}
