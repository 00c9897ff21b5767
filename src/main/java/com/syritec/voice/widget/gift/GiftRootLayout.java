/*
 * Shows incoming gifts in three fixed slots, first, second and last, and holds the rest in a
 * TreeMap queue. enqueueGift calls showNextGift only when the queue was empty. showNextGift gives
 * one queued gift to the first IDLE slot and starts that slot's enter animation. When a slot's
 * display time ends, onGiftStage starts its exit animation. Only the exit animations call back
 * into onAnimationEnd, which calls showNextGift again, so each finished slot pulls the next queued
 * gift until the queue is empty.
 */
package com.syritec.voice.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syritec.common.utils.ScriptLog;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceRoomMsgModel;

import java.util.TreeMap;

/**
 * 礼物动画播放
 * 0,1,2  总共3个item, 超过三个存入 队列（TreeMap），然后递归调入
 */
public class GiftRootLayout extends LinearLayout implements Animator.AnimatorListener, GiftAnimListener {
    public final String TAG = GiftRootLayout.class.getSimpleName();

    /**
     * Slots come from the inflated children in onFinishInflate; their order sets which idle slot
     * is filled first.
     */
    private GiftItemLayout firstItem;
    private GiftItemLayout secondItem;
    private GiftItemLayout lastItem;

    private String lastShownTag;
    private String pendingTag;
    private String tagBuffer;

    private VoiceRoomMsgModel currentGift;
    private VoiceRoomMsgModel nextGift;


    /**
     * Keyed by getTag, so gifts leave in the natural order of their tag strings, not in arrival
     * order, and a gift with a tag already queued replaces the earlier entry.
     */
    private final TreeMap<String, VoiceRoomMsgModel> giftQueue = new TreeMap<>();

    private AnimatorSet firstEnterSet;
    private AnimatorSet firstExitSet;
    private AnimatorSet secondEnterSet;
    private AnimatorSet secondExitSet;
    private AnimatorSet lastEnterSet;
    private AnimatorSet lastExitSet;

    /**
     * True only inside cancelAnimators, so that exit ends caused by cancelling do not pull in the
     * next gift.
     */
    private boolean hiding;

    private Context context;

    public GiftRootLayout(Context context) {
        this(context, null);
    }

    public GiftRootLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The start offset is half the view's measured width at the time this runs, e.g. 600 px gives
     * -300 px, and it fades from 0 to 1 over 200 ms; it is not updated if the view is resized
     * later.
     */
    private void setupEnterAnim(AnimatorSet target, View view)
    {
        target.play(
                ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("alpha", 0, 1),
                        PropertyValuesHolder.ofFloat("translationY", 0, 0),
                        PropertyValuesHolder.ofFloat("translationX", -0.5f * view.getMeasuredWidth(), 0)
                )
        );
        target.setDuration(200);
        target.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Fades out while dropping by half the measured height, e.g. 80 px for a 160 px item.
     */
    private void setupExitAnim(AnimatorSet target, View view)
    {
        target.play(
                ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("alpha", 1, 0),
                        PropertyValuesHolder.ofFloat("translationY", 0, 0.5f * view.getMeasuredHeight())
                )
        );
        target.setDuration(200);
        target.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Each slot gets its own enter and exit set; only the exit sets get this listener, so only an
     * ending exit leads to the next gift.
     */
    private void initAnimators(Context context)
    {
        firstEnterSet = new AnimatorSet();
        setupEnterAnim(firstEnterSet, firstItem);
        firstExitSet = new AnimatorSet();
        setupExitAnim(firstExitSet, firstItem);

        secondEnterSet = new AnimatorSet();
        setupEnterAnim(secondEnterSet, secondItem);
        secondExitSet = new AnimatorSet();
        setupExitAnim(secondExitSet, secondItem);

        lastEnterSet = new AnimatorSet();
        setupEnterAnim(lastEnterSet, lastItem);

        lastExitSet = new AnimatorSet();
        setupExitAnim(lastExitSet, lastItem);


        firstExitSet.addListener(this);
        secondExitSet.addListener(this);
        lastExitSet.addListener(this);
    }

    private ShowCallback showCallback;

    public interface ShowCallback {

        void onShow();
    }

    /**
     * Called by an item when its message 0 fires; its state is already IDLE, so after its exit
     * ends, showNextGift can reuse the slot. Indexes other than 0, 1 and 2 start nothing.
     */
    @Override
    public void onGiftStage(int index, VoiceRoomMsgModel data) {
        if (showCallback != null) {
            showCallback.onShow();
        }
        switch (index) {
            case 0:
                firstExitSet.start();
                break;
            case 1:
                secondExitSet.start();
                break;
            case 2:
                lastExitSet.start();
            default: break;
        }
    }

