// Stand-in (LargeImageView is not served): OnImageLoadListener under its obfuscated name
// (a = onLoadFailed, b = onLoadImageSize, c = onBlockImageLoadFinished).
package com.shizhefei.view.largeimage.a;

public interface g_2 {
    void a(Exception exception);

    void b(int width, int height);

    void c();
}
