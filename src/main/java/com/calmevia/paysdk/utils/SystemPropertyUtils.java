package com.calmevia.paysdk.utils;

import java.lang.reflect.Method;

/**
 * Reads an Android system property (android.os.SystemProperties), "" when it cannot be read.
 */
public class SystemPropertyUtils {

    public static String getProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
