// Stand-in: the SVGA drawable under the obfuscated name some callers use (see SVGADrawable).
package com.opensource.svgaplayer;

public class f_2 extends SVGADrawable {
    public f_2(SVGAVideoEntity videoItem) {
        super(videoItem);
    }
}
