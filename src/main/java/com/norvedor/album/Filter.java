package com.norvedor.album;

/**
 * Decides whether a file is filtered out of the album: true means filtered.
 */
public interface Filter<T> {
    boolean filter(T attributes);
}
