package com.milelia.murdermystery.module.multiroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.LayoutNewRoomBottomBinding;

/**
 * The play screen's bottom bar. Four items on the left open the notebook (1), the group chat (2),
 * switch the mic (3) and open the clue manager (4); the button on the right readies, votes, ends a
 * speech or leaves, depending on the state the screen sets through showProgress or
 * showMemberProgress. A back button returns from a past phase to the current one.
 */
public class RoomNewCommonBottomLayout extends FrameLayout {

    public interface RoomCommonBottomListener {
        void backToCurrent();

        /**
         * isOppose is true when the item's panel is open (chat, clues) and the click closes it;
         * for the mic it is true when the click turns the mic off.
         */
        void onLeftItemPositionClick(int firstState, boolean isOppose);

        void onRightAllClick();
    }

    /** The player is done and may leave. */
    public static final int STATUS_LEAVE = 4;
    /** The vote phase: the button votes. */
    public static final int STATUS_VOTE = 5;
    /** Role introduction, the local player speaks: the button ends the speech. */
    public static final int STATUS_SPEAKING = 6;
    /** Role introduction, another player speaks. */
    public static final int STATUS_OTHER_SPEAKING = 7;
    /** Role introduction, the local player has ended the speech. */
    public static final int STATUS_SPEECH_DONE = 8;
    /** The local player has voted. */
    public static final int STATUS_VOTED = 9;
    /** A test script the player has not rated yet: the button opens the evaluation. */
    public static final int STATUS_EVALUATE = 10;
    /** The result phase of a script with a truth phase: the button goes on to the truth. */
    public static final int STATUS_TRUTH = 11;
    /** Any other phase: the button readies or cancels ready; the small text counts the ready. */
    public static final int STATUS_MEMBER_READY = 0;

    private LayoutNewRoomBottomBinding binding;
    private RoomCommonBottomListener listener;
    private int rcbStatus = STATUS_MEMBER_READY;
    private boolean chatOpen;
    private boolean clueManagerOpen;
    private boolean micClosed;

    public RoomNewCommonBottomLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoomNewCommonBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomNewCommonBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutNewRoomBottomBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    private void initView() {
        View.OnClickListener first = v -> notifyLeftItem(1, false);
        binding.bottomFirst.setOnClickListener(first);
        binding.leftItemFirstImage.setOnClickListener(first);
        View.OnClickListener second = v -> notifyLeftItem(2, chatOpen);
        binding.bottomSecond.setOnClickListener(second);
        binding.leftItemSecondImage.setOnClickListener(second);
        View.OnClickListener third = v -> {
            changeMicStatus(!micClosed);
            notifyLeftItem(3, micClosed);
        };
        binding.bottomThird.setOnClickListener(third);
        binding.leftItemThirdImage.setOnClickListener(third);
        View.OnClickListener fourth = v -> notifyLeftItem(4, clueManagerOpen);
        binding.bottomFourth.setOnClickListener(fourth);
        binding.leftItemFourthImage.setOnClickListener(fourth);
        View.OnClickListener right = v -> {
            if (listener != null) {
                listener.onRightAllClick();
            }
        };
        binding.rightLayout.setOnClickListener(right);
        binding.rightBigText.setOnClickListener(right);
        binding.backText.setOnClickListener(v -> {
            if (listener != null) {
                listener.backToCurrent();
            }
        });
        binding.backText.setVisibility(View.GONE);
        binding.unreadIcon.setVisibility(View.GONE);
        binding.clueUnreadIcon.setVisibility(View.GONE);
        binding.scriptUnreadIcon.setVisibility(View.GONE);
        binding.readyProgress.setVisibility(View.GONE);
        changeMicStatus(false);
    }

    private void notifyLeftItem(int position, boolean isOppose) {
        if (listener != null) {
            listener.onLeftItemPositionClick(position, isOppose);
        }
    }

    public void setListener(RoomCommonBottomListener listener) {
        this.listener = listener;
    }

