/*
 * Holds the two album-wide settings, copied from a Builder into final fields. A setting left unset
 * stays null. Album then loads previews with Glide when the loader is null and keeps the system
 * locale when the locale is null.
 */
package com.norvedor.album;

import android.content.Context;

import java.util.Locale;

/**
 * Album-wide settings, given once to Album.initialize: how previews load and the album's locale.
 */
public class AlbumConfig {
    private final AlbumLoader albumLoader;
    private final Locale locale;

    /**
     * Copies the values, so later Builder changes do not reach a built config.
     */
    private AlbumConfig(Builder builder) {
        this.albumLoader = builder.albumLoader;
        this.locale = builder.locale;
    }

    /**
     * Returns an empty Builder; both settings start null.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }

    public Locale getLocale() {
        return locale;
    }

    public static class Builder {
        private AlbumLoader albumLoader;
        private Locale locale;

        public Builder setAlbumLoader(AlbumLoader loader) {
            this.albumLoader = loader;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
