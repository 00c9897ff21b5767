package com.norvedor.album;

import androidx.annotation.NonNull;

/**
 * Callback of the album: the chosen files, or the reason of a cancel.
 */
public interface Action<T> {
    void onAction(@NonNull T result);
}
