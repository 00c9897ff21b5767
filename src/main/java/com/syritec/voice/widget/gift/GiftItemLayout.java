/*
 * One gift display slot: it shows the sender, receiver, gift and a count, then reports through
 * GiftAnimListener when its display time is over. setData fills the views, playSlideIn slides the
 * avatar in and marks the slot SHOWING, and the end of the slide starts the count scale animation.
 * Each scale run either starts again with a newer pendingGiftNum or schedules message 0 after
 * DISPLAY_DURATION. That message sets the slot back to IDLE and calls onGiftStage. addGiftNum and
 * updateGiftNum cancel the pending message 0, so later increments keep the slot on screen.
 */
package com.syritec.voice.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.TextSpanUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.widget.LiveGiftNumView;

/**
 * 礼物动画布局-item
 */
public class GiftItemLayout extends LinearLayout implements Animation.AnimationListener{
    public final String TAG = GiftItemLayout.class.getSimpleName();
    private GiftAnimListener animListener;

    /**
     * STATE_IDLE marks a slot as free for a new gift; the parent picks an item by checking this
     * value.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SHOWING = 1;

    /**
     * Milliseconds the final count stays on screen before message 0 fires.
     */
    public static final int DISPLAY_DURATION = 3000;

    public int state;
    public int index;

    private VoiceRoomMsgModel data;

    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private LiveGiftNumView giftNumView;
    private ImageView giftView;

    /**
     * Bound to the main Looper, so the hide timer and the image-load post run on the UI thread;
     * message what 0 means the display time is over.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Also drops any other pending callback, such as an image-load post from setData
                // that has not run yet.
                handler.removeCallbacksAndMessages(null);

                state = STATE_IDLE;
                if (animListener != null) {
                    animListener.onGiftStage(index, data);
                }
            }
        }
    };

    private Animation slideInAnimation;
    private AnimationSet animationSet;
    private AnimatorSet scaleAnimator;
    private SpannableStringBuilder spannableText;
    /**
     * Target count; data.gift_num is the count on screen, and any difference between them at the
     * end of a scale run triggers another run.
     */
    private int pendingGiftNum;
    /**
     * True while a scale run is active; it keeps addGiftNum and updateGiftNum from restarting the
     * animator partway through.
     */
    private boolean animating = false;

    public GiftItemLayout(Context context) {
        this(context, null);
    }

    public GiftItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pendingGiftNum = 0;
        state = STATE_IDLE;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        View.inflate(context, R.layout.item_voice_room_gift, this);
        setClipChildren(false);

        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        contentView = findViewById(R.id.tv_content);
        giftView = findViewById(R.id.iv_gift);
        giftNumView = findViewById(R.id.view_gift_num);

        initSlideAnimation();
        initAnimators();

        // With no XML attributes, index stays 0 and the software layer type below is not set.
        if (attrs == null)
        {
            return ;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftItemLayout, 0, 0);
        index = a.getInteger(R.styleable.GiftItemLayout_gift_index, 0);
        a.recycle();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void initSlideAnimation()
    {
        // Moves the avatar from 300 px left of its place to its place in 200 ms; fillAfter keeps
        // the end position.
        slideInAnimation = new TranslateAnimation(-300, 0, 0, 0);
        slideInAnimation.setDuration(200);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setAnimationListener(this);
    }

    private void initAnimators()
    {
        animationSet = new AnimationSet(true);
        animationSet.setAnimationListener(this);
        animationSet.setInterpolator(new AnticipateInterpolator());
        animationSet.setDuration(320);

        scaleAnimator = new AnimatorSet();
        // Five values give four equal steps over 390 ms, about 97.5 ms each: 2.5x, 0.5x, 1.5x,
        // then 1.0x, held to the end.
        PropertyValuesHolder sxValueHolder = PropertyValuesHolder.ofFloat("scaleX", 2.5f, 0.5f, 1.5f, 1.0f, 1.0f);
        PropertyValuesHolder syValueHolder = PropertyValuesHolder.ofFloat("scaleY", 2.5f, 0.5f, 1.5f, 1.0f, 1.0f);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(giftNumView, sxValueHolder, syValueHolder);
        scaleAnimator.play(scale);
        scaleAnimator.setDuration(390);
        scaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Combines rapid increments: with gift_num 1, an addGiftNum(2) during a run sets
                // pending to 3, so this end shows 3 and runs again; the next end finds 3 == 3 and
                // schedules the hide.
                if (pendingGiftNum== data.gift_num) {
                    handler.sendEmptyMessageDelayed(0, DISPLAY_DURATION);
                    animating = false;
                }
                else {
                    data.gift_num = pendingGiftNum;
                    giftNumView.setGiftNum(data.gift_num);
                    scaleAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Clears the flag so that the next addGiftNum or updateGiftNum can start a new
                // run.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (giftNumView != null) {
            giftNumView.clearAnimation();
        }
    }

