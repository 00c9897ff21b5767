package sdk.media.image;

import android.widget.ImageView;

/**
 * Shows a picture from a web address in an image view.
 */
public interface ImageLoader {
    void displayImage(String url, ImageView view);
}
