/*
 * renderScriptBlur clamps the radius, copies the bitmap to ARGB_8888, and runs boxBlur three times
 * in each direction over an int array. The passes alternate between pixels and tmp, so each
 * vertical pass reads the horizontal result. index maps a line and an offset to the row-major
 * array for either direction.
 */
package com.syritec.general.utils;

import android.graphics.Bitmap;

/** Blurs a copy of a bitmap (the source is left as it is). */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * Three box-blur passes of the given radius over each direction, close to a Gaussian blur
     * (what RenderScript's intrinsic does; radius 1..25 as there).
     */
    public static Bitmap renderScriptBlur(Bitmap source, int radius) {
        // A radius of 40 becomes 25, and 0 becomes 1.
        int r = Math.max(1, Math.min(25, radius));
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            // After each pair of passes the result is back in pixels, which is the array setPixels
            // writes.
            boxBlur(tmp, pixels, w, h, r, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Running sums are kept per channel. Alpha uses >>> so that the sign bit is not
            // carried along.
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // The window starts with pixels 0..r. Offsets outside the line are skipped, so edges
            // average fewer pixels instead of padding.
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                // Slides the window by dropping i-r and adding i+r+1. With r=2, moving from i=0 to
                // i=1 takes the window from 0..2 to 0..3.
                int leave = i - r;
                int enter = i + r + 1;
                if (leave >= 0) {
                    int p = in[index(line, leave, w, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xFF; g -= (p >> 8) & 0xFF; b -= p & 0xFF;
                    count--;
                }
                if (enter < length) {
                    int p = in[index(line, enter, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