    private final int[] locationBuffer = new int[2];


    /**
     * 添加礼物进队列，队列为空时立即显示
     */
    public void enqueueGift(VoiceRoomMsgModel data) {
        if (giftQueue == null) {
            return;
        }

        //仅在队列为空的时候进行显示
        if (giftQueue.size()==0) {
            giftQueue.put(data.getTag(),data);
            showNextGift();
        } else {
            giftQueue.put(data.getTag(), data);
        }
    }

    public boolean isQueueEmpty(){
        if (giftQueue == null) {
            return true;
        }

        return giftQueue.size() == 0;
    }

    public void queueGift(VoiceRoomMsgModel data)
    {
        enqueueGift(data);
    }

    /**
     * Removes and returns the entry with the smallest key, or null when the queue is empty.
     */
    public VoiceRoomMsgModel getGift() {
        nextGift = null;
        if (giftQueue.size() != 0) {
            nextGift = giftQueue.firstEntry().getValue();
            giftQueue.remove(giftQueue.firstKey());
        }

        return nextGift;
    }

    /**
     * Cancels all six sets and then hides all three slots; queued gifts remain in the queue.
     */
    public void hideAll() {
        cancelAnimators();
        if (firstItem != null) {
            firstItem.setVisibility(GONE);
            firstItem.clearAnimation();
        }
        if (secondItem != null) {
            secondItem.setVisibility(GONE);
            secondItem.clearAnimation();
        }
        if (lastItem != null) {
            lastItem.setVisibility(GONE);
            lastItem.clearAnimation();
        }
    }

    private void cancelAnimators() {
        if (firstEnterSet == null) {
            return;
        }
        // AnimatorSet.cancel on a running set also fires onAnimationEnd, so this flag keeps that
        // end from starting the next gift.
        hiding = true;
        firstEnterSet.cancel();
        firstExitSet.cancel();
        secondEnterSet.cancel();
        secondExitSet.cancel();
        lastEnterSet.cancel();
        lastExitSet.cancel();
        hiding = false;
    }

    public void showNextGift() {

        //set animation
        if (firstEnterSet == null) {
            // Built lazily on the first call, after inflation, so the slot views exist and may
            // already have measured sizes.
            initAnimators(context);
        }

        if (isQueueEmpty())
        {
            return ;
        }

        // Each call places at most one gift, into the first IDLE slot in the order first, second,
        // last; when none is idle, the gift stays queued.
        if (firstItem.getState() == GiftItemLayout.STATE_IDLE) {
            currentGift = getGift();
            ScriptLog.getInstance().info(GiftRootLayout.class,"gift1=="+currentGift.getTag());
            firstItem.setData(currentGift);
            firstItem.setVisibility(VISIBLE);
            firstEnterSet.start();
            firstItem.playSlideIn();
        } else if (secondItem.getState() == GiftItemLayout.STATE_IDLE) {
            currentGift = getGift();
            ScriptLog.getInstance().info(GiftRootLayout.class,"gift2=="+currentGift.getTag());
            secondItem.setData(currentGift);
            secondItem.setVisibility(VISIBLE);
            secondEnterSet.start();
            secondItem.playSlideIn();
        } else if (lastItem.getState() == GiftItemLayout.STATE_IDLE) {
            currentGift = getGift();
            ScriptLog.getInstance().info(GiftRootLayout.class,"gift3=="+currentGift.getTag());
            lastItem.setData(currentGift);
            lastItem.setVisibility(VISIBLE);
            lastEnterSet.start();
            lastItem.playSlideIn();
        }


        // Checked after placing a gift: onShow fires only if some slot is still IDLE.
        if (firstItem.getState()==GiftItemLayout.STATE_IDLE||
                secondItem.getState()==GiftItemLayout.STATE_IDLE||
                lastItem.getState()==GiftItemLayout.STATE_IDLE) {
            if (showCallback != null) {
                showCallback.onShow();
            }
        }
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // Every exit end without a cancel tries to fill a slot from the queue.
        if (!hiding) {
            showNextGift();
        }
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers this layout as each slot's listener; it must run before showNextGift, which
        // dereferences all three slots.
        firstItem = findViewById(R.id.firstItemLayout);
        firstItem.setAnimListener(this);
        secondItem = findViewById(R.id.secondItemLayout);
        secondItem.setAnimListener(this);
        lastItem = findViewById(R.id.lastItemLayout);
        lastItem.setAnimListener(this);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && getChildCount() == 0) {
            return ;
        }


    }

    public void setShowCallback(ShowCallback callback) {
        showCallback = callback;
    }
}
