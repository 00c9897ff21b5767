/*
 * Turns each public call into a Glide request built from RequestOptions and sent through into.
 * into skips the request when the context's activity is finishing or destroyed, or when the view
 * is null, and it sets automatic disk caching on every request. withPlaceholder and rounded build
 * the shared options for placeholders and rounded corners. Many public methods are aliases that
 * pass their arguments straight to another method and so produce the same request. An int argument
 * may be read as either a resource id or a corner radius, depending on its top byte.
 */
package com.milelia.murdermystery.support.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's image loading over Glide: a model (URL, file, resource id) into an ImageView, with an
 * optional placeholder (also shown on error), rounded corners, a circle for avatars, a size, and
 * centre-crop or fit. Nothing is loaded for a finishing or destroyed activity.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, so a themed wrapper around an
     * activity is judged by that activity. Any other context, such as the application, counts as
     * alive, and only null counts as dead.
     */
    private static boolean isDead(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return context == null;
    }

    private static void into(Context context, Object model, ImageView view, RequestOptions options) {
        if (isDead(context) || view == null) {
            return;
        }
        // Glide.with uses the caller's context, so the request follows that context's lifecycle.
        Glide.with(context).load(model).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(view);
    }

    private static RequestOptions withPlaceholder(int placeholder) {
        RequestOptions options = new RequestOptions();
        // A value of 0 means no placeholder. Any other value is shown both while loading and when
        // loading fails.
        return placeholder != 0 ? options.placeholder(placeholder).error(placeholder) : options;
    }

    private static RequestOptions rounded(float radius, boolean centerCrop, int placeholder) {
        // Glide's RoundedCorners needs a radius above 0, so values that round to 0 become 1. For
        // example, 0.4 becomes 1, and 6.6 becomes 7.
        int r = Math.max(1, Math.round(radius));
        // The crop or fit runs first, so the corners are cut from the final shape.
        return withPlaceholder(placeholder).transform(centerCrop ? new CenterCrop() : new FitCenter(), new RoundedCorners(r));
    }

    public static void loadImage(Context context, Object model, ImageView view) {
        into(context, model, view, new RequestOptions());
    }

    /** As load: a value without a package byte is a corner radius in pixels, not a resource. */
    public static void loadImage(Context context, Object model, ImageView view, int placeholder) {
        // Reads the top byte of the value. 12 has none and gives 12-pixel corners with centre
        // crop. A value whose top byte is 0x7f is a placeholder. 0 means a plain load.
        into(context, model, view, placeholder != 0 && placeholder >>> 24 == 0 ? rounded(placeholder, true, 0) : withPlaceholder(placeholder));
    }

    public static void loadImage(Context context, Object model, ImageView view, float radius, boolean centerCrop) {
        into(context, model, view, rounded(radius, centerCrop, 0));
    }

    /**
     * Same request as the three-argument loadImage.
     */
    public static void load(Context context, Object model, ImageView view) {
        loadImage(context, model, view);
    }

    /**
     * Callers pass either a placeholder resource or a corner radius in pixels here: a resource id
     * (package byte set) is a placeholder, any smaller value a radius.
     */
    public static void load(Context context, Object model, ImageView view, int placeholder) {
        // Unlike loadImage, 0 takes the radius branch here, and rounded turns it into 1-pixel
        // corners.
        if (placeholder >>> 24 == 0) {
            into(context, model, view, rounded(placeholder, true, 0));
            return;
        }
        // The top byte is set, so loadImage sees a nonzero package byte and uses the value as a
        // placeholder.
        loadImage(context, model, view, placeholder);
    }

    public static void load(Context context, Object model, ImageView view, float radius, int placeholder) {
        // The radius always comes with centre crop, and the placeholder also covers errors.
        into(context, model, view, rounded(radius, true, placeholder));
    }

    public static void loadUrl(Context context, Object model, ImageView view, float radius, int placeholder) {
        load(context, model, view, radius, placeholder);
    }

    public static void loadIcon(Context context, Object model, ImageView view) {
        loadImage(context, model, view);
    }

    public static void loadTagIcon(Context context, Object model, ImageView view) {
        loadImage(context, model, view);
    }

    public static void loadAvatarFrame(Context context, Object model, ImageView view) {
        loadImage(context, model, view);
    }

    public static void loadImageWithDefault(Context context, Object model, ImageView view, int placeholder) {
        loadImage(context, model, view, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        loadImage(context, model, view, placeholder);
    }

    public static void loadLive2dImage(Context context, Object model, ImageView view, int placeholder) {
        loadImage(context, model, view, placeholder);
    }

    public static void loadRoleImage(Context context, Object model, ImageView view, int placeholder) {
        loadImage(context, model, view, placeholder);
    }

    /** Round avatar. */
    public static void loadAvatar(Context context, Object model, ImageView view) {
        into(context, model, view, new RequestOptions().circleCrop());
    }

    public static void loadAvatar(Context context, Object model, ImageView view, int placeholder) {
        // The placeholder works the same way as in withPlaceholder. circleCrop cuts the picture to
        // a circle inside its smaller side.
        into(context, model, view, withPlaceholder(placeholder).circleCrop());
    }

    public static void displayImage(Context context, Object model, ImageView view, boolean centerCrop) {
        // Chooses between filling the view with cropping and fitting inside it.
        into(context, model, view, centerCrop ? new RequestOptions().centerCrop() : new RequestOptions().fitCenter());
    }

    public static void loadCoverImage(Context context, Object model, ImageView view, boolean centerCrop) {
        displayImage(context, model, view, centerCrop);
    }

    public static void loadImageWithOption(Context context, Object model, ImageView view, boolean centerCrop) {
        displayImage(context, model, view, centerCrop);
    }

    /** Square of size px. */
    public static void displayImageWithSize(Context context, Object model, ImageView view, float size, boolean centerCrop) {
        // The size is rounded to whole pixels and used for both width and height, so a size of
        // 48.6 loads a 49 by 49 image.
        int px = Math.round(size);
        RequestOptions options = centerCrop ? new RequestOptions().centerCrop() : new RequestOptions().fitCenter();
        into(context, model, view, options.override(px, px));
    }

    public static void loadWithSize(Context context, Object model, ImageView view, float size, boolean centerCrop) {
        displayImageWithSize(context, model, view, size, centerCrop);
    }

    public static void loadResizedImage(Context context, Object model, ImageView view, int width, int height) {
        // Resizes to the given width and height with no crop or fit option.
        into(context, model, view, new RequestOptions().override(width, height));
    }

    public static void loadRoundImage(Context context, Object model, ImageView view, float radius) {
        into(context, model, view, rounded(radius, true, 0));
    }

    public static void loadRoundImage(Context context, Object model, ImageView view, float radius, int placeholder) {
        into(context, model, view, rounded(radius, true, placeholder));
    }

    /**
     * Centre crop and no placeholder, the same as loadRoundImage with a radius.
     */
    public static void loadRoundedImage(Context context, Object model, ImageView view, float radius) {
        loadRoundImage(context, model, view, radius);
    }

    public static void loadRoundedImage(Context context, Object model, ImageView view, float radius, boolean centerCrop) {
        into(context, model, view, rounded(radius, centerCrop, 0));
    }

    /**
     * Same request as loadRoundImage with a placeholder: centre crop, rounded corners, and the
     * placeholder also shown on error.
     */
    public static void loadRoundedImage(Context context, Object model, ImageView view, float radius, int placeholder) {
        loadRoundImage(context, model, view, radius, placeholder);
    }

    public static void loadRounded(Context context, Object model, ImageView view, float radius, int placeholder) {
        loadRoundImage(context, model, view, radius, placeholder);
    }

    public static void loadRoundedImageWithPlaceholder(Context context, Object model, ImageView view, float radius, int placeholder) {
        loadRoundImage(context, model, view, radius, placeholder);
    }

    /**
     * Both of these corner methods pass straight through to loadRoundedImage with an explicit crop
     * choice.
     */
    public static void loadCornerImage(Context context, Object model, ImageView view, float radius, boolean centerCrop) {
        loadRoundedImage(context, model, view, radius, centerCrop);
    }

    public static void loadRoundedCornerImage(Context context, Object model, ImageView view, float radius, boolean centerCrop) {
        loadRoundedImage(context, model, view, radius, centerCrop);
    }
}
