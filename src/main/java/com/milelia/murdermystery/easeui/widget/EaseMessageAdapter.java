/*
 * Backs a ListView with the conversation's messages, which refreshSeekTo reloads on the main
 * thread; refresh and removeMessage also go through it. getItemViewType picks a provider row
 * first, then a notice for recalled messages, then sent or received by direction. Built-in rows
 * bind through a RowHolder kept in the view tag. Row clicks go to the item click listener, and a
 * bubble click the listener leaves unhandled on a voice message goes to the static VoicePlayer.
 */
package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.DateUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.easeui.EaseConstants;
import com.milelia.murdermystery.easeui.domain.EaseUser;
import com.milelia.murdermystery.easeui.message.EaseUserUtils;
import com.milelia.murdermystery.easeui.message.MessageDigestUtil;
import com.milelia.murdermystery.easeui.message.MessageTextUtil;
import com.milelia.murdermystery.easeui.widget.chatrow.ChatRowProvider;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of a conversation's loaded messages: the user's own on the right, the peer's on the left,
 * recall notices centred. A time line heads a row when it is the first or comes more than five
 * minutes after the one before.
 */
public class EaseMessageAdapter extends BaseAdapter {
    /**
     * Position that selects the last row. refresh passes -2, which is below -1, so it reloads
     * without moving the selection.
     */
    static final int SEEK_LAST = -1;
    /**
     * 5 × 60 × 1000 = 300000 ms, the gap beyond which a row gets its own time line.
     */
    static final long TIME_GAP_MS = 5 * 60 * 1000;
    private static final int TYPE_NOTICE = 0;
    private static final int TYPE_SENT = 1;
    private static final int TYPE_RECEIVED = 2;
    private static final int BUILT_IN_TYPES = 3;

    private final Context context;
    private final EMConversation conversation;
    private final ListView listView;
    private final ChatRowProvider chatRowProvider;
    /**
     * Bound to the main looper, so refreshes requested from other threads run on the thread where
     * views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<EMMessage> messages = new ArrayList<>();
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseMessageAdapter(Context context, EMConversation conversation, ListView listView, ChatRowProvider chatRowProvider) {
        this.context = context;
        this.conversation = conversation;
        this.listView = listView;
        this.chatRowProvider = chatRowProvider;
    }

    void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    /** Reloads the conversation's messages (on the main thread). */
    public void refresh() {
        refreshSeekTo(-2);
    }

