/*
 * Plays a one-shot SVGA animation for a game-flow item and reports its progress to a listener.
 * playAnim records the item context, builds the parser if needed, and decodes the named file under
 * CachePaths.basePath. With no name, or when that file is missing, it plays the bundled default
 * asset instead. On a successful parse the shared callback starts the animation once; the view
 * callback reports startUpdateData when playback crosses frame 12 and onFinish at the end, while
 * parse errors go to onError, each reporting the context stored by the latest playAnim call.
 */
package com.milelia.murdermystery.scene;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.syritec.general.base.BaseScene;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;

import java.io.File;
import java.io.FileInputStream;

public class ScriptSVGAScene extends BaseScene {
    private SVGAImageView svgaView;
    private SvgaAnimListener animListener;
    private SVGAParser svgaParser;
    private SVGAParser.ParseCompletion parseCallback;
    /**
     * Frame number from the previous step, compared with FRAME_THRESHOLD to detect the crossing.
     */
    private int lastFrame;
    /**
     * isSpecial, itemIndex and gameFlowItem hold the context of the latest playAnim call, and
     * every listener callback reports them.
     */
    private boolean isSpecial;
    private int itemIndex;
    private static final int FRAME_THRESHOLD = 12;
    private GameFlowModel.GameFlowItem gameFlowItem;

    private ScriptSVGAScene(ViewGroup rootContent, int layoutId, Context context) {
        this(rootContent, LayoutInflater.from(context).inflate(layoutId, rootContent, false));
    }

    @NonNull
    public static ScriptSVGAScene getOrCreate(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        SparseArray<ScriptSVGAScene> scenes = (SparseArray<ScriptSVGAScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        ScriptSVGAScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }
        scene = new ScriptSVGAScene(sceneRoot, layoutId, context);
        scenes.put(layoutId, scene);
        return scene;
    }


    public ScriptSVGAScene(@NonNull ViewGroup sceneRoot, @NonNull View layout) {
        super(sceneRoot, layout);
        initView();
    }

    /**
     * The parser and a single shared completion callback are each created once and reused by later
     * plays.
     */
    private void initParser() {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(rootView.getContext());
            svgaParser.init(rootView.getContext());
        }
        if (parseCallback == null) {
            parseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaView.setImageDrawable(drawable);
                    svgaView.setLoops(1);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {
                    if (animListener != null) {
                        animListener.onError(isSpecial, itemIndex, gameFlowItem);
                    }
                }
            };
        }
    }

    private void initView() {
        svgaView = rootView.findViewById(R.id.svga);
        svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
                // Fires only on the step that moves from below 12 to 12 or more: with steps 10,
                // 11, 13 it fires at 13, and later steps do not fire again.
                if (lastFrame < FRAME_THRESHOLD && i >= FRAME_THRESHOLD) {
                    if (animListener != null) {
                        animListener.startUpdateData(isSpecial, itemIndex, gameFlowItem);
                    }
                }
                lastFrame = i;
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (animListener != null) {
                    animListener.onFinish(itemIndex);
                }

            }
        });
    }

    private void playDefaultAnim() {
        if (svgaParser == null) {
            initParser();
        }
        svgaParser.decodeFromAssets("script_anim.svga", parseCallback);
    }

    public void setAnimListener(SvgaAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * The context is stored before decoding starts because the callbacks read these fields when
     * they fire.
     */
    public void playAnim(boolean isSpecial, int itemIndex, String animName, GameFlowModel.GameFlowItem item) {
        this.isSpecial = isSpecial;
        this.itemIndex = itemIndex;
        this.gameFlowItem = item;
        if (svgaParser == null) {
            initParser();
        }
        // A null or empty name plays the default asset.
        if (TextUtils.isEmpty(animName)) {
            playDefaultAnim();
        } else {
            try {
                File cacheFile = new File(CachePaths.basePath + File.separator + animName);
                if (cacheFile.exists()) {
                    svgaParser.decodeFromInputStream(new FileInputStream(cacheFile), animName, parseCallback, true);
                } else {
                    playDefaultAnim();
                }
            } catch (Exception exception) {
                // Failures opening or decoding the file are only printed, and no listener method
                // is called for them.
                exception.printStackTrace();
            }
        }
    }


    public interface SvgaAnimListener {
        void startUpdateData(boolean isSpecial, int itemIndex, GameFlowModel.GameFlowItem item);

        void onError(boolean isSpecial, int itemIndex, GameFlowModel.GameFlowItem item);

        void onFinish(int itemIndex);
    }
}
