/*
 * Converts between files and uris. getUriForFile makes a file-provider uri for sharing a file.
 * getFilePath recovers a local path from a file uri directly, or from a content uri through the
 * MediaStore DATA column.
 */
package com.milelia.murdermystery.easeui.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriFileHelper {

    /** A content uri for the file through the app's file provider ("<package>.fileProvider"). */
    public static Uri getUriForFile(Context context, File file) {
        // The authority must match a FileProvider declared for the app, otherwise FileProvider
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /** The local path behind a file or media uri, or null when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file or content, such as http, has no local path.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and also accepts the null cursor that query can
        // return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // Providers without a DATA column give index -1, which maps to null. The column's
                // value may itself be null.
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // An unknown uri or a missing read permission yields null instead of propagating the
            // exception.
            return null;
        }
        return null;
    }
}
