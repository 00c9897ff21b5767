/*
 * Wraps Glide so that callers load images into views or custom targets with one call each, from
 * URLs, URIs, drawable resources or GIFs. Each public loader first calls isContextDestroyed and
 * returns at once for a null context or a finishing or destroyed Activity, so no request is
 * started for a screen that is going away. It then builds a fresh RequestOptions, mostly with disk
 * caching and animation turned off, and hands the finished request to Glide. The two blur loaders
 * decode a bitmap, pass it to BlurUtils and set the result on the view. pauseRequests and
 * resumeRequests act on the request manager of the same context.
 */
package com.syritec.general.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Glide 图片加载工具类
 */
public class GlideImageLoader {

  /**
   * Loads the url as a Bitmap and delivers it to the caller's target instead of a view, so the
   * caller decides what to do with the pixels.
   */
  public static void loadBitmap(
      Context context, String url, int width, int height, CustomTarget<Bitmap> target) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions;

    // The decode size is fixed only when both sizes are positive, for example 200 by 100. A zero
    // or negative value in either one leaves sizing to Glide and the target.
    if (width > 0 && height > 0) {
      requestOptions =
          new RequestOptions()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .override(width, height)
              .dontAnimate();
    } else {
      requestOptions =
          new RequestOptions()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .dontAnimate();
    }

