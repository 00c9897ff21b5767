/*
 * Answers a query on a URI containing "/images/" with one row per file in dir, and any other query
 * with an empty cursor; inserts, updates, deletes and type lookups change nothing.
 */
package com.milelia.murdermystery.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;

/** The phone's gallery as MediaStore gives it: the pictures in one folder, no videos. */
public class Gallery extends ContentProvider {
    /**
     * Must be set before an images query, which lists it again on each call.
     */
    public static File dir;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Rows hold five values in order (path, name, MIME type, modified seconds, size), so the
        // projection must name five columns in that order.
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = uri.toString().contains("/images/") ? dir.listFiles() : new File[0];
        // Any name not ending ".png" is typed JPEG; lastModified's milliseconds become seconds,
        // e.g. 1500999 ms gives 1500.
        for (File f : files)
            cursor.addRow(new Object[] {f.getAbsolutePath(), f.getName(), f.getName().endsWith(".png") ? "image/png" : "image/jpeg",
                    f.lastModified() / 1000, f.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
