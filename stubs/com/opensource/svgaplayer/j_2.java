// Stand-in: the SVGA entity under the obfuscated name some callers use (see SVGAVideoEntity).
package com.opensource.svgaplayer;

public class j_2 extends SVGAVideoEntity {
    public j_2(String source, int byteCount) {
        super(source, byteCount);
    }
}