    /**
     * 0: a voice room, where the mic item shows; 1: a text-only room, where it is hidden.
     */
    public void setRoom_type(int roomType) {
        binding.bottomThird.setVisibility(roomType == 0 ? View.VISIBLE : View.GONE);
        binding.leftItemThirdImage.setVisibility(roomType == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the mic as off (closed true) or on.
     */
    public void changeMicStatus(boolean closed) {
        micClosed = closed;
        binding.leftItemThirdImage.setSelected(closed);
        binding.leftItemThirdImage.setAlpha(closed ? 0.5f : 1f);
    }

    /**
     * True while the mic is off.
     */
    public boolean getMicStatus() {
        return micClosed;
    }

    public void setChatViewState(boolean open) {
        chatOpen = open;
        binding.leftItemSecondImage.setSelected(open);
    }

    public void setClueManagerOpenState(boolean open) {
        clueManagerOpen = open;
        binding.leftItemFourthImage.setSelected(open);
    }

    public void setUnreadMessageTipVisible(boolean visible) {
        binding.unreadIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUnreadClueMessageTipVisible(boolean visible) {
        binding.clueUnreadIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showBackBtn() {
        binding.backText.setVisibility(View.VISIBLE);
    }

    public void hideBackBtn() {
        binding.backText.setVisibility(View.GONE);
    }

    public boolean backBtnIsShow() {
        return binding.backText.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows only the big text on the right, for example the ready button before any state.
     */
    public void setRightOnlyVisibleBigText(String text) {
        binding.rightBigText.setText(text);
        binding.rightBigText.setVisibility(View.VISIBLE);
        binding.rightSmallText.setVisibility(View.GONE);
        binding.readyProgress.setVisibility(View.GONE);
        setRightEnabled(true);
    }

    /**
     * Sets the right button for a state (the STATUS_ values); getRcbStatus returns it afterwards.
     */
    public void showProgress(int status) {
        rcbStatus = status;
        switch (status) {
            case STATUS_LEAVE:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_leave));
                break;
            case STATUS_VOTE:
                setRightOnlyVisibleBigText(getContext().getString(R.string.scrpit_button_vote));
                break;
            case STATUS_SPEAKING:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_end_speech));
                break;
            case STATUS_OTHER_SPEAKING:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_other_speaking));
                setRightEnabled(false);
                break;
            case STATUS_SPEECH_DONE:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_speech_done));
                setRightEnabled(false);
                break;
            case STATUS_VOTED:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_voted));
                setRightEnabled(false);
                break;
            case STATUS_EVALUATE:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_evaluate));
                break;
            case STATUS_TRUTH:
                setRightOnlyVisibleBigText(getContext().getString(R.string.game_rcb_truth));
                break;
            default:
                setRightOnlyVisibleBigText(getContext().getString(R.string.ready));
                break;
        }
    }

    /**
     * The ready button of an ordinary phase: it readies, or cancels when the local player is
     * ready, and counts the ready players against those online, e.g. "3/5".
     */
    public void showMemberProgress(int onLineSize, int readyMember, boolean isSelf) {
        rcbStatus = STATUS_MEMBER_READY;
        binding.rightBigText.setText(isSelf ? getContext().getString(R.string.game_rcb_cancel_ready) : getContext().getString(R.string.ready));
        binding.rightBigText.setVisibility(View.VISIBLE);
        binding.rightSmallText.setText(getContext().getString(R.string.game_rcb_ready_count, readyMember, onLineSize));
        binding.rightSmallText.setVisibility(View.VISIBLE);
        binding.readyProgress.setMax(Math.max(onLineSize, 1));
        binding.readyProgress.setProgress(readyMember);
        binding.readyProgress.setVisibility(View.VISIBLE);
        setRightEnabled(true);
    }

    public int getRcbStatus() {
        return rcbStatus;
    }

    public void setVoteText(String text) {
        binding.rightBigText.setText(text);
    }

    public void setVoteEnable(boolean enable) {
        setRightEnabled(enable);
    }

    private void setRightEnabled(boolean enabled) {
        binding.rightLayout.setEnabled(enabled);
        binding.rightBigText.setEnabled(enabled);
        binding.rightBigText.setAlpha(enabled ? 1f : 0.5f);
    }

    public View getReadyViewForGuide() {
        return binding.rightLayout;
    }

    public View getClueViewForGuide() {
        return binding.bottomFourth;
    }

    public View getNoteViewForGuide() {
        return binding.bottomFirst;
    }
}
