/*
 * Holds fixed settings for a release build with debugging off, plus shared sentinel values: -1 for
 * an unset int and an empty string.
 */
package com.syritec.common;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.syritec.common";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "zhentan";
    public static final int INVALID_INT = -1;
    public static final String EMPTY_STRING = "";
    public static final Boolean ENABLED = Boolean.valueOf( true);
}
