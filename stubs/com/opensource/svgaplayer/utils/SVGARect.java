// Stand-in for SVGAPlayer's view box (the SVGA player is not served).
package com.opensource.svgaplayer.utils;

public class SVGARect {
    private final double width;
    private final double height;

    public SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /** Height of the animation's view box; 0 when unknown. */
    public double getHeight() {
        return height;
    }

    /** Width of the animation's view box; 0 when unknown. */
    public double getWidth() {
        return width;
    }
}
