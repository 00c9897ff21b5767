/*
 * Extracts a zip archive entry by entry into a target folder, keeping each entry's relative path
 * and creating folders as needed. Every file is streamed through one shared 8 KB buffer. Before
 * anything is written, the entry's canonical path must lie inside the target folder. If it does
 * not, the whole extraction stops with an IOException, and entries already written stay on disk.
 */
package com.milelia.murdermystery.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files (script, Live2D and guide packages).
 */
public class ZipUtils {

    /**
     * Unpacks every entry under the target folder, keeping the entries' paths. An entry whose path
     * would leave the folder is refused.
     */
    public static void unzip(File zipFile, String targetDir) throws IOException {
        File target = new File(targetDir);
        // An existing folder is used as it is; a missing folder that mkdirs cannot create aborts
        // the extraction.
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        // The trailing separator stops a sibling folder from passing the prefix check; for
        // example, "/data/out2/a" does not start with "/data/out/".
        String canonicalTarget = target.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // An entry such as "../x.txt" resolves outside the target folder, so the
                // extraction fails before anything is written for it.
                if (!out.getCanonicalPath().startsWith(canonicalTarget)) {
                    throw new IOException("entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because an archive may list a file without a
                // separate entry for its folder.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    // The inner try closes only the file stream; the zip stream stays open for the
                    // next entry.
                    copy(in, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        // read returns -1 at the end of the current entry, not at the end of the whole archive.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
