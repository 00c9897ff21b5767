// Stand-in for the LargeImageView library (not served): the image load callbacks of LargeImageView.
package com.shizhefei.view.largeimage;

public class BlockImageLoader {

    public interface OnImageLoadListener {
        void onBlockImageLoadFinished();

        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }
}