    Glide
        .with(context)
        .asBitmap()
        .load(url)
        .apply(requestOptions)
        .into(target);
  }

  /**
   * Shared guard for every public method. Glide.with rejects an Activity that is already
   * destroyed, so such calls are dropped here. Contexts that are not Activities, such as the
   * application context, always pass.
   */
  private static boolean isContextDestroyed(Context context) {

    if (context == null) return true;

    if (context instanceof Activity) {
      Activity activity = (Activity) context;

      return activity.isFinishing() || activity.isDestroyed();
    }

    return false;
  }

  /**
   * Decodes the image as a bitmap, blurs it on an io thread and shows the result on the main
   * thread.
   */
  public static void loadBlurredImage(
      Context context, final ImageView imageView, String data) {

    if (isContextDestroyed(context)) return;

    // PREFER_RGB_565 asks for two bytes per pixel instead of four. This halves the memory of the
    // bitmap being blurred, at the cost of its alpha channel.
    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .format(DecodeFormat.PREFER_RGB_565)
            .dontAnimate();

    Glide.with(context)
        .asBitmap()
        .load(data)
        .apply(requestOptions)
        .into(new CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(
              @NonNull Bitmap bitmap,
              @Nullable Transition<? super Bitmap> transition) {

            final int radius = 25;
            // Glide may recycle or reuse its Bitmap once this callback returns, so the blur works
            // on a private copy.
            final Bitmap source = bitmap.copy(bitmap.getConfig(), false);
            // blur off the main thread, then show it only if the view is still attached
            Observable
                .create((ObservableOnSubscribe<Bitmap>) emitter -> {
                  // Runs on an io thread. Only the copy made above is read here, never the Bitmap
                  // passed in from Glide.
                  Bitmap blurBitmap = BlurUtils.renderScriptBlur(source, radius);
                  emitter.onNext(blurBitmap);
                  emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                  @Override
                  public void onSubscribe(Disposable d) {

                  }

                  @Override
                  public void onNext(Bitmap bitmap) {
                    // A view that has left the window would never show the blurred bitmap, so it
                    // is recycled at once instead of being held.
                    if (imageView.isAttachedToWindow()) {
                      imageView.setImageBitmap(bitmap);
                    } else {
                      bitmap.recycle();
                    }
                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  @Override
                  public void onComplete() {

                  }
                });
          }

          // Nothing to clear: the view shows the blurred copy, not the Bitmap that Glide owns.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        });
  }

  /**
   * Works like loadBlurredImage, but the blur runs directly inside the Glide callback and its
   * result is set on the view without a thread switch or an attachment check.
   */
  public static void loadBlurredThumbnail(
      Context context, final ImageView imageView, String data) {

    if (isContextDestroyed(context)) return;

    // RESOURCE caches only the decoded resource, not the source data, and encodeQuality 60
    // controls how that cached bitmap is compressed.
    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.PREFER_RGB_565)
            .encodeQuality(60)
            .dontAnimate();

    Glide.with(context)
        .asBitmap()
        .load(data)
        .apply(requestOptions)
        .into(new CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(
              @NonNull Bitmap bitmap,
              @Nullable Transition<? super Bitmap> transition) {

            final int radius = 25;
            Bitmap blurBitmap = BlurUtils.renderScriptBlur(bitmap, radius);
            imageView.setImageBitmap(blurBitmap);
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        });
  }

  /**
   * Forces GIF decoding and fixes the decoded size to reqWidth by reqHeight, so the frames are
   * scaled to that size.
   */
  public static void loadGif(
      Context context, ImageView imageView, String data, int reqWidth, int reqHeight) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(reqWidth, reqHeight);

    Glide
        .with(context)
        .asGif()
        .load(data)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Same as loadGif, but the source is a drawable resource id instead of a string.
   */
  public static void loadGifResource(
      Context context, ImageView imageView, @DrawableRes int resId, int reqWidth, int reqHeight) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(reqWidth, reqHeight);

    Glide
        .with(context)
        .asGif()
        .load(resId)
        .apply(requestOptions)
        .into(imageView);
  }


  /**
   * The decoded GifDrawable goes to the listener target, which handles display and playback
   * itself.
   */
  public static void loadGifResourceWithListener(
      Context context, ImageView imageView, @DrawableRes int resId, int reqWidth, int reqHeight,SimpleTarget<GifDrawable> listener) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
            new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(reqWidth, reqHeight);

    Glide
            .with(context)
            .asGif()
            .load(resId)
            .apply(requestOptions)
            .into(listener);
  }


  /**
   * Shows placeholderId while the image loads and errorId if it fails. The image then appears
   * without a fade.
   */
  public static void loadUri(
      Context context, ImageView imageView, Uri data, int placeholderId, int errorId) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errorId)
            .placeholder(placeholderId)
            .dontAnimate();

    Glide
        .with(context)
        .load(data)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Same as loadUri, but takes a string url.
   */
  public static void loadUrl(
      Context context, ImageView imageView, String url, int placeholderId, int errorId) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errorId)
            .placeholder(placeholderId)
            .dontAnimate();

    Glide
        .with(context)
        .load(url)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * mode picks the shape: 1 crops to a circle, 2 center-crops, and any other value applies
   * neither. No disk cache strategy is set, so Glide's default applies.
   */
  public static void loadWithMode(
      Context context, ImageView imageView, String data, int placeholderId, int errorId, int mode) {

    if (isContextDestroyed(context)) return;

    BaseRequestOptions<?> requestOptions =
        new RequestOptions()
            .error(errorId)
            .placeholder(placeholderId)
            .dontAnimate();

    if (mode == 1) {
      // Applied to the same options object, so the crop is part of the options passed to apply
      // below.
      requestOptions.circleCrop();
    }

    if (mode == 2) {
      requestOptions.centerCrop();
    }

    Glide
        .with(context)
        .load(data)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * The caller supplies the whole option set, so this method adds nothing beyond the context
   * guard.
   */
  public static void loadWithOptions(Context context, ImageView imageView, String data, RequestOptions requestOptions) {

    if (isContextDestroyed(context)) return;

    Glide
        .with(context)
        .load(data)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Loads as a Drawable into a caller target, with full disk caching and no animation.
   */
  public static void loadDrawable(Context context, String url, CustomTarget<Drawable> target) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    Glide
        .with(context)
        .asDrawable()
        .load(url)
        .apply(requestOptions)
        .into(target);
  }

  /**
   * AUTOMATIC lets Glide pick what to cache for each source. This method does not call
   * dontAnimate, unlike loadUrl.
   */
  public static void loadImageWithPlaceholder(
      Context context, ImageView imageView, String url, int placeholderId, int errorId) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(errorId)
            .placeholder(placeholderId);

    Glide
        .with(context)
        .load(url)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Uses the same transparent drawable while loading and on error, so a slot whose load fails
   * stays empty.
   */
  public static void loadImageTransparent(Context context, String url, ImageView imageView) {

    loadImageWithPlaceholder(context, imageView, url, R.drawable.transparent, R.drawable.transparent);
  }

  /**
   * One drawable serves both as the placeholder and as the error image.
   */
  public static void loadImageWithPlaceholderId(
      Context context, String url, ImageView imageView, int placeholderId) {

    loadImageWithPlaceholder(context, imageView, url, placeholderId, placeholderId);
  }

  /**
   * Same as loadDrawable, but without dontAnimate.
   */
  public static void loadDrawableDefault(
      Context context, String url, CustomTarget<Drawable> target) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    Glide
        .with(context)
        .asDrawable()
        .load(url)
        .apply(requestOptions)
        .into(target);
  }

  /**
   * Fixes the decode size to width by height and caches with AUTOMATIC.
   */
  public static void loadImageResized(
      Context context, ImageView imageView, String url, int width, int height) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions = new RequestOptions()
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate();

    Glide
        .with(context)
        .load(url)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Same request as loadGifResource, with the id and size passed under different parameter names.
   */
  public static void loadGifResourceAsync(
      Context context, ImageView imageView, int drawableId, int w, int h) {

    if (isContextDestroyed(context)) return;

    RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(w, h);

    Glide
        .with(context)
        .asGif()
        .load(drawableId)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Restarts the requests that pauseRequests held back for this context's request manager.
   */
  public static void resumeRequests(Context context) {

    if (isContextDestroyed(context)) return;

    Glide
        .with(context)
        .resumeRequests();
  }

  /**
   * Pauses the loads of this context's request manager until resumeRequests is called with the
   * same context.
   */
  public static void pauseRequests(Context context) {

    if (isContextDestroyed(context)) return;

    Glide
        .with(context)
        .pauseRequests();
  }
}
