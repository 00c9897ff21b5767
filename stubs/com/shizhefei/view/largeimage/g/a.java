// Stand-in (LargeImageView is not served): the image source factory under its obfuscated name;
// b() gives {width, height}.
package com.shizhefei.view.largeimage.g;

import android.graphics.Bitmap;

import java.io.IOException;

public interface a {
    /** Width and height of the whole image. */
    int[] b() throws IOException;

    /** The image scaled down by sampleSize (a power of two). */
    Bitmap decode(int sampleSize) throws IOException;
}
