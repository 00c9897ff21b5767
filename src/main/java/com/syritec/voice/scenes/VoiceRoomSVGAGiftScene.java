package com.syritec.voice.scenes;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.general.base.BaseScene;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.widgets.queue.MessageQueue;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceRoomMsgModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

/**
 * 房间SVGA礼物场景
 */
public class VoiceRoomSVGAGiftScene extends BaseScene {


    private SVGAParser svgaParser;
    private LinkedBlockingQueue<Bitmap> bitmapQueue = new LinkedBlockingQueue<>();
    private SVGAImageView svgaImage;
    /**
     * Tracks whether this scene started the shared SoundPlayer. releaseSound acts only while it is
     * true.
     */
    private boolean soundPlaying = false;
    /**
     * Screen width in pixels. Every gift is scaled to this width.
     */
    private int giftWidth;
    /**
     * 礼物队列
     */
    private MessageQueue<VoiceRoomMsgModel> giftQueue = null;
    /**
     * The gift last put back after a parse failure, so that it is tried again only once.
     */
    private VoiceRoomMsgModel retriedGift;

    private VoiceRoomSVGAGiftScene(ViewGroup container, int layoutRes, Context context) {
        this(container, LayoutInflater.from(context).inflate(layoutRes, container, false));
    }

    /**
     * Stops, resets and releases the shared SoundPlayer singleton. It does nothing when this scene
     * did not start it.
     */
    private void releaseSound() {
        /*
           释放使用现相关资源
         */
        if (soundPlaying) {
            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().reset();
            AudioPlayer.getInstance().release();
            soundPlaying = false;
        }
    }

    @NonNull
    public static VoiceRoomSVGAGiftScene obtain(@NonNull ViewGroup container,
                                                @LayoutRes int layoutId,
                                                @NonNull Context context) {
        // Same per-layout-id cache on the container tag as the message scene.
        SparseArray<VoiceRoomSVGAGiftScene> scenes
                = (SparseArray<VoiceRoomSVGAGiftScene>) container
                .getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            container.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        VoiceRoomSVGAGiftScene scene = scenes.get(layoutId);
        if (scene != null) return scene;

        scene = new VoiceRoomSVGAGiftScene(container, layoutId, context);
        scenes.put(layoutId, scene);
        return scene;
    }

    /**
     * 初始化礼物队列
     */
    private synchronized void initGiftQueue() {
        // Builds a new queue on every call. Items with an empty gift_effect are skipped by the
        // callback.
        giftQueue = new MessageQueue<>();
        giftQueue.setCallback(new MessageQueue.OnItemDispatchListener<VoiceRoomMsgModel>() {
            @Override
            public void onItem(VoiceRoomMsgModel model, boolean isWaiting) {
                if (model == null) {
                    return;
                }
                if (model == null || TextUtils.isEmpty(model.gift_effect)) {
                    return;
                }
                //播放礼物
                playGift(model);
            }
        });
        giftQueue.startThreads();
        // Asks the newly started queue to dispatch its first item.
        finishCurrentGift();
    }

    /**
     * 解析并播放礼物特效
     *
     * @param msg
     */
    private void playGift(VoiceRoomMsgModel msg) {
        // The parser is created lazily with the root context. release() drops it, so the next gift
        // creates a new one.
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser();
            svgaParser.init(rootView.getContext());
        }

        try {
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    //获取动画的宽高
                    double videoWidth = videoItem.getVideoSize().getWidth();
                    double videoHeight = videoItem.getVideoSize().getHeight();
                    // A zero width or height skips the scaling and the sound and plays at the
                    // current layout size.
                    if (videoHeight == 0 || videoWidth == 0) {
                        playSvga(drawable);
                        return;
                    }

                    //计算比例
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) svgaImage.getLayoutParams();
                    if (msg != null) {
                        //宽
                        params.width = giftWidth;
                        // Keeps the aspect ratio. For example, a 750x1334 video on a 1080px screen
                        // gives a ratio of 1.44 and a height of 1920 (1920.96 truncated).
                        double ratio = giftWidth / videoWidth;
                        //高
                        params.height = (int) (videoHeight * ratio);
                        params.gravity = Gravity.CENTER;
                        svgaImage.setLayoutParams(params);
                        playSvga(drawable);
                        //播放音频
                        if (!TextUtils.isEmpty(msg.gift_sound)) {
                            // The completion listener calls releaseSound before clearing the flag,
                            // so releaseSound's own check finds it true and stops, resets and
                            // releases the player.
                            if (!soundPlaying) {
                                AudioPlayer.getInstance().play(msg.gift_sound, mediaPlayer -> {
                                    releaseSound();
                                    soundPlaying = false;
                                });
                            }
                            soundPlaying = true;
                            AudioPlayer.getInstance().play();
                        }
                    }
                }

                @Override
                public void onError() {
                    // A parse failure puts the same gift back on the queue once and asks for the
                    // next dispatch; a second failure of it lets the next gift play.
                    if (retriedGift != msg) {
                        retriedGift = msg;
                        offerGift(true, msg);
                    }
                    finishCurrentGift();
                }
            }

            ;
            svgaParser.decodeFromURL

                    (new URL(msg.gift_effect), parseCompletion);
            // Replaced on each play. When the finish callback onFinished() fires, the next gift is dispatched and this scene's
            // sound is released.
            svgaImage.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    finishCurrentGift();
                    releaseSound();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }

                ;
            });
        } catch (
                MalformedURLException e) {
            // A malformed gift_effect URL is logged, the gift is not re-queued, and the next dispatch is requested.
            e.printStackTrace();
            finishCurrentGift();
        }
    }

    private void playSvga(SVGADrawable drawable) {
        // Each gift plays exactly one loop.
        int repeat = 1;
        svgaImage.setImageDrawable(drawable);
        svgaImage.setLoops(repeat);
        svgaImage.startAnimation();
    }

    protected void initViews() {
        svgaImage = rootView.findViewById(R.id.svga_image);
        svgaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 将礼物添加到队列
     *
     * @param isWaiting
     * @param msg
     */
    public void offerGift(boolean isWaiting, VoiceRoomMsgModel msg) {
        // Ignored before initViews and while no queue exists, that is, before resumeGifts or after
        // release.
        if (svgaImage == null) {
            return;
        }
        if (giftQueue == null) {
            return;
        }
        giftQueue.addItem(isWaiting, msg);
    }

    /**
     * 添加礼物
     *
     * @param msg
     */
    public void addGift(VoiceRoomMsgModel msg) {
        offerGift(true, msg);
    }

    /**
     * 完成当前礼物
     */
    public synchronized void finishCurrentGift() {
        if (giftQueue != null) {
            giftQueue.requestDispatch();
        }
    }

    public void start() {
        resumeGifts();
    }

    /**
     * 启动礼物队列
     */
    public void resumeGifts() {
        initGiftQueue();
    }

    /**
     * 释放
     */
    public void release() {
        // The queue goes first so no new gift is dispatched. The callback is cleared next so
        // stopping the current animation does not call finishCurrentGift.
        if (giftQueue != null) {
            giftQueue.release();
            giftQueue = null;
        }
        if (svgaImage != null) {
            //停止动画 重置图像
            if (svgaParser != null) {
                svgaParser = null;
            }
            svgaImage.setCallback(null);
            svgaImage.stopAnimation(true);
            svgaImage.destroyDrawingCache();
            releaseSound();
        }
    }

    private VoiceRoomSVGAGiftScene(@NonNull ViewGroup container, @NonNull View root) {
        super(container, root);
        initViews();
        giftWidth = ScreenUtils.getScreenWidth(container.getContext());
    }

}
