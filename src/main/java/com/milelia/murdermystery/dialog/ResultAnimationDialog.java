/*
 * Shows a full-screen result image (showResult) or a success/fail score (showScore), then shrinks
 * it toward a target view on screen. Both entry points record the target's top-centre, inflate the
 * layout, show the dialog and start a countdown. When the countdown finishes, or the background is
 * tapped, startAnimation collapses the animated layout over 300 ms and then calls closeDialog and
 * the listener. One instance is held in a static field until closeDialog or setInstanceNull clears
 * it; the next getInstance then builds a new one.
 */
package com.milelia.murdermystery.dialog;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CountDownHelper;

public class ResultAnimationDialog extends CancelableDialog {
    /**
     * Shared instance; it keeps the context from its first creation until closeDialog clears both.
     */
    private static ResultAnimationDialog instance = null;
    private Context context;
    private RelativeLayout backgroundLayout;
    private RelativeLayout animationLayout;
    private int centerX = 0;
    private int centerY = 0;
    private CountDownHelper countdownTimer;
    private final static int ANIMATION_DURATION = 300;
    private ValueAnimator animator;
    private AnimationFinishListener listener;

    private ResultAnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Double-checked creation; later calls return the existing dialog and ignore their context
     * argument.
     */
    public static ResultAnimationDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (ResultAnimationDialog.class) {
                if (instance == null) {
                    instance = new ResultAnimationDialog(context, R.style.GamePhaseAnimationDialog);
                }
            }
        }
        return instance;
    }

    private void startAnimation() {
        // Guard so that the countdown finish and repeated background taps start at most one
        // animation per dialog.
        if (animator != null) {
            return;
        }
        final int targetHeight = animationLayout.getHeight();
        final int targetWidth= animationLayout.getWidth();
        final int[] location = new int[2];
        animationLayout.getLocationOnScreen(location);

        // The value runs from 0 to 100; each frame divides it by 100 to get the 0..1 fraction for
        // IntEvaluator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100);
        animator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator evaluator = new IntEvaluator();
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float)animation.getAnimatedValue() / 100;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animationLayout.getLayoutParams();
                // IntEvaluator gives start + fraction*(end-start) as an int. At fraction 0.5, a
                // layout 800 px tall at screen y 200 with centerY 1000 gets height 400 and
                // topMargin 600, while leftMargin moves from 0 toward centerX.
                layoutParams.height = evaluator.evaluate(progress, targetHeight, 0);
                layoutParams.width = evaluator.evaluate(progress, targetWidth, 0);
                layoutParams.topMargin = evaluator.evaluate(progress, location[1], centerY);
                layoutParams.leftMargin = evaluator.evaluate(progress, 0, centerX);
                animationLayout.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener is read after closeDialog; closeDialog clears only context and
                // instance, so the listener is still set.
                closeDialog();
                if (listener != null) {
                    listener.omAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Swallows dismiss failures, stops the countdown and the animation, then drops the context and
     * the singleton so the next getInstance creates a fresh dialog.
     */
    public void closeDialog() {
        try {
            dismiss();
        } catch (Exception e) {

        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        cancelAnimation();

        context = null;
        instance = null;
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * centerX is the item's horizontal middle and centerY its top edge on screen, e.g. an item at
     * x 100 with width 200 gives centerX 200. These are the end point of the shrink.
     */
    public void showResult(View itemView, int drawableId) {
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        centerX = location[0] + itemView.getWidth() / 2;
        centerY = location[1];
        // 解析控件
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_show_result_animation, null);
        backgroundLayout = view.findViewById(R.id.rl_animation_bg);
        animationLayout = view.findViewById(R.id.rl_animation_layout);
        // 填充视图数据
        ImageView resultImage = view.findViewById(R.id.iv_result);
        resultImage.setImageResource(drawableId);
        // 设置全屏布局
        setContentView(view);
        setCancelable(false, false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 显示对话框
        show();
        // 开启计时
        if (countdownTimer != null) {
            // Cancels a timer left from an earlier call so only the newest one can start the
            // animation.
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownHelper();
        countdownTimer.createTimer(5);
        countdownTimer.setListener(new CountDownHelper.CountDownCallback() {
            @Override
            public void onTick(String time) {
            }

            @Override
            public void onFinish() {
                startAnimation();
            }
        });
        countdownTimer.start();
        // 点击关闭结果动画
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation();
            }
        });
    }

    public void showScore(View itemView, boolean isSuccess, int score) {
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        // Same end point as in showResult: the item's top edge and horizontal middle.
        centerX = location[0] + itemView.getWidth() / 2;
        centerY = location[1];
        // 解析控件
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_show_result_animation, null);
        backgroundLayout = view.findViewById(R.id.rl_animation_bg);
        animationLayout = view.findViewById(R.id.rl_animation_layout);
        // 填充视图数据
        ImageView resultImage = view.findViewById(R.id.iv_result);
        TextView scoreView = view.findViewById(R.id.tv_score);
        if (isSuccess) {
            resultImage.setImageResource(R.drawable.ic_game_result_success);
            scoreView.setTextColor(context.getResources().getColor(R.color.result_success));
        } else {
            resultImage.setImageResource(R.drawable.ic_game_result_fail);
            scoreView.setTextColor(context.getResources().getColor(R.color.result_failed));
        }
        // The text is the my_score string, then "+", then the number; a score of 20 ends in "+20".
        String scoreText = context.getResources().getString(R.string.my_score) + "+" + score;
        scoreView.setText(scoreText);
        // 设置全屏布局
        setContentView(view);
        setCancelable(false, false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 显示对话框
        show();
        // 开启计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownHelper();
        countdownTimer.createTimer(5);
        countdownTimer.setListener(new CountDownHelper.CountDownCallback() {
            @Override
            public void onTick(String time) {
            }

            @Override
            public void onFinish() {
                startAnimation();
            }
        });
        countdownTimer.start();
        // 点击关闭结果动画
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation();
            }
        });
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public void onCancelCallback() {

    }

    public interface AnimationFinishListener {
        void omAnimationFinished();
    }

    public void setListener(AnimationFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the static reference; the old instance's dialog, timer and animator are left as
     * they are.
     */
    public void setInstanceNull() {
        instance = null;
    }
}
