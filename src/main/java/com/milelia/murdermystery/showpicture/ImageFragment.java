/*
 * Shows one picture of the ShowPictureActivity viewer and animates it between the tapped
 * thumbnail's rectangle and full screen. initLayout picks one of two paths. If the full image is
 * cached, loadImage(imageUrl, false) decodes it and animateEnter grows it from the thumbnail's
 * origin. Otherwise loadPlainImage shows the thumbnail, animateToCenter slides it to the middle,
 * and loadImage(imageUrl, true) then fetches the full image with a progress bar and expands it.
 * Exit runs through onImageTap and animateExit. The activity's first-show flag and start position
 * decide whether each step animates or jumps.
 */
package com.milelia.murdermystery.showpicture;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.showpicture.photoview.OnPhotoTapListener;
import com.milelia.murdermystery.showpicture.photoview.OnViewTapListener;
import com.milelia.murdermystery.showpicture.photoview.PhotoViewAttacher;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ImageUtils;

/**
 * 大图显示Fragment
 */
public class ImageFragment extends BasePictureFragment {

    /**
     * Background behind the picture: transparent before the first entry animation and during exit,
     * so the screen underneath shows, and black otherwise.
     */
    private View backgroundView;
    private ImageView imageView;
    //屏幕高度
    int screenHeight;

    //屏幕宽度
    int screenWidth;

    /**
     * Full-size picture. It is loaded directly when cached, or after the thumbnail has been
     * centred.
     */
    private String imageUrl;
    private String thumbUrl;
    /**
     * Size of the thumbnail's on-screen box, where the picture starts and where animateExit
     * shrinks it back to; both are 50 when the fragment has no arguments.
     */
    private int imageWidth;
    private int imageHeight;

    //未传值时默认为屏幕中心
    private int startX;
    /**
     * Thumbnail origin, used as layout margins: the start of animateToCenter and of the
     * cached-image entry, and the end point of animateExit.
     */
    private int startY;

    /**
     * Page index, compared with the activity's start and current positions to decide whether this
     * page animates.
     */
    private int position;
    private PhotoViewAttacher attacher;
    private ProgressBar progressBar;
    private AlphaAnimation alphaAnimation;
    /**
     * Holds only the most recently started animator, which is the only one onDestroyView can
     * cancel.
     */
    private ValueAnimator valueAnimator;

    public ImageFragment() {
    }

