/*
 * Shared base directory that cached map and animation file names are resolved against.
 */
package com.milelia.murdermystery.scene;

public class CachePaths {
    public static String basePath;
}
