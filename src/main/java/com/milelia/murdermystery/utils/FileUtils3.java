package com.milelia.murdermystery.utils;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks a zip file given by path, optionally deleting the zip once it is unpacked.
 */
public class FileUtils3 {

    public static void unzip(String zipPath, String targetDir, boolean deleteZip) throws IOException {
        File zip = new File(zipPath);
        ZipUtils.unzip(zip, targetDir);
        if (deleteZip) {
            zip.delete();
        }
    }

    public static void unzipFile(String zipPath, String targetDir, boolean deleteZip) throws IOException {
        unzip(zipPath, targetDir, deleteZip);
    }
}
