/*
 * Plays a full-screen phase banner: two title panels slide in from opposite sides over a dimming
 * background, stay, slide back out, and then the background clears. getInstance builds one shared
 * dialog. create(title1, title2) sets the titles and start positions, shows the dialog and starts
 * the chain. Each step starts from the end listener of the step before it, so the order is fixed:
 * dim, enter, hold, leave, clear. When the clear step ends, the animators are released, the dialog
 * closes and OnAnimationListener is told that the sequence is finished. With the durations below,
 * one run takes 300 + 300 + 2000 + 300 + 300 = 3200 ms.
 */
package com.milelia.murdermystery.module.room.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;

public class GamePhaseAnimation extends CancelableDialog {
    /**
     * Cleared only by close or setInstanceNull; the dismiss callback leaves it in place.
     */
    private static GamePhaseAnimation instance;

    private Context context;
    private View view;
    /**
     * Called once, after the last step ends. If it is null, the dialog still closes.
     */
    private com.milelia.murdermystery.module.room.view.GamePhaseAnimation.OnAnimationListener onAnimationListener;

    private RelativeLayout rlBg;
    private RelativeLayout rlPart1;
    private RelativeLayout rlPart2;
    private TextView tvTitle1;
    private TextView tvTitle2;

    /**
     * One animator for each step and panel. startAnimation builds all of them and setAnimationNull
     * nulls them, which is why every chain step checks for null before starting the next one.
     */
    private ObjectAnimator bgDark;
    private ObjectAnimator bgLight;
    private ObjectAnimator part1In;
    private ObjectAnimator part1Out;
    private ObjectAnimator part2In;
    private ObjectAnimator part2Out;

    /**
     * Durations in milliseconds: 300 to dim, 300 to enter, 2000 held on screen, 300 to leave and
     * 300 to clear.
     */
    private static final int TIME_ANIMATION_BG_DARK = 300;
    private static final int TIME_ANIMATION_BG_LIGHT = 300;
    private static final int TIME_ANIMATION_PART_IN = 300;
    private static final int TIME_ANIMATION_PART_STAY = 2000;
    private static final int TIME_ANIMATION_PART_OUT = 300;

    public static final int NORMAL_TYPE = 1;
    public static final int SLOVE_TYPE = 2;

