/*
 * Shows a guide whose text types itself out through an animated text view while a cached audio
 * clip plays. Tapping the background finishes the typing at once. Either that tap or the typing
 * ending on its own reveals the next arrow. The arrow or the empty area stops the audio and
 * dismisses the dialog, and the jump link only forwards to a JumpListener. show() opens the dialog
 * only while its activity is alive, then stretches it to screen width with a 0.9 dim.
 */
package com.milelia.murdermystery.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.widgets.PrintAnimTextView;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.StorageFileUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.milelia.murdermystery.R;

import java.io.File;
import com.blankj.utilcode.util.ActivityUtils;

public class EtiquetteGuideDialog extends BaseDialog {
    private ConstraintLayout rootLayout;
    private TextView tvJump;
    private ImageView ivNext;
    private PrintAnimTextView tvContent;
    private View viewEmpty;
    private boolean canNext = true;
    private JumpListener jumpListener;

    public EtiquetteGuideDialog(Context context) {
        super(context);

    }

    /**
     * Looks in the "GUIDE" cache subfolder and returns the full path only if that file exists.
     * Otherwise it returns an empty string, which the caller treats as no audio.
     */
    private static String getGuideFilePath(Context context,String fileName){
        File file = StorageFileUtils.getSubCacheDir(context,"GUIDE");
        String filePath = file.getPath()+File.separator+fileName;

        if(new File(filePath).exists()){
            return filePath;
        }

        return "";
    }

    /**
     * A missing clip makes this a silent no-op. Otherwise any earlier clip is stopped and released
     * before the new one is started, and the player is stopped and released again when this clip
     * completes.
     */
    private void playGuideAudio(Context context,String fileName){
        String filePath = getGuideFilePath(context,fileName);
        if(TextUtils.isEmpty(filePath)){
            return;
        }

        stopAudio();

        AudioPlayer.getInstance().play(filePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopAudio();
            }
        });
        AudioPlayer.getInstance().start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide_to_show_etiquette_class;
    }

    public boolean isCanNext() {
        return canNext;
    }

    public void setCanNext(boolean canNext) {
        this.canNext = canNext;
    }

    public void setJumpListener(JumpListener listener){
        this.jumpListener = listener;
    }

    /**
     * Stops the shared AudioPlayer before releasing it. It is called on clip completion, on the
     * next arrow and on an empty-area tap.
     */
    public void stopAudio(){
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().release();
    }


    @Override
    public void onViewCreate() {

        rootLayout = mRootView.findViewById(R.id.cl_root);
        // Taps while the text is still typing complete it instantly and show the next arrow; once
        // typing is over, root taps do nothing.
        rootLayout.setOnClickListener(v -> {
            if(tvContent.isAnimating()){
                //如果在动画，点击立刻展示
                tvContent.finishAnimation();
                ivNext.setVisibility(View.VISIBLE);
            }
        });
        tvJump = mRootView.findViewById(R.id.tv_jump);
        tvJump.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvJump.getPaint().setAntiAlias(true);//抗锯齿
        tvJump.setOnClickListener(v -> {
            if(jumpListener != null){
                jumpListener.jump();
            }
        });

        ivNext = mRootView.findViewById(R.id.iv_next);
        ivNext.setOnClickListener(v -> {
            // Marks the guide as passed before closing, and stops the audio so it does not keep
            // playing after the dialog is gone.
            setCanNext(true);
            stopAudio();
            dismiss();
        });

        tvContent = mRootView.findViewById(R.id.tv_content);
        tvContent.setTextAnimationListener(new PrintAnimTextView.TextAnimationListener() {
            @Override
            public void animationFinish() {
                ivNext.setVisibility(View.VISIBLE);
            }
        });
        tvContent.setTextString(mContext.getString(R.string.guide_show_etiquette_class_content));
        tvContent.startAnimation();

        viewEmpty = mRootView.findViewById(R.id.view_empty);
        viewEmpty.setOnClickListener(v->{
            stopAudio();
            dismiss();
        });

        // Audio starts right after the text animation is started, so both run together.
        playGuideAudio(mContext,"xm018.mp3");
    }


    public interface JumpListener{
        void jump();
    }

    @Override
    public void show() {
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if(!(activity == null || activity.isFinishing()) ) {
                if(mDialog != null && !mDialog.isShowing()) {
                    // A show that throws returns early, so the window is not resized. If the
                    // dialog is already showing, the show call is skipped and only the window
                    // settings are applied again.
                    try {
                        mDialog.show();
                    }catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }


            Window window = mDialog.getWindow();
            if(window != null) {
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = ScreenUtils.getScreenWidth(mContext);
                window.setAttributes(wl);
                window.setDimAmount(0.9f);
            }

        }

    }

}