    public GiftAnimListener getAnimListener() {
        return animListener;
    }

    public VoiceRoomMsgModel getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    /**
     * Needs setData first, because data is dereferenced. It removes the pending hide so the slot
     * stays visible; the increment is added to pendingGiftNum and is shown at once only when no
     * run is active.
     */
    public synchronized void addGiftNum(int num)
    {
        handler.removeMessages(0);

        pendingGiftNum += num;

        if (!animating) {
            animating = true;
            data.gift_num = pendingGiftNum;
            giftNumView.setGiftNum(data.gift_num);
            // Cancelling before starting makes the run begin again from the first keyframe.
            scaleAnimator.cancel();
            scaleAnimator.start();
        }
    }

    public void playSlideIn()
    {
        avatarView.startAnimation(slideInAnimation);
        // Set at once, so the parent stops choosing this slot even while the slide is still
        // running.
        state = STATE_SHOWING;
    }

    /**
     * Same flow as addGiftNum, but it replaces the target count with an absolute value instead of
     * adding to it.
     */
    public synchronized void updateGiftNum(int newGiftNum)
    {
        handler.removeMessages(0);

        pendingGiftNum = newGiftNum;

        if (!animating) {
            animating = true;
            data.gift_num = pendingGiftNum;
            giftNumView.setGiftNum(data.gift_num);
            scaleAnimator.start();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The slide-in end starts the first count run; this is the only path that starts the count
        // animation without a change in the count.
        if (animation == slideInAnimation)
        {
            avatarView.clearAnimation();
            // 滑入动画结束，数字动画开始
            animating = true;
            scaleAnimator.start();
        }
        else
        {
            // Any other view Animation that ends here schedules the hide directly.
            animating = false;
            handler.sendEmptyMessageDelayed(0, DISPLAY_DURATION);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setAnimListener(GiftAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Fills every view from the model and resets pendingGiftNum, so the first scale run, e.g. with
     * gift_num 5, ends with 5 == 5 and hides after 3000 ms.
     */
    public void setData(VoiceRoomMsgModel data) {
        this.data = data;
        nicknameView.setText(
            String.format( getContext().getString(R.string.format_gift_send_to),
                data.nick
            )
        );

        // Shows the receiver at target_user_index; a blank nickname falls back to the room-owner
        // string.
        VoiceRoomMsgModel.TargetUserModel targetUserModel = data.target_users.get(data.target_user_index);
        // Parallel arrays, one entry per text segment in order: the receiver shown in white, then
        // the gift name in an opaque ARGB color, both at size 12 and in bold.
        spannableText = TextSpanUtils.buildSpans(
                new String[]{
                        TextUtils.isEmpty(targetUserModel.nick) ? getContext().getString(R.string.send_to_room_owner) : targetUserModel.nick,
                        data.gift_name,
                },
                new int[]{
                        Color.WHITE,
                        0xFFFFE51A,
                },
                new int[]{
                        12,
                        12,
                },
                new int[]{
                        Typeface.BOLD,
                        Typeface.BOLD,
                }
        );
        contentView.setText(spannableText);

        giftNumView.setVisibility(VISIBLE);
        giftNumView.setGiftNum(data.gift_num);
        giftView.setVisibility(VISIBLE);

        pendingGiftNum = data.gift_num;

        // Image loading is posted to run on a later main-loop turn; a message 0 arriving first
        // removes it.
        handler.post(() ->
        {
            GlideImageLoader.loadUrl(giftView.getContext(), giftView, data.gift_icon, -1, -1);
            GlideImageLoader.loadUrl(giftView.getContext(), avatarView, data.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
        });
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }
}
