/*
 * Shows a full-screen popup that walks through a queue of guide pages, each with text, a role
 * image and a voice clip. startRoleInfoGuide fills the queue and shows the first page. Each tap on
 * the root either finishes the typing animation or moves to the next page. When the queue is
 * empty, the finish listener is told the stage, and the popup dismisses itself. Voice playback
 * goes through the shared AudioPlayer singleton, which is stopped and released before each new
 * clip.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.widgets.PrintAnimTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBieGuideRoleInfoView extends PopupWindow {
    private final NewGuideUtils.NewBieGuidePopupWindowFinishListener mGuideFinishListener;
    private PrintAnimTextView mTvGuideDesc;
    private View mClGuideRoot;
    private ImageView mImageView;
    /**
     * Pages still to show; showNextPage removes them from the front, so the list shrinks to empty
     * as the guide advances.
     */
    private final List<GuideRoleModel> mStringList = new ArrayList<>();
    /**
     * Returned to the finish listener so the caller knows which guide stage ended.
     */
    private String mGuideStage;


    public NewBieGuideRoleInfoView(Context context, NewGuideUtils.NewBieGuidePopupWindowFinishListener finishListener) {
        mGuideFinishListener = finishListener;
        initView(context);
    }

    private void initView(Context mContext) {
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.guide_view_role_info, null);
        setContentView(mView);

        // Not focusable and not outside-touchable, so taps outside cannot close the popup; it only
        // closes through showNextPage.
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(0);
        setTouchable(true);
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed, so the guide cannot be skipped with it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        mClGuideRoot = mView.findViewById(R.id.cl_guide_root);
        // Taps are ignored until the first page has been shown and its 200 ms delay has passed.
        mClGuideRoot.setEnabled(false);
        mClGuideRoot.setOnClickListener(v -> {
            // The first tap while text is still typing only completes the text; a second tap is
            // needed to advance.
            if (mTvGuideDesc.isAnimating()) {
                mTvGuideDesc.finishAnimation();
            } else {
                showNextPage();
            }
        });

        mImageView = (ImageView) mView.findViewById(R.id.iv_role);
        mTvGuideDesc = mView.findViewById(R.id.tv_guide_desc);
    }

    private void showNextPage() {
        // With a null listener, an empty queue just returns and the popup stays open.
        if (mStringList.size() <= 0) {
            if (mGuideFinishListener != null) {
                mGuideFinishListener.onNewBieGuideFinish(mGuideStage, this);
                dismiss();
            }
            return;
        }

        if (mGuideFinishListener != null) {
            // Called once before each page is shown, not for the final finishing tap.
            mGuideFinishListener.next();
        }
        // Taps are blocked for 200 ms after each page change, so a double tap cannot skip a page.
        mClGuideRoot.setEnabled(false);
        mClGuideRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                mClGuideRoot.setEnabled(true);
            }
        }, 200);
        GuideRoleModel guideModel = mStringList.remove(0);
        mTvGuideDesc.setTextString(guideModel.text);
        mTvGuideDesc.startAnimation();
        mImageView.setImageResource(guideModel.roleResId);
        // The previous clip is stopped and released before the new one is prepared, because both
        // go through the same AudioPlayer instance.
        stopPlayVoice();
        startPlay(guideModel.voiceUrl);
    }

    public void show(View anchor) {
        // Anchored at the window's top-left with zero offset, so together with the MATCH_PARENT
        // size the popup covers the whole window.
        this.showAtLocation(anchor, Gravity.START | Gravity.TOP, 0, 0);
    }

    /**
     * 开始播放语音
     */
    public void startPlay(String path) {
        // When the clip completes, the player is stopped and released.
        AudioPlayer.getInstance().preparePlay(path, mediaPlayer -> {
            stopPlayVoice();
        });
        AudioPlayer.getInstance().startPlay();
    }

    public void startRoleInfoGuide(String stage, List<GuideRoleModel> strings) {
        mGuideStage = stage;
        // Any pages left from an earlier call are dropped before the new list is copied in.
        mStringList.clear();
        mStringList.addAll(strings);
        showNextPage();
    }

    public void stopPlayVoice() {
        AudioPlayer.getInstance().stopPlay();
        AudioPlayer.getInstance().release();
    }

    /**
     * A guide page that also carries the drawable resource shown in the role image.
     */
    public static class GuideRoleModel extends NewBieGuideView.GuideModel {

        int roleResId;

        public GuideRoleModel(String text, String voiceUrl, int roleResId) {
            super(text, voiceUrl);
            this.roleResId = roleResId;
        }
    }
}
