package com.milelia.murdermystery.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.easeui.ECChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The private chats, opened from inside a room: one row per conversation with its last message
 * and unread count, newest first; a tap opens the chat.
 */
public class MessageDialog extends CoreDialogFragment {

    private final List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout card = CoreDialogViews.card(requireContext());
        card.addView(CoreDialogViews.title(requireContext(), getString(R.string.core_messages)));
        emptyView = CoreDialogViews.text(requireContext(), getString(R.string.core_no_messages));
        card.addView(emptyView);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        card.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CoreDialogViews.dp(requireContext(), 360)));
        refreshAdapter();
        return card;
    }

    /** Reads the conversations again (after a message arrived). */
    public void refreshAdapter() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat && conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private static String preview(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[" + message.getType().name() + "]";
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = CoreDialogViews.text(parent.getContext(), "");
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EMConversation conversation = conversations.get(position);
            int unread = conversation.getUnreadMsgCount();
            String text = conversation.conversationId() + (unread > 0 ? " (" + unread + ")" : "")
                    + "\n" + preview(conversation.getLastMessage());
            ((TextView) holder.itemView).setText(text);
            holder.itemView.setOnClickListener(v -> {
                if (getActivity() != null) {
                    ECChatActivity.start(getActivity(), conversation.conversationId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
