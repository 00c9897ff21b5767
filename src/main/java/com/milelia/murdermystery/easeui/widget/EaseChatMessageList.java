package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.easeui.message.EaseCommonUtils;
import com.milelia.murdermystery.easeui.widget.chatrow.ChatRowProvider;

/**
 * The messages of one conversation, oldest at the top, under a pull-to-load-more layout.
 */
public class EaseChatMessageList extends RelativeLayout {

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onBubbleLongClick(View view, EMMessage message);

        /** A message still being sent was shown. */
        void onMessageInProgress(EMMessage message);

        /** True when the click on a failed message's resend mark was handled. */
        boolean onResendClick(EMMessage message);

        /** True when the click was handled; else the list handles it (a voice message plays). */
        boolean onBubbleClick(EMMessage message);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    public EaseMessageAdapter messageAdapter;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list, this);
        swipeRefreshLayout = findViewById(R.id.chat_swipe_layout);
        listView = findViewById(R.id.list);
    }

    /** Shows the conversation with that user, group or room (created when new). */
    public void init(String toChatUsername, int chatType, ChatRowProvider chatRowProvider) {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        messageAdapter = new EaseMessageAdapter(getContext(), conversation, listView, chatRowProvider);
        messageAdapter.setShowUserNick(showUserNick);
        messageAdapter.setItemClickListener(itemClickListener);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
        }
    }

    /** Whether rows show the sender's nickname, as group and room chats do. */
    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        if (messageAdapter != null) {
            messageAdapter.setShowUserNick(showUserNick);
        }
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    /** Reloads and scrolls to the newest message. */
    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(EaseMessageAdapter.SEEK_LAST);
        }
    }

    /** Reloads and scrolls to the row at that position. */
    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(position);
        }
    }
}
