/*
 * Plays a received gift over the full screen. updateGift picks the mode. A gift with an effect URL
 * gets a one-loop SVGA animation; the dialog is made non-cancelable and closes when the animation
 * finishes or fails to decode. A gift without one shows its static icon, and the dialog can be
 * closed by back, an outside touch or a tap on the root. This class's dismiss also stops the
 * animation and drops the parser, so the next effect fetches and initialises the shared parser
 * again. show() sizes the window to the whole screen.
 */
package com.milelia.murdermystery.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.milelia.murdermystery.R;

import java.net.MalformedURLException;
import java.net.URL;

import com.blankj.utilcode.util.ActivityUtils;
import org.jetbrains.annotations.NotNull;

public class GiftShowDialog extends BaseDialog {
    private FrameLayout rootLayout;
    private SVGAImageView svgaImage;
    private SVGAParser svgaParser;
    private ImageView giftIcon;
    private int screenWidth;
    /**
     * True while the current gift has an effect; the root click listener reads it to ignore taps
     * during an animation.
     */
    private boolean hasGift;

    public GiftShowDialog(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * The shared parser is fetched and initialised lazily, only when none is held.
     */
    private void playGiftEffect(VoiceRoomMsgModel model) {
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser();
            svgaParser.init(mContext);
        }
        try {
            SVGAParser.ParseCompletion parseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    dismiss();
                }

                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    double videoWidth = videoItem.getVideoSize().getWidth();
                    double videoHeight = videoItem.getVideoSize().getHeight();
                    // Scales the view to screen width and keeps the video aspect ratio. For a
                    // 750x1334 video on a 1080 px wide screen, height = 1334 * (1080 / 750) =
                    // 1920.96, truncated to 1920. The division is done in double, so nothing is
                    // truncated before the multiply. A zero dimension skips resizing and plays
                    // with the current layout.
                    if (videoWidth != 0 && videoHeight != 0) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgaImage.getLayoutParams();
                        if (model != null) {
                            layoutParams.width = screenWidth;
                            layoutParams.height = (int) (videoHeight * (screenWidth / videoWidth));
                            layoutParams.gravity = Gravity.CENTER;
                            svgaImage.setLayoutParams(layoutParams);
                            playSvgaDrawable(drawable);
                        }
                    } else {
                        playSvgaDrawable(drawable);
                    }
                }
            };

            // A decoding error dismisses the dialog through onError, and the view callback turns
            // the end of the single loop into a dismiss as well.
            svgaParser.decodeFromURL(new URL(model.gift_effect), parseCallback);
            svgaImage.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    dismiss();
                }

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onRepeat() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Callers show the dialog right after updateGift, so it is closed once shown.
            mRootView.post(this::dismiss);
        }
    }

    /**
     * The view callback is cleared before stopping, so the old callback no longer runs.
     * stopAnimation(true) also asks the view to clear what it drew.
     */
    private void releaseSvga() {
        if (svgaImage != null) {
            if (svgaParser != null) {
                svgaParser = null;
            }

            svgaImage.setCallback(null);
            svgaImage.stopAnimation(true);
            svgaImage.destroyDrawingCache();
        }
    }

    private void playSvgaDrawable(SVGADrawable drawable) {
        svgaImage.setImageDrawable(drawable);
        // One loop only, so onFinished comes after a single play.
        svgaImage.setLoops(1);
        svgaImage.startAnimation();
    }

    /**
     * Releasing after the base dismiss means that each call to this dismiss also stops the
     * animation and drops the parser.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        releaseSvga();
    }

    /**
     * A null model leaves the dialog unchanged. The cancel flags are set before playback so the
     * effect cannot be cut short by the back key or an outside touch. The icon path releases any
     * animation left from an earlier gift.
     */
    public void updateGift(VoiceRoomMsgModel model) {
        if (model == null) {
            return;
        }

        hasGift = !TextUtils.isEmpty(model.gift_effect);
        if (hasGift) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            giftIcon.setVisibility(View.GONE);
            svgaImage.setVisibility(View.VISIBLE);
            playGiftEffect(model);
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            GlideImageLoader.loadUrl(mContext, giftIcon, model.gift_icon, 0, 0);
            giftIcon.setVisibility(View.VISIBLE);
            svgaImage.setVisibility(View.GONE);
            releaseSvga();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift_show;
    }

    @Override
    public void onViewCreate() {
        this.rootLayout = mRootView.findViewById(R.id.fl_root);
        svgaImage = mRootView.findViewById(R.id.svga_image);
        // The root is forced to full screen size, and CENTER_CROP makes the animation fill the
        // view.
        svgaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext));
        rootLayout.setLayoutParams(layoutParams);
        this.giftIcon = mRootView.findViewById(R.id.iv_gift);
        // Root taps dismiss only in icon mode.
        mRootView.setOnClickListener(v -> {
            if (!hasGift) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if (activity != null && !activity.isFinishing()) {
            // A show that throws returns before the window is resized. An already showing dialog
            // only has its full-screen size applied again.
            if (mDialog != null && !mDialog.isShowing()) {
                try {
                    mDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = ScreenUtils.getScreenWidth(mContext);
                wl.height = ScreenUtils.getScreenHeight(mContext);
                window.setAttributes(wl);
            }
        }
    }
}
