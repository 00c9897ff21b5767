/*
 * Mutable record of one media item, filled in by the media reader or built from a camera capture.
 * checked holds the selection state while the grid is open. disable marks an item shown but
 * filtered out.
 */
package com.norvedor.album;

/**
 * One image or video of the device's media store, as listed and returned by the album.
 */
public class AlbumFile {
    /**
     * mediaType holds one of these two values and defaults to TYPE_IMAGE.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String path;
    private String name;
    private String mimeType;
    private int mediaType = TYPE_IMAGE;
    /**
     * The camera path stores seconds here (currentTimeMillis / 1000).
     */
    private long addDate;
    /**
     * The camera path stores the file length in bytes here.
     */
    private long size;
    /** Video length in milliseconds. */
    private long duration;
    /**
     * AlbumActivity toggles this in multiple choice, and items already marked when loaded start
     * out checked.
     */
    private boolean checked;
    /** Filtered out but still shown (afterFilterVisibility(true)): it cannot be chosen. */
    private boolean disable;

    /**
     * AlbumFile does not override equals, so lists compare these objects by identity.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
