/*
 * Builds the list of pictures the album shows, plus videos when request.listVideo is set. read()
 * runs query() on the image table and, if asked, the video table, collecting into one list. It
 * sorts the merged list by date added, newest first. Each file is then marked disabled when any
 * request filter rejects it, and checked when its path is in the request's checked list. Rejected
 * files are dropped unless request.filterVisibility keeps them visible as disabled. The request is
 * read again on every call, and nothing is kept between calls.
 */
package com.norvedor.album.app.album;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.norvedor.album.AlbumFile;
import com.norvedor.album.app.AlbumRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the device's pictures (and videos) from MediaStore, newest first, and applies the
 * request's filters and checked list.
 */
public class MediaReader {
    /**
     * query() reads values by index (0 to 4, and 5 for duration) and sorts by columns[3]. Both
     * arrays must keep DATA, DISPLAY_NAME, MIME_TYPE, DATE_ADDED and SIZE in these first five
     * positions.
     */
    private static final String[] IMAGE_COLUMNS = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE};
    private static final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION};

    private final ContentResolver resolver;
    private final AlbumRequest request;

    public MediaReader(ContentResolver resolver, AlbumRequest request) {
        this.resolver = resolver;
        this.request = request;
    }

    public List<AlbumFile> read() {
        List<AlbumFile> files = new ArrayList<>();
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS, AlbumFile.TYPE_IMAGE, files);
        if (request.listVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS, AlbumFile.TYPE_VIDEO, files);
        }
        // Each query comes back newest first, but images and videos are two separate runs, so the
        // merged list is sorted again. Long.compare(b, a) gives descending order: dates 100 and
        // 200 put 200 first. The sort is stable, so on equal dates images stay ahead of videos.
        Collections.sort(files, (a, b) -> Long.compare(b.getAddDate(), a.getAddDate()));
        // Checked files are matched by path, because every read() builds fresh AlbumFile objects.
        // A null checkedList means nothing is checked.
        Set<String> checked = new HashSet<>();
        if (request.checkedList != null) {
            for (AlbumFile file : request.checkedList) {
                checked.add(file.getPath());
            }
        }
        List<AlbumFile> shown = new ArrayList<>();
        for (AlbumFile file : files) {
            boolean filtered = isFiltered(file);
            if (filtered && !request.filterVisibility) {
                continue;
            }
            file.setDisable(filtered);
            // A disabled file is never shown as checked, even when its path is in the checked
            // list.
            file.setChecked(!filtered && checked.contains(file.getPath()));
            shown.add(file);
        }
        return shown;
    }

    /**
     * Any one filter rejecting the file is enough, and a null filter is skipped. The duration
     * filter is asked only for videos, since query() sets a duration only on video rows.
     */
    private boolean isFiltered(AlbumFile file) {
        if (request.sizeFilter != null && request.sizeFilter.filter(file.getSize())) {
            return true;
        }
        if (request.mimeTypeFilter != null && request.mimeTypeFilter.filter(file.getMimeType())) {
            return true;
        }
        return file.getMediaType() == AlbumFile.TYPE_VIDEO && request.durationFilter != null
                && request.durationFilter.filter(file.getDuration());
    }

    private void query(android.net.Uri uri, String[] columns, int mediaType, List<AlbumFile> out) {
        Cursor cursor = resolver.query(uri, columns, null, null, columns[3] + " DESC");
        // ContentResolver.query can return null; that media type then adds nothing to the list.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, since the path is what checked files are
                // matched on.
                if (path == null) {
                    continue;
                }
                AlbumFile file = new AlbumFile();
                file.setPath(path);
                file.setName(cursor.getString(1));
                file.setMimeType(cursor.getString(2));
                file.setAddDate(cursor.getLong(3));
                file.setSize(cursor.getLong(4));
                if (mediaType == AlbumFile.TYPE_VIDEO) {
                    file.setDuration(cursor.getLong(5));
                }
                file.setMediaType(mediaType);
                out.add(file);
            }
        } finally {
            // The cursor is closed even if a getter throws partway through the rows.
            cursor.close();
        }
    }
}
