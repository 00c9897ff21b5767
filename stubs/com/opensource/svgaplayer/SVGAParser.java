// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served by Maven Central): reads an animation's size, rate and length and plays it for that long; the frames themselves are not drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads .svga files: a zip with movie.binary or movie.spec (SVGA 1), or a deflated MovieEntity
 * (SVGA 2). Only the movie's parameters are read: view box, frame rate and frame count.
 */
public class SVGAParser {
    public static final Companion Companion = new Companion();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private SVGAParser shared;

        private Companion() {
        }

        public synchronized SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser();
            }
            return shared;
        }
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(parse(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(callback::onError);
            }
        });
    }

    public void decodeFromInputStream(InputStream input, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = input) {
                deliver(parse(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(callback::onError);
            }
        });
    }

    private void deliver(SVGAVideoEntity entity, ParseCompletion callback) {
        mainHandler.post(() -> {
            if (entity == null) {
                callback.onError();
            } else {
                callback.onComplete(entity);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (entry.getName().endsWith("movie.binary")) {
                        return parseMovie(readAll(zip));
                    }
                    if (entry.getName().endsWith("movie.spec")) {
                        return parseSpec(new String(readAll(zip), StandardCharsets.UTF_8));
                    }
                }
            }
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return parseMovie(out.toByteArray());
    }

    /** MovieEntity: field 2 is MovieParams (1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames). */
    private static SVGAVideoEntity parseMovie(byte[] movie) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(movie);
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (WireFormat.getTagFieldNumber(tag) == 2 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                CodedInputStream params = CodedInputStream.newInstance(in.readByteArray());
                float width = 0;
                float height = 0;
                int fps = 20;
                int frames = 0;
                int p;
                while ((p = params.readTag()) != 0) {
                    switch (WireFormat.getTagFieldNumber(p)) {
                        case 1: width = params.readFloat(); break;
                        case 2: height = params.readFloat(); break;
                        case 3: fps = params.readInt32(); break;
                        case 4: frames = params.readInt32(); break;
                        default: params.skipField(p); break;
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            in.skipField(tag);
        }
        return null;
    }

    private static SVGAVideoEntity parseSpec(String spec) {
        try {
            JSONObject movie = new JSONObject(spec).getJSONObject("movie");
            JSONObject viewBox = movie.getJSONObject("viewBox");
            return new SVGAVideoEntity(viewBox.optDouble("width"), viewBox.optDouble("height"),
                    movie.optInt("fps", 20), movie.optInt("frames"));
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