    /**
     * 创建带图片参数的实例
     */
    public static ImageFragment create(String imageData, String miniImgurl, int width, int hight, int position, int x, int y) {
        // The keys written here must match the ones initWidgets reads back, including the spelling
        // "hight".
        ImageFragment f = new ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("imgData", imageData);
        args.putSerializable("minimgData", miniImgurl);
        args.putSerializable("width", width);
        args.putSerializable("hight", hight);
        args.putSerializable("position", position);
        args.putSerializable("x", x);
        args.putSerializable("y", y);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initData() {
        // Looks views up in rootView, so initRootView must already have inflated the layout.
        backgroundView = rootView.findViewById(R.id.head_big_image);
        imageView = (ImageView) rootView.findViewById(R.id.img_photoview);
        progressBar = rootView.findViewById(R.id.progressBar1);

        screenHeight = YokaApplication.screenHeight;
        screenWidth = YokaApplication.screenWidth;

    }

    /**
     * 点击图片时退出
     */
    public void onImageTap() {
        ((ShowPictureActivity) activity).setClosing(true);
        if (((ShowPictureActivity) activity).shouldAnimateExit() || position == ((ShowPictureActivity) activity).getStartPosition()) {
            animateExit();
        } else {
            ((ShowPictureActivity) activity).closePicture();
        }

    }

    @Override
    protected void initWidgets() {
        // Each value has its own fallback when there are no arguments. Example: with none, the box
        // is 50×50 at the screen centre, which needs the screen size already copied.
        imageUrl = getArguments() != null ? getArguments().getString("imgData") : null;
        thumbUrl = getArguments() != null ? getArguments().getString("minimgData") : null;
        imageWidth = getArguments() != null ? getArguments().getInt("width") : 50;
        imageHeight = getArguments() != null ? getArguments().getInt("hight") : 50;
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        startX = getArguments() != null ? getArguments().getInt("x") : screenWidth / 2;
        startY = getArguments() != null ? getArguments().getInt("y") : screenHeight / 2;
        // Starts at the thumbnail height so an exit before the full image decodes shrinks from
        // that height; loadImage overwrites it after decoding.
        fittedHeight = imageHeight;

        imageView.setDrawingCacheEnabled(true);
        // The single attacher; setListener and every scale-type change go through it, so it must
        // exist before setListener runs.
        attacher = new PhotoViewAttacher(imageView);

    }

    @Override
    protected void initRootView(ViewGroup viewFlipper) {
        this.rootView = layoutInflater.inflate(R.layout.big_image_item, viewFlipper, false);
    }

    @Override
    protected void setListener() {
        attacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Both photo taps and taps on the empty view area close the viewer.
                onImageTap();
            }
        });
        attacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onImageTap();
            }
        });

        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes long presses without any other action.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLayout reads the views, arguments and attacher set up earlier, so it runs only once
        // the fragment's views exist.
        initLayout();

    }

    /**
     * 退出的动画,背景变透明并缩回原位置
     */
    public void animateExit() {
        // Clearing both backgrounds lets the underlying screen show while the picture shrinks back
        // to the thumbnail.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final int fittedHeight = this.fittedHeight;
        // Vertical offset of the centred, fitted picture. Example: screenHeight 1920 and
        // fittedHeight 1080 give (1920 − 1080) / 2 = 420.
        final int topMargin = (screenHeight - fittedHeight) / 2;
        // The 0–100 value is divided into a 0–1 fraction that IntEvaluator interpolates with.
        // Example: at 50, width goes halfway from screenWidth 1080 to imageWidth 200, giving 640.
        valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue() / 100;
                LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                // Every update interpolates height, width and both margins together, so the
                // picture keeps moving toward the thumbnail box as it shrinks.
                lp.height = evaluator.evaluate(value, fittedHeight, imageHeight);
                lp.width = evaluator.evaluate(value, screenWidth, imageWidth);
                lp.topMargin = evaluator.evaluate(value, topMargin, startY);
                lp.leftMargin = evaluator.evaluate(value, 0, startX);
                imageView.setLayoutParams(lp);
            }
        });
        valueAnimator.setDuration(100);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((ShowPictureActivity) activity).closePicture();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 将图移动到中间
     */
    public void animateToCenter() {
        // Only the start page on the viewer's first show slides from the thumbnail origin. Every
        // other case jumps straight to the centred position and then loads the full image with the
        // progress bar.
        if (((ShowPictureActivity) activity).isFirstShow() && ((ShowPictureActivity) activity).getStartPosition() == position) {
            // Clears the first-show flag here, so a later call on this page or another takes the
            // jump branch.
            restoreBackground();
            valueAnimator = ValueAnimator.ofFloat(0, 100);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private IntEvaluator evaluator = new IntEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue() / 100;
                    LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                    // Target margins centre the thumbnail box. Example: a 1080×1920 screen and a
                    // 200×200 box give top 860 and left 440.
                    lp.topMargin = evaluator.evaluate(value, startY, screenHeight / 2 - imageHeight / 2);
                    lp.leftMargin = evaluator.evaluate(value, startX, screenWidth / 2 - imageWidth / 2);
                    imageView.setLayoutParams(lp);
                }
            });
            valueAnimator.setDuration(100);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // ValueAnimator.cancel also calls onAnimationEnd, so this flag stops a cancelled
                // slide from still starting the full-image load.
                private boolean cancelled;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    // Resets the retry budget so this load gets its full three retries.
                    retryCount = 0;
                    // needAnimate is true here, so loadImage shows the progress bar and later
                    // expands from the view's current window location.
                    loadImage(imageUrl, true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();

        } else {
            LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
            lp.topMargin = screenHeight / 2 - imageHeight / 2;
            lp.leftMargin = screenWidth / 2 - imageWidth / 2;
            imageView.setLayoutParams(lp);
            // Same reset and load as the animated branch, done at once.
            retryCount = 0;
            loadImage(imageUrl, true);
        }
    }

    /**
     * 从给定位置放大到全屏
     */
    public void animateEnter(final int fromX, final int fromY, boolean needAnimate) {
        // && binds tighter than ||, so this animates either on the first show of the start page,
        // or when needAnimate is set and this is the current page.
        if (((ShowPictureActivity) activity).isFirstShow() && ((ShowPictureActivity) activity).getStartPosition() == position
                || needAnimate && ((ShowPictureActivity) activity).getCurrentPosition() == position) {
            valueAnimator = ValueAnimator.ofFloat(0, 100);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private IntEvaluator evaluator = new IntEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue() / 100;
                    LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                    // Grows from the given origin and the thumbnail size to a full-screen box at
                    // 0,0.
                    lp.height = evaluator.evaluate(value, imageHeight, screenHeight);
                    lp.width = evaluator.evaluate(value, imageWidth, screenWidth);
                    lp.topMargin = evaluator.evaluate(value, fromY, 0);
                    lp.leftMargin = evaluator.evaluate(value, fromX, 0);
                    imageView.setLayoutParams(lp);
                }
            });
            valueAnimator.setDuration(100);
            valueAnimator.start();
        } else {
            // In every other case the picture snaps to full screen with no animation.
            LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.height = screenHeight;
            lp.width = screenWidth;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Decoded bitmap height capped at the screen height; set in loadImage and read by animateExit.
     * Example: screen 1920, bitmap 3000 gives 1920; bitmap 800 stays 800.
     */
    private int fittedHeight;
    private final int maxProgress = 100;

    /**
     * Counts reloads after a null decode; reset before each fresh load from animateToCenter.
     */
    private int retryCount = 0;

    public void loadImage(final String url, final boolean needAnimate) {
        // The background turns black before the request, whichever path led here.
        imageView.setVisibility(View.VISIBLE);
        backgroundView.setBackgroundColor(Color.BLACK);
        // The progress bar shows only on the animated path; it is centred by initLayout.
        if (needAnimate) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

        // If the activity is already destroyed, no request is made and only the progress bar is
        // hidden.
        if (!CommonUtil.isActivityDestroyed(activity)) {
            RequestOptions imgOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(getContext())
                    .load(url)
                    .apply(imgOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {

                            progressBar.setVisibility(View.GONE);
                            //限制位图高度不超过两倍屏幕高
                            Bitmap bitmap = null;
                            if (drawable instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else if (drawable instanceof GifDrawable) {
                                // A GIF is reduced to its first frame and shown with
                                // setImageBitmap, so it appears as a still image.
                                bitmap = ((GifDrawable) drawable).getFirstFrame();
                            }
                            // Any drawable that is neither a bitmap nor a GIF leaves the bitmap
                            // null and falls into the retry branch below.
                            bitmap = ImageUtils.scaleToHeight(bitmap, screenHeight * 2);
                            if (bitmap == null) {
                                // Up to three reloads follow the first attempt. If the fourth
                                // result is still null, onImageTap closes the viewer.
                                if (retryCount < 3) {
                                    retryCount++;
                                    loadImage(url, needAnimate);
                                } else {
                                    onImageTap();
                                }
                                return;
                            }
                            fittedHeight = bitmap.getHeight() > screenHeight ? screenHeight : bitmap.getHeight();
                            //先将图片居中放置
                            if (needAnimate) {
                                // Target box is full screen width by fittedHeight, centred
                                // vertically, so leftMargin works out to 0. The params are changed
                                // in place and take effect when animateEnter next calls
                                // setLayoutParams.
                                Point point = new Point();
                                point.x = screenWidth;
                                point.y = fittedHeight;
                                LayoutParams imageViewParams = (LayoutParams) imageView.getLayoutParams();
                                imageViewParams.topMargin = screenHeight / 2 - point.y / 2;
                                imageViewParams.height = point.y;
                                imageViewParams.width = point.x;
                                imageViewParams.leftMargin = screenWidth / 2 - point.x / 2;
                            }

                            // Pictures taller than the screen are cropped to fill the box; both
                            // wide and normal pictures are fitted inside it unchanged.
                            if (bitmap.getHeight() > screenHeight) {
                                //超长图
                                attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else {
                                if (bitmap.getWidth() > screenWidth) {
                                    //宽图
                                    attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                } else {
                                    //正常图,居中显示
                                    attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }
                            }

                            imageView.setImageBitmap(bitmap);
                            if (needAnimate) {
                                int[] location = new int[2];
                                // On the animated path, the expansion starts from wherever the
                                // view currently sits in the window.
                                imageView.getLocationInWindow(location);
                                int _x = location[0];
                                int _y = location[1];

                                //加入一个场景转换的动画
                                animateEnter(_x, _y, true);
                            } else {
                                //本地已有大图时从起始位置展开
                                animateEnter(startX, startY, false);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                            super.onLoadFailed(drawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the thumbnail without Glide transformations. The view's tag records the requested url
     * so that only the result for the latest request is drawn.
     */
    public void loadPlainImage(final String url) {
        RequestOptions imgOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888).dontTransform();
        imageView.setTag(url);
        // Returning early here leaves the view empty and skips animateToCenter, so the full image
        // is never requested.
        if (getAttachedActivity() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Only the O-and-newer branch applies the extra default options; the result handling is the
        // same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions().disallowHardwareConfig())
                    .load(url)
                    .apply(imgOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // A result for a url the tag no longer names is dropped, but
                            // animateToCenter still runs.
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageDrawable(resource);
                            }
                            animateToCenter();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                            super.onLoadFailed(drawable);
                            // A failed thumbnail shows the default picture and still goes on to
                            // load the full image.
                            imageView.setImageResource(R.drawable.ic_img_default);
                            animateToCenter();
                        }
                    });
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(imgOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageDrawable(resource);
                            }
                            animateToCenter();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                            super.onLoadFailed(drawable);
                            imageView.setImageResource(R.drawable.ic_img_default);
                            animateToCenter();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending layout updates from running on views that are being torn down.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }
    }

    /**
     * 恢复黑色的背景,也代表背景动画的开始
     * 还要将标志回收
     */
    public void restoreBackground() {
        // Only the start page on first show has a transparent background to restore; clearing the
        // flag keeps this a one-time step.
        if (position == ((ShowPictureActivity) activity).getStartPosition() && ((ShowPictureActivity) activity).isFirstShow()) {
            ((ShowPictureActivity) activity).setFirstShow(false);
            backgroundView.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * 初始化布局
     */
    public void initLayout() {
        // The start page's first show begins transparent, so the thumbnail appears to lift out of
        // the screen below.
        if (position == ((ShowPictureActivity) activity).getStartPosition() && ((ShowPictureActivity) activity).isFirstShow()) {
            backgroundView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            backgroundView.setBackgroundColor(Color.BLACK);
        }

        // Writing straight into the params sizes the view to the thumbnail box; setLayoutParams
        // below or in the load paths applies the change.
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = imageHeight;

        //初始化progressBar的宽高和位置
        LayoutParams imageViewParams = (LayoutParams) progressBar.getLayoutParams();
        // A 40dp square centred on screen. Example: at density 3 it is 120px, so on a 1920px
        // screen the top margin is (1920 − 120) / 2 = 900.
        imageViewParams.width = CommonUtil.dip2px(activity, 40);
        imageViewParams.height = CommonUtil.dip2px(activity, 40);
        imageViewParams.topMargin = (screenHeight - imageViewParams.height) / 2;
        imageViewParams.leftMargin = (screenWidth - imageViewParams.width) / 2;
        progressBar.setLayoutParams(imageViewParams);

        // Cropping fills the small thumbnail box until loadImage picks the final scale type.
        attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        // 检测本地是否已经下载
        if (ImageUtils.hasCachedImage(activity, imageUrl)) {
            //本地有大图，直接加载
            lp.topMargin = startY;
            lp.leftMargin = startX;
            imageView.setLayoutParams(lp);
            loadImage(imageUrl, false);
        } else {
            //本地没大图
            loadPlainImage(thumbUrl);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
