/*
 * Runs a five-stage quiz in a dialog; each stage shows an image, a text and two option images, and
 * plays an intro clip from the guide cache. Tapping an option reveals a right or wrong marker. A
 * right answer plays the correct clip, and when the callback given to AudioPlayer.prepare runs (or
 * after 1000 ms if the file is missing), showStage loads the next stage; a wrong answer leaves the
 * stage unchanged. The right answer in stage 5 calls onEtiquetteFinished instead of advancing, and
 * the underlined jump link calls jump at any time. Both click handlers and the audio callbacks
 * read the shared stage field.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.utils.ScriptLog;
import com.syritec.general.utils.StorageFileUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：礼仪课堂
 */
public class EtiquetteClassDialog extends BaseDialog {

    /**
     * Stage numbers are the switch keys in showStage, playStageAudio and playEscapeAudio; any
     * value outside 1..5 falls through to the empty defaults.
     */
    public final static int STAGE_1 = 1;
    public final static int STAGE_2 = 2;
    public final static int STAGE_3 = 3;
    public final static int STAGE_4 = 4;
    public final static int STAGE_5 = 5;
    @IntDef({STAGE_1, STAGE_2, STAGE_3, STAGE_4, STAGE_5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StageDef {

    }
    private TextView jumpView;
    private ImageView classImage;
    private TextView contentText;
    private ImageView titleAImage;
    private ImageView titleBImage;
    private View resultView1;
    private View resultView2;
    /**
     * Current stage; starts at 1, and every show resets it to 1.
     */
    @StageDef
    private int stage = STAGE_1;

    private EtiquetteListener listener;

    public EtiquetteClassDialog(Context context) {
        super(context);
    }

    @Override
    public void onViewCreate() {
        jumpView = mRootView.findViewById(R.id.tv_jump);
        // setFlags replaces the whole flag set with underline only, which is why anti-aliasing is
        // switched back on in the next line.
        jumpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        jumpView.getPaint().setAntiAlias(true);//抗锯齿
        jumpView.setOnClickListener(v -> {
            // The escape hook runs before the listener is told, so it matches the stage being
            // skipped.
            playEscapeAudio();
            if (listener != null) {
                listener.jump();
            }
        });
        classImage = mRootView.findViewById(R.id.iv_no);
        contentText = mRootView.findViewById(R.id.tv_content);
        // 选项一
        titleAImage = mRootView.findViewById(R.id.iv_title_a);
        resultView1 = mRootView.findViewById(R.id.view_answer_result_1);
        // 选项二
        titleBImage = mRootView.findViewById(R.id.iv_title_b);
        resultView2 = mRootView.findViewById(R.id.view_answer_result_2);
        // Option A is the right answer in stages 2 and 3; stage 2 targets stage 3 and stage 3
        // targets stage 4. In stages 1, 4 and 5 it marks an error and plays the wrong clip, whose
        // callback never changes the stage.
        titleAImage.setOnClickListener(v -> {
            playStageAudio(true);
            resultView1.setVisibility(View.VISIBLE);
            resultView2.setVisibility(View.GONE);
            if (stage == STAGE_2) {
                DoBestUtils.Etiquett_3();
                resultView1.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_right);
                playAudio(mContext, true, STAGE_3, SOUND_CORRECT, false);
            } else if (stage == STAGE_3) {
                DoBestUtils.Etiquett_4();
                resultView1.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_right);
                playAudio(mContext, true, STAGE_4, SOUND_CORRECT, false);
            } else {
                resultView1.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_error);
                playAudio(mContext, false, stage, SOUND_WRONG, false);
            }
        });
        // Option B is right in stages 1, 4 and 5; stage 1 targets 2 and stage 4 targets 5. In
        // stage 5 it passes isNeedCallback, so the clip ends the course instead of re-showing
        // stage 5. In stages 2 and 3 toStage is true, but the wrong clip makes playAudio ignore
        // it.
        titleBImage.setOnClickListener(v -> {
            playStageAudio(false);
            resultView1.setVisibility(View.GONE);
            resultView2.setVisibility(View.VISIBLE);
            if (stage == STAGE_1) {
                DoBestUtils.Etiquett_2();
                resultView2.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_right);
                playAudio(mContext, true, STAGE_2, SOUND_CORRECT, false);
            } else if (stage == STAGE_4) {
                DoBestUtils.Etiquett_5();
                resultView2.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_right);
                playAudio(mContext, true, STAGE_5, SOUND_CORRECT, false);
            } else if (STAGE_5 == stage) {
                // 礼仪嘉宾答题完毕
                resultView2.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_right);
                playAudio(mContext, true, STAGE_5, SOUND_CORRECT, true);
            } else {
                resultView2.setBackgroundResource(R.drawable.layer_etiquette_class_title_answer_error);
                playAudio(mContext, true, stage, SOUND_WRONG, false);
            }
        });
        // Fires once when the view is built, matching the per-stage hooks that the right answers
        // call for stages 2 to 5.
        DoBestUtils.Etiquett_1();
    }

    @Override
    public void show() {
        super.show();
        Window window = this.mDialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.9f); // 设置非焦点区域的透明度
        }
        // Every show restarts at stage 1, hides both result markers and plays the first intro
        // clip. It uses the views found in onViewCreate.
        showStage(STAGE_1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_etiquette_class;
    }


    /**
     * The flag is true when option A was tapped and false for option B, not whether the answer was
     * right; it picks the A or B hook of the current stage.
     */
    private void playStageAudio(boolean correct) {
        switch (stage) {
            case STAGE_1:
                if (correct) {
                    DoBestUtils.Etiquett_1_A();
                } else {
                    DoBestUtils.Etiquett_1_B();
                }
                break;
            case STAGE_2:
                if (correct) {
                    DoBestUtils.Etiquett_2_A();
                } else {
                    DoBestUtils.Etiquett_2_B();
                }
                break;
            case STAGE_3:
                if (correct) {
                    DoBestUtils.Etiquett_3_A();
                } else {
                    DoBestUtils.Etiquett_3_B();
                }
                break;
            case STAGE_4:
                if (correct) {
                    DoBestUtils.Etiquett_4_A();
                } else {
                    DoBestUtils.Etiquett_4_B();
                }
                break;
            case STAGE_5:
                if (correct) {
                    DoBestUtils.Etiquett_5_A();
                } else {
                    DoBestUtils.Etiquett_5_B();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the escape hook matching the stage at the moment the jump link is tapped.
     */
    private void playEscapeAudio() {
        switch (stage) {
            case STAGE_1:
                DoBestUtils.escape_1();
                break;
            case STAGE_2:
                DoBestUtils.escape_2();
                break;
            case STAGE_3:
                DoBestUtils.escape_3();
                break;
            case STAGE_4:
                DoBestUtils.escape_4();
                break;
            case STAGE_5:
                DoBestUtils.escape_5();
                break;
            default:
                break;
        }
    }

    /**
     * The stage is stored first because the click handlers and audio callbacks read the field.
     * Both markers are hidden so the new question starts unanswered. Intro clips pass toStage
     * false, so their callbacks never advance.
     */
    private void showStage(@StageDef int stage) {
        this.stage = stage;
        resultView1.setVisibility(View.GONE);
        resultView2.setVisibility(View.GONE);
        switch (stage) {
            case STAGE_1:
                classImage.setImageResource(R.drawable.ic_etiquette_class_1);
                contentText.setText(R.string.etiquette_class_content_1);
                titleAImage.setImageResource(R.drawable.ic_etiquette_title_1_a);
                titleBImage.setImageResource(R.drawable.ic_etiquette_title_1_b);
                playAudio(mContext, false, stage, SOUND_INTRO_1, false);
                break;
            case STAGE_2:
                classImage.setImageResource(R.drawable.ic_etiquette_class_2);
                contentText.setText(R.string.etiquette_class_content_2);
                titleAImage.setImageResource(R.drawable.ic_etiquette_title_2_a);
                titleBImage.setImageResource(R.drawable.ic_etiquette_title_2_b);
                playAudio(mContext, false, stage, SOUND_INTRO_2, false);
                break;
            case STAGE_3:
                classImage.setImageResource(R.drawable.ic_etiquette_class_3);
                contentText.setText(R.string.etiquette_class_content_3);
                titleAImage.setImageResource(R.drawable.ic_etiquette_title_3_a);
                titleBImage.setImageResource(R.drawable.ic_etiquette_title_3_b);
                playAudio(mContext, false, stage, SOUND_INTRO_3, false);
                break;
            case STAGE_4:
                classImage.setImageResource(R.drawable.ic_etiquette_class_4);
                contentText.setText(R.string.etiquette_class_content_4);
                titleAImage.setImageResource(R.drawable.ic_etiquette_title_4_a);
                titleBImage.setImageResource(R.drawable.ic_etiquette_title_4_b);
                playAudio(mContext, false, stage, SOUND_INTRO_4, false);
                break;
            case STAGE_5:
                classImage.setImageResource(R.drawable.ic_etiquette_class_5);
                contentText.setText(R.string.etiquette_class_content_5);
                titleAImage.setImageResource(R.drawable.ic_etiquette_title_5_a);
                titleBImage.setImageResource(R.drawable.ic_etiquette_title_5_b);
                playAudio(mContext, false, stage, SOUND_INTRO_5, false);
                break;
            default:
                break;
        }
    }

    // sound file
    private final static String SOUND_CORRECT = "xm001.mp3";
    /**
     * Only SOUND_CORRECT leads to a stage change or the finish callback in playAudio; the wrong
     * and intro clips just play.
     */
    private final static String SOUND_WRONG = "xm002.mp3";
    private final static String SOUND_INTRO_1 = "xm019.mp3";
    private final static String SOUND_INTRO_2 = "xm023.mp3";
    private final static String SOUND_INTRO_3 = "xm022.mp3";
    private final static String SOUND_INTRO_4 = "xm020.mp3";
    private final static String SOUND_INTRO_5 = "xm021.mp3";

    /**
     * Each call first stops and releases the shared player, so a newer tap cuts off the clip in
     * progress. Only SOUND_CORRECT acts: with isNeedCallback in stage 5 it calls
     * onEtiquetteFinished, otherwise toStage makes showStage(stage) load the target. For example,
     * option B in stage 1 calls playAudio(true, 2, SOUND_CORRECT, false), and the callback shows
     * stage 2.
     */
    private void playAudio(Context context, boolean toStage, @StageDef int stage, String soundFileName, boolean isNeedCallback) {
        ScriptLog.getInstance().debug(EtiquetteClassDialog.class, "stage==" + stage + ",isNeedCallback==" + isNeedCallback);
        // An empty path means the file is not in the guide cache, which selects the delayed branch
        // below.
        String path = getAudioPath(context, soundFileName);
        if (!TextUtils.isEmpty(path)) {
            stopAudio();
            AudioPlayer.getInstance().prepare(path, mediaPlayer -> {
                if (soundFileName.equals(SOUND_CORRECT)) {
                    if (isNeedCallback && stage == STAGE_5) {
                        if (listener != null) {
                            ScriptLog.getInstance().debug(EtiquetteClassDialog.class, "finishEtiquetteClass");
                            listener.onEtiquetteFinished();
                        }
                    } else if (toStage) {
                        showStage(stage);
                    }
                }
            });
            AudioPlayer.getInstance().start();
        } else {
            // 没有音频文件时延迟后继续流程
            if (soundFileName.equals(SOUND_CORRECT)) {
                // Without the file, only the correct clip carries the flow on, after 1000 ms;
                // wrong and intro clips then do nothing.
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNeedCallback && stage == STAGE_5) {
                            if (listener != null) {
                                ScriptLog.getInstance().debug(EtiquetteClassDialog.class, "finishEtiquetteClass");
                                listener.onEtiquetteFinished();
                            }
                        } else if (toStage) {
                            showStage(stage);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Builds the GUIDE cache directory plus separator plus file name, e.g. ending in
     * GUIDE/xm001.mp3. It returns the path only if that file exists and an empty string otherwise.
     */
    private static String getAudioPath(Context context, String fileName) {
        StringBuilder path = new StringBuilder(StorageFileUtils.getSubCacheDir(context, "GUIDE").getPath());
        path.append(File.separator).append(fileName);
        if (new File(path.toString()).exists()) {
            return path.toString();
        }
        return "";
    }

    @Override
    public void dismiss() {
        // Audio is stopped after dismissal so a clip does not keep playing once the dialog is
        // gone.
        super.dismiss();
        stopAudio();
    }

    public void setListener(EtiquetteListener listener) {
        this.listener = listener;
    }

    public interface EtiquetteListener {
        void onEtiquetteFinished();

        void jump();
    }

    /**
     * Stops and then releases the shared AudioPlayer; playAudio calls this before each prepare.
     */
    public void stopAudio() {
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().release();
    }
}
