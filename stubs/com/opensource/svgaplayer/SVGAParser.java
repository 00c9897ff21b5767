// Stand-in for SVGAPlayer's parser (not served): loads the file from assets, a URL or a stream
// and reports it; nothing is decoded (SVGADrawable shows a placeholder).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static class Companion {
        private SVGAParser shared;

        public synchronized SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser(null);
            }
            return shared;
        }
    }

    public static final Companion Companion = new Companion();

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return Companion.shareParser();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            report(null, callback);
            return;
        }
        IO.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                report(entity(name, readAll(in)), callback);
            } catch (IOException e) {
                report(null, callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        IO.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    report(entity(url.toString(), readAll(in)), callback);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                report(null, callback);
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        IO.execute(() -> {
            try {
                report(entity(cacheKey, readAll(inputStream)), callback);
            } catch (IOException e) {
                report(null, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // closed either way
                    }
                }
            }
        });
    }

    protected SVGAVideoEntity entity(String source, byte[] data) {
        return new SVGAVideoEntity(source, data.length);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An empty file counts as a failed parse. */
    private void report(SVGAVideoEntity entity, ParseCompletion callback) {
        main.post(() -> {
            if (callback == null) {
                return;
            }
            // Any data with at least one byte counts as a success here and is never checked, while
            // the library calls onError for data it cannot parse.
            if (entity == null || entity.getByteCount() == 0) {
                callback.onError();
            } else {
                callback.onComplete(entity);
            }
        });
    }
}
