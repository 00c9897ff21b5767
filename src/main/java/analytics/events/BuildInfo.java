/*
 * Compile-time build constants for this library: package name, build type, debug flag, and version
 * code and name.
 */
package analytics.events;

public final class BuildInfo {
    public static final String PACKAGE_NAME = "com.example.analyticshwsdk";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
