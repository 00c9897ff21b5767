/*
 * Shows a full-screen graduation card with the user's id and nickname, a graduation time fetched
 * from the network, and a flower animation that plays once with optional music. onViewCreate finds
 * the views, fills in the user fields and starts the time request. show() sizes the window to the
 * screen and then decodes the animation from assets. When decoding completes, the callback scales
 * svgaImage to the screen width, starts the audio and plays the animation. dismiss() stops the
 * animation and the shared AudioPlayer. The animation path reads svgaImage, which is only assigned
 * in onViewCreate.
 */
package com.milelia.murdermystery.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.StorageFileUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.EtiquetteClassGraduationModel;
import com.milelia.murdermystery.module.multiroom.client.GetEtiquetteGraduationClient;
import com.milelia.murdermystery.utils.CommonUtil;

import java.io.File;

public class EtiquetteGraduationDialog extends BaseDialog {

    private ImageView ivClose;
    private TextView tvNick;
    private TextView tvTime;
    private TextView tvDetectiveNumber;
    private SVGAImageView svgaImage;
    private SVGAParser svgaParser;

    /**
     * Read once in the constructor and used as the target width when scaling the animation view.
     */
    private int screenWidth;
    /**
     * Looked up in the GUIDE cache subdirectory through resolveGuideFile; if the file is not
     * there, no audio plays.
     */
    private static final String AUDIO_FILE_NAME = "xm027.mp3";

    public EtiquetteGraduationDialog(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * 返回引导目录下的文件路径，文件不存在时返回空字符串
     */
    private static String resolveGuideFile(Context context, String fileName) {
        // Only existence is checked, not size or readability; callers treat the returned empty
        // string as "no file".
        File parentDir = StorageFileUtils.getSubCacheDir(context, "GUIDE");
        String path  = parentDir.getPath() + File.separator + fileName;
        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        return "";
    }

    private void loadGraduationTime() {
        // On failure tvTime shows only the label. On success the time is appended directly after
        // the label with no separator. A null result leaves the text from the layout unchanged.
        new GetEtiquetteGraduationClient().getNetFlowable().subscribe(new ResultSubscriber<EtiquetteClassGraduationModel>() {
            @Override
            public void onFailure(int code, Throwable e) {
                tvTime.setText(R.string.graduation_school);
            }

            @Override
            public void onSuccess(EtiquetteClassGraduationModel result) {
                if (result != null) {
                    tvTime.setText(String.format("%s%s", StringUtils.getString(R.string.graduation_school), result.firstGraduationTime));
                }
            }
        });
    }

    private void loadFlowerAnimation() {
        // The shared parser is set up lazily; releaseAnimation nulls this reference, so the next
        // call sets it up again.
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser();
            svgaParser.init(mContext);
        }
        try {
            SVGAParser.ParseCompletion listener = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // Audio starts only when both dimensions are nonzero. With a zero dimension
                    // the animation plays silently at the view's layout size.
                    double videoWidth = videoItem.getVideoSize().getWidth();
                    double videoHeight = videoItem.getVideoSize().getHeight();
                    //适配宽度
                    if (videoWidth != 0 && videoHeight != 0) {
                        //播放背景音乐
                        playAudio();

                        // Example: with a 1080 px screen and a 750x1334 video, wRatio is 1.44 and
                        // the height becomes (int) 1920.96 = 1920.
                        double wRatio = screenWidth / videoWidth;
                        ViewGroup.LayoutParams layoutParams =  svgaImage.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = (int) (videoHeight * wRatio);
                        svgaImage.setLayoutParams(layoutParams);
                        //播放
                        startAnimation(drawable);
                    } else {
                        //播放
                        startAnimation(drawable);
                    }
                }

                // Decode errors are ignored, so the dialog stays up without animation or music.
                @Override
                public void onError() {

                }
            };
            svgaParser.decodeFromAssets("spread_flowers_anim.svga", listener);

            svgaImage.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops only this dialog's reference to the shared parser, then detaches the callback and
     * stops the animation before clearing the drawing cache.
     */
    private void releaseAnimation() {
        if (svgaImage != null) {
            if (svgaParser != null) {
                svgaParser = null;
            }
            svgaImage.setCallback(null);
            svgaImage.stopAnimation(true);
            svgaImage.destroyDrawingCache();
        }
    }

    /**
     * 开始播放
     */
    private void startAnimation(SVGADrawable drawable) {
        svgaImage.setImageDrawable(drawable);
        // One loop, so the flowers play a single time and stop.
        svgaImage.setLoops(1);
        svgaImage.startAnimation();
    }

    private void playAudio() {
        String audioFilePath = resolveGuideFile(mContext, AUDIO_FILE_NAME);
        if (TextUtils.isEmpty(audioFilePath)) {
            return;
        }
        // Stops and releases whatever the singleton player holds before preparing the new file;
        // the callback passed to prepare also calls stopAudio.
        stopAudio();
        AudioPlayer.getInstance().prepare(audioFilePath, mediaPlayer -> {
            stopAudio();
        });
        AudioPlayer.getInstance().start();
    }

    @Override
    public void dismiss() {
        // Because stopAudio acts on the AudioPlayer singleton, dismissing also stops any other
        // playback going through that player.
        super.dismiss();
        releaseAnimation();
        stopAudio();
    }

    public void stopAudio() {
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onViewCreate() {
        tvDetectiveNumber = mRootView.findViewById(R.id.tv_no);
        tvNick = mRootView.findViewById(R.id.tv_nick);
        tvTime = mRootView.findViewById(R.id.tv_time);
        ivClose = mRootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        // Both labels are format strings filled with the current user's id and nickname from
        // CommonUtil.
        tvDetectiveNumber.setText(StringUtils.getString(R.string.format_detective_number_id, CommonUtil.getUserId()));
        tvNick.setText(StringUtils.getString(R.string.format_detective_student, CommonUtil.getNickname()));

        loadGraduationTime();

        svgaImage = mRootView.findViewById(R.id.svga_image);
        svgaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void show() {
        // Nothing is shown for a missing or finishing activity. If showing throws, the method
        // returns before resizing or animating. If the dialog is already showing, it is resized
        // again and the animation and music restart.
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if (activity != null && !activity.isFinishing()) {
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
                WindowManager.LayoutParams lp = window.getAttributes();
                // The window spans the whole screen so the animation can use the full width.
                lp.width = ScreenUtils.getScreenWidth(mContext);
                lp.height = ScreenUtils.getScreenHeight(mContext);
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }

            //播放撒花动画
            loadFlowerAnimation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_etiquette_class_graduation;
    }
}
