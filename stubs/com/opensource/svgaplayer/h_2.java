// Stand-in: the SVGA parser under the obfuscated name some callers use (see SVGAParser).
package com.opensource.svgaplayer;

import android.content.Context;

public class h_2 extends SVGAParser {
    /** ParseCompletion whose a() gets the entity. */
    public interface d extends ParseCompletion {
        void a(j_2 videoItem);

        @Override
        default void onComplete(SVGAVideoEntity videoItem) {
            a((j_2) videoItem);
        }
    }

    public static class Companion {
        private h_2 shared;

        public synchronized h_2 d() {
            if (shared == null) {
                shared = new h_2(null);
            }
            return shared;
        }
    }

    public static final Companion i = new Companion();

    public h_2(Context context) {
        super(context);
    }
}
