// Stand-in for SVGAPlayer's parsed animation (not served): the file is loaded, not decoded.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    /** Frames of one loop of the placeholder animation, played at FPS. */
    public static final int FRAMES = 20;
    public static final int FPS = 20;

    private final String source;
    private final int byteCount;
    private final SVGARect videoSize = new SVGARect(0, 0);

    public SVGAVideoEntity(String source, int byteCount) {
        this.source = source;
        this.byteCount = byteCount;
    }

    public String getSource() {
        return source;
    }

    public int getByteCount() {
        return byteCount;
    }

    /** The view box; 0 x 0 since nothing is decoded, so callers keep their own size. */
    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFrames() {
        return FRAMES;
    }
}
