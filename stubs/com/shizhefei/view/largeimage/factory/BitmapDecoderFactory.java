// Stand-in for the LargeImageView library (not served): a source of a large image.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

    /**
     * Width and height of the image.
     */
    int[] getImageInfo();
}
