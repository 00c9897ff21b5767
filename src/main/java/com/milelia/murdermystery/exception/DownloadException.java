package com.milelia.murdermystery.exception;

/**
 * A file the game needs could not be downloaded.
 */
public class DownloadException extends Exception {
    public DownloadException() {
    }

    public DownloadException(String message) {
        super(message);
    }
}