    /** Reloads, then selects the row at position, the last row for SEEK_LAST, none below -1. */
    void refreshSeekTo(int position) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts itself with the same position, because notifyDataSetChanged and setSelection
            // must run on the main thread.
            handler.post(() -> refreshSeekTo(position));
            return;
        }
        // The list is swapped before notifying, so getCount and getItem already reflect the reload
        // when the ListView asks.
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
        // With 10 messages, SEEK_LAST selects row 9 and 3 selects row 3; an empty list selects
        // nothing, and -2 selects nothing.
        if (position == SEEK_LAST && !messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        } else if (position >= 0) {
            listView.setSelection(position);
        }
    }

    /** Deletes the message from the conversation and from the list. */
    public void removeMessage(EMMessage message) {
        // Removal goes by message id; refresh then rereads the list so the row disappears.
        conversation.removeMessage(message.getMsgId());
        refresh();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever messages are added or removed above a
        // row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs room for every type getItemViewType can return: a provider with 2 custom
        // types gives 5.
        return BUILT_IN_TYPES + (chatRowProvider == null ? 0 : chatRowProvider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (chatRowProvider != null) {
            // The provider's custom types start at 1, with 0 or less meaning none; custom 1 maps
            // to view type 3 and custom 2 to 4. The provider is asked first, so it can also take
            // over recalled messages.
            int custom = chatRowProvider.getCustomChatRowType(message);
            if (custom > 0) {
                return BUILT_IN_TYPES + custom - 1;
            }
        }
        if (message.getBooleanAttribute(EaseConstants.messageRecallKey, false)) {
            return TYPE_NOTICE;
        }
        return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        int type = getItemViewType(position);
        if (type >= BUILT_IN_TYPES) {
            // ListView recycles views only within a view type, so a non-null convertView here came
            // from the same provider type.
            return chatRowProvider.getCustomChatRow(message, position, convertView, parent);
        }
        if (type == TYPE_NOTICE) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ease_row_notice, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_notice)).setText(MessageDigestUtil.getMessageDigest(message, context));
            return convertView;
        }
        RowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    type == TYPE_SENT ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
            holder = new RowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        bindRow(holder, message, position);
        return convertView;
    }

    private void bindRow(RowHolder holder, EMMessage message, int position) {
        // The gap is measured to the row just above, whatever its kind. Messages at 10:00:00 and
        // 10:05:00 are 300000 ms apart, which is not more than the gap, so no time line shows; at
        // 10:05:01 it shows.
        boolean showTime = position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP_MS;
        holder.timestamp.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            holder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        }

        String username = message.getFrom();
        EaseUser user = EaseUserUtils.getUserInfo(username);
        // The avatar comes from the user provider when it knows the sender, otherwise from the
        // message's "avatar" attribute.
        String avatar = user != null ? user.getAvatar() : message.getStringAttribute("avatar", null);
        // Reset first, so a recycled row never keeps the previous sender's picture when this
        // sender has none or the picture is still loading.
        holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.loadImage(context, avatar, holder.avatar);
        }
        // Listeners are set anew on every bind, so they capture this row's sender and message
        // rather than those of a recycled row.
        holder.avatar.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onUserAvatarClick(username);
            }
        });
        holder.avatar.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onUserAvatarLongClick(username);
            }
            return true;
        });
        holder.nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
        if (showUserNick) {
            // Falls back to the message's "nick" attribute, then to the sender name.
            holder.nick.setText(user != null ? user.getNickname() : message.getStringAttribute("nick", username));
        }

        bindContent(holder, message);
        holder.bubble.setOnClickListener(v -> {
            // The item listener gets the first chance. Only when it is absent or returns false
            // does a voice message start or stop playing.
            if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                if (message.getType() == EMMessage.Type.VOICE) {
                    VoicePlayer.toggle((EMVoiceMessageBody) message.getBody());
                }
            }
        });
        holder.bubble.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBubbleLongClick(v, message);
            }
            return true;
        });

        // Status views are handled only when the row's layout has a progress bar, and status is
        // then expected to exist too.
        if (holder.progress != null) {
            EMMessage.Status status = message.status();
            holder.progress.setVisibility(status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            holder.status.setVisibility(status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            holder.status.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            });
            // Fires on every bind of an in-progress row, so scrolling or refreshing can report the
            // same message more than once.
            if (status == EMMessage.Status.INPROGRESS && itemClickListener != null) {
                itemClickListener.onMessageInProgress(message);
            }
        }
    }

    private void bindContent(RowHolder holder, EMMessage message) {
        // Image rows hide the text and show the local thumbnail instead.
        if (message.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            holder.content.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, body.thumbnailLocalPath(), holder.image);
            return;
        }
        holder.image.setVisibility(View.GONE);
        holder.content.setVisibility(View.VISIBLE);
        if (message.getType() == EMMessage.Type.VOICE) {
            holder.content.setText(context.getString(R.string.ease_voice_length, ((EMVoiceMessageBody) message.getBody()).getLength()));
        } else if (message.getType() == EMMessage.Type.TXT) {
            // Text rows go through the digest, so big expressions show in brackets; web addresses
            // in the text are then turned into link spans.
            holder.content.setText(MessageTextUtil.getSpannableText(context, MessageDigestUtil.getMessageDigest(message, context)),
                    TextView.BufferType.SPANNABLE);
        } else {
            // Other types show the digest's label, and a type it does not know shows an empty
            // string.
            holder.content.setText(MessageDigestUtil.getMessageDigest(message, context));
        }
    }

    /**
     * Looks up a row's views once per inflated row; a view missing from the layout stays null.
     */
    static class RowHolder {
        final TextView timestamp;
        final ImageView avatar;
        final TextView nick;
        final View bubble;
        final TextView content;
        final ImageView image;
        final View progress;
        final View status;

        RowHolder(View row) {
            timestamp = row.findViewById(R.id.timestamp);
            avatar = row.findViewById(R.id.iv_userhead);
            nick = row.findViewById(R.id.tv_userid);
            bubble = row.findViewById(R.id.bubble);
            content = row.findViewById(R.id.tv_chatcontent);
            image = row.findViewById(R.id.iv_chatimage);
            progress = row.findViewById(R.id.progress_bar);
            status = row.findViewById(R.id.msg_status);
        }
    }

    /** Plays one voice message at a time; a click on the one playing stops it. */
    static class VoicePlayer {
        /**
         * Static, so one clip plays at a time across every adapter and row.
         */
        private static MediaPlayer player;
        private static String playingPath;

        static void toggle(EMVoiceMessageBody body) {
            String path = body.getLocalUrl();
            boolean same = path != null && path.equals(playingPath);
            // The current clip is always stopped first: a click on the playing message only stops
            // it, and a click on another message switches to that one.
            stop();
            if (same || path == null) {
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                mediaPlayer.release();
                return;
            }
            // Stopping on completion releases the player and clears the path, so the next click on
            // the same message plays it again.
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.start();
            player = mediaPlayer;
            playingPath = path;
        }

        static void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
            playingPath = null;
        }
    }
}