    private GamePhaseAnimation(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static com.milelia.murdermystery.module.room.view.GamePhaseAnimation getInstance(Context context) {
        if (instance == null) {
            synchronized (com.milelia.murdermystery.module.room.view.GamePhaseAnimation.class) {
                if (instance == null) {
                    // Built with its own theme rather than the baseDialog style used by the other
                    // room dialogs.
                    instance = new com.milelia.murdermystery.module.room.view.GamePhaseAnimation(context, R.style.GamePhaseAnimationDialog);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }

    /**
     * Calls show and starts the animation itself, so the caller only calls create.
     */
    public void create(String title1, String title2) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_game_phase_animation, null);
        rlBg = (RelativeLayout) view.findViewById(R.id.rl_animation_bg);
        rlPart1 = (RelativeLayout) view.findViewById(R.id.rl_animation_part1);
        rlPart2 = (RelativeLayout) view.findViewById(R.id.rl_animation_part2);
        tvTitle1 = (TextView) view.findViewById(R.id.tv_animation_title1);
        tvTitle2 = (TextView) view.findViewById(R.id.tv_animation_title2);


        tvTitle1.setText(title1);
        tvTitle2.setText(title2);

        // Starts fully transparent so that the dim step fades in from 0.
        rlBg.setAlpha(0f);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;  // 宽 不可见
        // Places part1 one screen width to the left and part2 one width to the right, so neither
        // panel is visible before it slides in.
        rlPart1.setX(-width);
        rlPart2.setX(width);

        setContentView(view);
        // Makes the window cover the whole screen, so the panels can travel from edge to edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        show();
        // Started after show, so the animators run on a visible window.
        startAnimation();
    }




    private void startAnimation() {
        // 背景变暗
         bgDark = ObjectAnimator.ofFloat(rlBg, "alpha", 0f, 0.8f);
        bgDark.setDuration(TIME_ANIMATION_BG_DARK);
        bgDark.start();

        // 标题内容块进入
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;  // 宽 不可见
        // Enter step: part1 moves from one width left of its rest position to rest, and part2 from
        // one width right. On a 1080 px wide screen these are -1080 to 0 and 1080 to 0.
        part1In = ObjectAnimator.ofFloat(rlPart1, "translationX", -width, 0f);
        part1In.setDuration(TIME_ANIMATION_PART_IN);
        part2In = ObjectAnimator.ofFloat(rlPart2, "translationX", width, 0f);
        part2In.setDuration(TIME_ANIMATION_PART_IN);

        // 标题内容块退出
        part1Out = ObjectAnimator.ofFloat(rlPart1, "translationX", 0f, -width);
        // Leave step: the reverse of the enter step, moving each panel from rest back out to the
        // side it came from.
        part1Out.setDuration(TIME_ANIMATION_PART_OUT);
        part2Out = ObjectAnimator.ofFloat(rlPart2, "translationX", 0f, width);
        part2Out.setDuration(TIME_ANIMATION_PART_OUT);

        // 背景变亮
        bgLight = ObjectAnimator.ofFloat(rlBg, "alpha", 0.8f, 0f);
        // Clear step: fades the background from 0.8 back to 0, ending where create began.
        bgLight.setDuration(TIME_ANIMATION_BG_LIGHT);


        // 1 背景变暗结束后  内容块进入
        bgDark.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both panels start together when dimming ends. The null checks cover a
                // setAnimationNull call made while the background is still dimming.
                if (part1In != null) {
                    part1In.start();
                }
                if (part2In != null) {
                    part2In.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

         // 2 内容块进入后 停留多少毫秒  退出
        part1In.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only part1In drives this step. part2In has the same duration, so both panels
                // reach rest together before the hold begins.
                if (part1Out != null) {
                    // The 2000 ms hold is applied as a start delay, so the panels stay at rest
                    // that long before leaving.
                    part1Out.setStartDelay(TIME_ANIMATION_PART_STAY);
                    part1Out.start();
                }
                if (part2Out != null) {
                    part2Out.setStartDelay(TIME_ANIMATION_PART_STAY);
                    part2Out.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        // 3 内容块退出后  背景变亮
        part1Out.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only part1Out's end starts the clear step; part2Out has the same duration and
                // finishes at the same time.
                if (bgLight != null) {
                    bgLight.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        // 4  背景变亮结束后  动画结束
        bgLight.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Releases the animators before closing. The listener is called last, after close
                // has already cleared the static instance.
                setAnimationNull();
                close();
                if (onAnimationListener != null) {
                    onAnimationListener.omAnimationAllFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Cancels whichever animators are started, including those still waiting on a start delay,
     * without letting them chain into the next step, then drops all six references.
     */
    public void setAnimationNull() {
        if (bgDark != null && bgDark.isStarted()) { bgDark.removeAllListeners(); bgDark.cancel();}
        if (bgLight != null && bgLight.isStarted()) { bgLight.removeAllListeners(); bgLight.cancel();}
        if (part1In != null && part1In.isStarted()) { part1In.removeAllListeners(); part1In.cancel();}
        if (part1Out != null && part1Out.isStarted()) { part1Out.removeAllListeners(); part1Out.cancel();}
        if (part2In != null && part2In.isStarted()) { part2In.removeAllListeners(); part2In.cancel();}
        if (part2Out != null && part2Out.isStarted()) { part2Out.removeAllListeners(); part2Out.cancel();}

        bgDark = null;
        bgLight = null;
        part1In = null;
        part1Out = null;
        part2In = null;
        part2Out = null;

    }

    /**
     * Clears the shared instance without closing the dialog or stopping its animators.
     */
    public void setInstanceNull() {
        instance = null;
    }


    public interface OnAnimationListener {
        void omAnimationAllFinished();
    }

    public void setOnAnimationListener(com.milelia.murdermystery.module.room.view.GamePhaseAnimation.OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    @Override
    public void onCancelCallback() {

    }

    @Override
    public void onDismissCallback() {

    }
}
