/*
 * Shows a full-screen guide popup that types out a queue of text pages and plays a voice clip for
 * each. startNewbieGuide loads the queue, and each tap on the root either finishes the typing
 * animation or shows the next page. A "next" hint appears only after a page's text is fully shown.
 * When the queue runs out, the finish listener is told the stage once, and the popup dismisses
 * itself only when auto-dismiss is on. A jump link ends the guide early, and all audio goes
 * through the shared AudioPlayer singleton.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.widgets.PrintAnimTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBieGuideView extends PopupWindow {
    private NewGuideUtils.NewBieGuidePopupWindowFinishListener mGuideFinishListener;
    /**
     * When false, the popup stays open after the last page, and the caller must dismiss it.
     */
    private boolean mAutoDismiss = true;
    private PrintAnimTextView mTvGuideDesc;
    private TextView tvJump;
    private View mClGuideRoot;
    private final List<GuideModel> mStringList = new ArrayList<>();
    private String mGuideStage;
    private TextView mTvGuideNext;


    public NewBieGuideView(Context context, NewGuideUtils.NewBieGuidePopupWindowFinishListener finishListener) {
        mGuideFinishListener = finishListener;
        initView(context);
    }

    public NewBieGuideView(Context context, boolean autoDismiss, NewGuideUtils.NewBieGuidePopupWindowFinishListener finishListener) {
        mGuideFinishListener = finishListener;
        mAutoDismiss = autoDismiss;
        initView(context);
    }

    private void initView(Context mContext) {
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.guide_view_base, null);
        setContentView(mView);

        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(0);
        setTouchable(true);
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        mClGuideRoot = mView.findViewById(R.id.cl_guide_root);
        mClGuideRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvGuideDesc.isAnimating()) {
                    mTvGuideDesc.finishAnimation();
                } else {
                    showNextPage();
                }
            }
        });
        mClGuideRoot = mView.findViewById(R.id.cl_guide_root);
        mClGuideRoot.setEnabled(false);
        // Finishing the animation by tap also shows the next hint at once, matching what
        // animationFinish does when typing ends on its own.
        mClGuideRoot.setOnClickListener(v -> {
            if (mTvGuideDesc.isAnimating()) {
                mTvGuideDesc.finishAnimation();
                mTvGuideNext.setVisibility(View.VISIBLE);
            } else {
                showNextPage();
            }
        });
        mTvGuideDesc = mView.findViewById(R.id.tv_guide_desc);
        // Typing that ends by itself reveals the next hint, telling the user a tap will advance.
        mTvGuideDesc.setTextAnimationListener(new PrintAnimTextView.TextAnimationListener() {
            @Override
            public void animationFinish() {
                mTvGuideNext.setVisibility(View.VISIBLE);
            }
        });
        mTvGuideNext = mView.findViewById(R.id.tv_guide_next);
        tvJump = mView.findViewById(R.id.tv_jump);
        tvJump.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvJump.getPaint().setAntiAlias(true);
        // Skipping tells the listener, stops the voice and closes the popup, whatever the
        // auto-dismiss setting.
        tvJump.setOnClickListener(v -> {
            if (mGuideFinishListener != null) {
                mGuideFinishListener.jump();
            }
            stopPlayVoice();
            dismiss();

        });
        // The jump link shows only when auto-dismiss is off and
        // NewGuideUtils.isFirstLocalGuideNotEnd() returns false; otherwise it is gone.
        tvJump.setVisibility(!NewGuideUtils.isFirstLocalGuideNotEnd() &&  !mAutoDismiss ? View.VISIBLE : View.GONE);
    }

    private void showNextPage() {
        if (mStringList.size() <= 0) {
            if (mGuideFinishListener != null) {
                mGuideFinishListener.onNewBieGuideFinish(mGuideStage, this);
                // The listener is cleared after reporting, so later taps on an empty queue do not
                // report the finish again and no longer call next or jump.
                mGuideFinishListener = null;
            }
            if (mAutoDismiss) {
                dismiss();
            }
            return;
        }

        if (mGuideFinishListener != null) {
            mGuideFinishListener.next();
        }
        // Taps are blocked for 200 ms after each page change, so a quick double tap cannot skip a
        // page.
        mClGuideRoot.setEnabled(false);
        mClGuideRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                mClGuideRoot.setEnabled(true);
            }
        }, 200);
        GuideModel guideModel = mStringList.remove(0);
        mTvGuideDesc.setTextString(guideModel.text);
        mTvGuideDesc.startAnimation();
        // The hint is hidden while the new text types out and comes back from the animation
        // listener or a finishing tap.
        mTvGuideNext.setVisibility(View.GONE);
        // The earlier clip is stopped and released before the new one starts on the shared player.
        stopPlayVoice();
        startPlay(guideModel.voiceUrl);
    }

    /**
     * 设置窗口的背景色
     */
    public void setBackgroundColor(@ColorInt int color) {
        if (mClGuideRoot != null) {
            mClGuideRoot.setBackgroundColor(color);
        }
    }

    public void show(View anchor) {
        this.showAtLocation(anchor, Gravity.START | Gravity.TOP, 0, 0);
    }

    /**
     * The queue is replaced, not appended to, and the first page is shown straight away.
     */
    public void startNewbieGuide(String stage, List<GuideModel> strings) {
        mGuideStage = stage;
        mStringList.clear();
        mStringList.addAll(strings);
        showNextPage();

    }

    /**
     * 开始播放语音
     */
    public void startPlay(String path) {
        // The player stops and releases itself when the clip completes.
        AudioPlayer.getInstance().preparePlay(path, mediaPlayer -> {
            stopPlayVoice();
        });
        AudioPlayer.getInstance().startPlay();
    }

    public void stopPlayVoice() {
        AudioPlayer.getInstance().stopPlay();
        AudioPlayer.getInstance().release();
    }

    /**
     * A single guide page; the one-argument constructor leaves voiceUrl null, and showNextPage
     * passes that to startPlay unchanged.
     */
    public static class GuideModel {
        String text;
        String voiceUrl;

        public GuideModel(String text) {
            this.text = text;
        }

        public GuideModel(String text, String voiceUrl) {
            this.text = text;
            this.voiceUrl = voiceUrl;
        }
    }


}
