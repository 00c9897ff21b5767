package com.milelia.murdermystery.utils;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks a zip file into a folder (see ZipUtils).
 */
public class UnzipUtils {
    public static void unzipFile(File zipFile, String targetDir) throws IOException {
        ZipUtils.unzip(zipFile, targetDir);
    }
}
