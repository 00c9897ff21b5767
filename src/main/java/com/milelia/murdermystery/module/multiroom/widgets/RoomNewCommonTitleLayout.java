package com.milelia.murdermystery.module.multiroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.LayoutDynamicGameTitleBinding;

import java.util.List;

/**
 * The play screen's title bar: the script's name, the private-message button with its unread dot,
 * and the settings menu (leave or exit, vote to dissolve, vote to skip the phase, feedback, music
 * on or off).
 */
public class RoomNewCommonTitleLayout extends FrameLayout {

    public interface ExitActionListener {
        void bgmControl(boolean isOpen);

        void feedback();

        /**
         * Leaving needs no vote: the game is over for this player or the script has one role.
         */
        void finishGameActivity();

        void notifyReceiveMsg();

        /**
         * 1: exit the room, 2: vote to dissolve it, 3: vote to skip to the next phase.
         */
        void showActionMenu(int clickType);

        void showChatDialog();
    }

    private static final int MENU_EXIT = 1;
    private static final int MENU_DISSOLVE = 2;
    private static final int MENU_NEXT = 3;
    private static final int MENU_FEEDBACK = 4;
    private static final int MENU_BGM = 5;

    private final LayoutDynamicGameTitleBinding binding;
    private ExitActionListener listener;
    private boolean singleExitRoom;
    private boolean quit;
    private boolean bgmOpen = true;

    private final EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            post(() -> {
                updateUnreadMsg();
                if (listener != null) {
                    listener.notifyReceiveMsg();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public RoomNewCommonTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoomNewCommonTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomNewCommonTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutDynamicGameTitleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivMsg.setOnClickListener(v -> {
            if (listener != null) {
                listener.showChatDialog();
            }
        });
        binding.ivSetting.setOnClickListener(v -> showMenu());
        binding.ivMsgHotspot.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        updateUnreadMsg();
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDetachedFromWindow();
    }

    public void setListener(ExitActionListener listener) {
        this.listener = listener;
    }

    public void setMiddleText(String text) {
        binding.tvTitle.setText(text);
    }

    /**
     * When set, the menu's exit leaves at once instead of asking the room.
     */
    public void setSingleExitRoom(boolean singleExitRoom) {
        this.singleExitRoom = singleExitRoom;
    }

    /**
     * The player is done with the game: the menu only offers leaving, feedback and music.
     */
    public void quitRoom() {
        quit = true;
    }

    /**
     * A member left the game while it runs; the menu opens so the players can vote to dissolve
     * the room.
     */
    public void showRoomResetView() {
        if (!quit) {
            showMenu();
        }
    }

    /**
     * Shows the dot on the message button while private messages are unread.
     */
    public void updateUnreadMsg() {
        boolean unread = EMClient.getInstance().chatManager().getUnreadMessageCount() > 0;
        binding.ivMsgHotspot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    private void showMenu() {
        PopupMenu menu = new PopupMenu(getContext(), binding.ivSetting);
        Menu items = menu.getMenu();
        items.add(Menu.NONE, MENU_EXIT, Menu.NONE, quit || singleExitRoom ? R.string.game_rct_leave : R.string.game_rct_exit);
        if (!quit) {
            items.add(Menu.NONE, MENU_DISSOLVE, Menu.NONE, R.string.game_rct_dissolve);
            items.add(Menu.NONE, MENU_NEXT, Menu.NONE, R.string.game_rct_next_phase);
        }
        items.add(Menu.NONE, MENU_FEEDBACK, Menu.NONE, R.string.game_rct_feedback);
        items.add(Menu.NONE, MENU_BGM, Menu.NONE, bgmOpen ? R.string.game_rct_music_off : R.string.game_rct_music_on);
        menu.setOnMenuItemClickListener(item -> {
            if (listener == null) {
                return true;
            }
            switch (item.getItemId()) {
                case MENU_EXIT:
                    if (quit || singleExitRoom) {
                        listener.finishGameActivity();
                    } else {
                        listener.showActionMenu(1);
                    }
                    break;
                case MENU_DISSOLVE:
                    listener.showActionMenu(2);
                    break;
                case MENU_NEXT:
                    listener.showActionMenu(3);
                    break;
                case MENU_FEEDBACK:
                    listener.feedback();
                    break;
                case MENU_BGM:
                    bgmOpen = !bgmOpen;
                    listener.bgmControl(bgmOpen);
                    break;
            }
            return true;
        });
        menu.show();
    }
}
