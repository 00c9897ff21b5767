package com.milelia.murdermystery.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.activity.WorldGameListActivity;
import com.milelia.murdermystery.chat.fragment.ViewVisibilityHelper;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.chat.model.LocalMsgTypeModel;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.easeui.message.MessageDigestUtil;
import com.milelia.murdermystery.easeui.message.MessageTextUtil;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Message list. An optional header sits at position 0, followed by entries that are either
 * LocalMsgTypeModel (types 1, 2, 3, 4000) or EMConversation. Any other entry falls to the
 * conversation branch and fails its cast.
 */
public class MessageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Object> messageList; // 消息集合
    /**
     * View type 0 always means the header, so no homeMsgType may be 0. A homeMsgType of 4 would
     * also be bound as a conversation and fail the cast.
     */
    public static final int TYPE_HEADER = 0; // 头部
    public static final int TYPE_CONVERSATION = 4; // 会话
    boolean showHeader;
    private OnMessageActionListener listener;

    /**
     * Set when the team-up row (type 4000) binds. It holds the last view bound for that row, which
     * RecyclerView may since have recycled for another row.
     */
    private View currentItemView;

    private boolean pushSettingHidden = false;  // 是否隐藏推送设置

    public MessageAdapter(Context context, List<Object> messageList, boolean showHeader) {
        this.context = context;
        this.messageList = messageList;
        this.showHeader = showHeader;
    }

    // 去掉 "test" 后转为 long，解析失败返回 0
    private long setIdLong(String userId){
        // Examples: "test1001" gives 1001; "test12test" gives 12, since every occurrence is
        // removed; "u1001" gives 0. userId must be non-null, because contains() runs outside the
        // try.
        long userIdLong = 0;
        if(userId.contains("test")){
            userId = userId.replace("test","");
        }
        try{
            userIdLong = Long.parseLong(userId);
        }catch (Exception e){
            userIdLong = 0;
        }
        return userIdLong;
    }

    public View getCurrentItemView() {
        return currentItemView;
    }

    @Override
    public int getItemCount() {
        int totalCount = 0;
        totalCount = messageList == null? 0 : messageList.size();
        // Example: 5 entries with showHeader gives 6 rows.
        return showHeader ? totalCount + 1 : totalCount; // 多一个header
    }
    @Override
    public int getItemViewType(int position) {
        if (showHeader){
            if (position == 0){
                return TYPE_HEADER; // 头部
            }else {
                // 对应到 messageList 真实的索引
                int listPos = position - 1;
                // A position outside the list defaults to the conversation type; onBindViewHolder
                // checks the index again before touching the list.
                if (listPos >= 0 && listPos < messageList.size()) {
                    Object data = messageList.get(listPos);
                    if (data instanceof LocalMsgTypeModel) {
                        return ((LocalMsgTypeModel) data).homeMsgType;
                    } else if (data instanceof EMConversation) {
                        return TYPE_CONVERSATION; // 4
                    }
                }
                return TYPE_CONVERSATION;
            }
        }else {
            if (position >= 0 && position < messageList.size()) {
                Object data = messageList.get(position);
                if (data instanceof LocalMsgTypeModel) {
                    return ((LocalMsgTypeModel) data).homeMsgType;
                } else if (data instanceof EMConversation) {
                    return TYPE_CONVERSATION; // 4
                }
            }
            return TYPE_CONVERSATION;
        }
    }


    public interface OnMessageActionListener {
        void onFriendsClick(); // 好友
        void onFocusClick(); // 关注
        void onCpClick(); // CP
        void onMastersClick(); // 师徒
        void onScriptClick(); // 小秘密
        void onInteractClick(); // 动态互动
        void onInviteClick(); // 邀请
        void onPushSettingClick(); // 开启推送
        void onConversationClick(String username); // 聊天窗口
        void onConversationLongClick(View view, EMConversation conversation); // 聊天列表长按
    }

    public void setActionListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Everything is rebound because only the header row reads this flag, and only during its bind.
     */
    public void setPushSettingHidden(boolean hidden){
        this.pushSettingHidden = hidden;
        notifyDataSetChanged();
    }

    /**
     * The Disposable returned by the chat-info subscribe call is not kept, which is what the
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header listeners are set again on every bind. Each reads listener at click time and
        // ignores fast clicks or a null listener.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerHolder = ((HeaderViewHolder)holder);
            headerHolder.friendsLayout.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick() && listener != null) {
                    listener.onFriendsClick();
                }
            });
            headerHolder.focusLayout.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick() && listener != null) {
                    listener.onFocusClick();
                }
            });
            headerHolder.cpLayout.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick() && listener != null) {
                    listener.onCpClick();
                }
            });
            headerHolder.mastersLayout.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick() && listener != null) {
                    listener.onMastersClick();
                }
            });

            // 开启推送
            headerHolder.pushSwitchText.setOnClickListener(v ->{
                if(!CommonUtil.isFastClick() && listener != null){
                    listener.onPushSettingClick();
                }
            });
            headerHolder.pushSettingLayout.setVisibility(pushSettingHidden? View.GONE : View.VISIBLE);
            // Runs on every header bind, after the push-setting row's visibility is set.
            ViewVisibilityHelper.hideFocusCpMasters(headerHolder.itemView);
        } else {
            MessageViewHolder messageHolder = ((MessageViewHolder)holder);
            // The header shifts indices by one: adapter position 3 is list index 2.
            int index = showHeader? position - 1 : position;
            if (index >= 0 && index < messageList.size()) {
                if (getItemViewType(position) == 1) { //小秘密
                    messageHolder.avatarView.setImageResource(R.drawable.ic_message_script);
                    messageHolder.titleView.setText(R.string.script_small_secret);

                    LocalMsgTypeModel model = (LocalMsgTypeModel) messageList.get(index);
                    // A null model or msgModel skips the text updates and leaves the recycled
                    // holder's content, time and count. The icon, title and click handler are
                    // still set.
                    if (model != null && model.msgModel != null) {

                        // 内容
                        messageHolder.contentView.setText(TextUtils.isEmpty(model.msgModel.sysMsgContent) ? "" : model.msgModel.sysMsgContent);

                        // 时间
                        messageHolder.timeView.setText(TextUtils.isEmpty(model.msgModel.sysMsgTime) ? "" : DateUtil.formatSmartTime(model.msgModel.sysMsgTime));

                        // 消息未读条数
                        messageHolder.countView.setText(model.msgModel.sysMsgCount + "");
                        // The badge shows only when the count is above zero; zero or a negative
                        // count hides it.
                        messageHolder.countView.setVisibility(model.msgModel.sysMsgCount > 0 ? View.VISIBLE : View.GONE);
                    }

                    messageHolder.itemView.setOnClickListener(v -> {
                        if (!CommonUtil.isFastClick() && listener != null) {
                            listener.onScriptClick();
                        }
                    });
                }else if (getItemViewType(position) == 2) { // 动态互动
                    messageHolder.avatarView.setImageResource(R.drawable.ic_message_interact);
                    messageHolder.titleView.setText(R.string.title_interact);

                    LocalMsgTypeModel model = (LocalMsgTypeModel) messageList.get(index);
                    if (model != null && model.msgModel != null) {

                        // 内容
                        messageHolder.contentView.setText(TextUtils.isEmpty(model.msgModel.dynamicContent) ? "" : model.msgModel.dynamicContent);

                        // 时间
                        messageHolder.timeView.setText(TextUtils.isEmpty(model.msgModel.dynamicTime) ? "" : DateUtil.formatSmartTime(model.msgModel.dynamicTime));

                        // 消息未读条数
                        messageHolder.countView.setText(model.msgModel.dynamicCount + "");
                        messageHolder.countView.setVisibility(model.msgModel.dynamicCount > 0 ? View.VISIBLE : View.GONE);
                    }

                    messageHolder.itemView.setOnClickListener(v -> {
                        if (!CommonUtil.isFastClick() && listener != null) {
                            listener.onInteractClick();
                        }
                    });
                }else if (getItemViewType(position) == 3) { // 邀请
                    messageHolder.avatarView.setImageResource(R.drawable.ic_message_invite);
                    messageHolder.titleView.setText(R.string.title_invite);

                    LocalMsgTypeModel model = (LocalMsgTypeModel) messageList.get(index);
                    if (model != null && model.msgModel != null) {

                        // 内容
                        messageHolder.contentView.setText(TextUtils.isEmpty(model.msgModel.inviteContent) ? "" : model.msgModel.inviteContent);

                        // 时间
                        messageHolder.timeView.setText(TextUtils.isEmpty(model.msgModel.inviteTime) ? "" : DateUtil.formatSmartTime(model.msgModel.inviteTime));

                        // 消息未读条数
                        messageHolder.countView.setText(model.msgModel.inviteCount + "");
                        messageHolder.countView.setVisibility(model.msgModel.inviteCount > 0 ? View.VISIBLE : View.GONE);
                    }

                    messageHolder.itemView.setOnClickListener(v -> {
                        if (!CommonUtil.isFastClick() && listener != null) {
                            listener.onInviteClick();
                        }
                    });
                }else if (getItemViewType(position) == 4000) { // 好友组队
                    // This branch has no null checks, so model and model.msgModel must be
                    // non-null. Its tap starts WorldGameListActivity directly rather than going
                    // through the listener or the fast-click check.
                    currentItemView = messageHolder.itemView;
                    LocalMsgTypeModel model = (LocalMsgTypeModel) messageList.get(index);
                    messageHolder.avatarView.setImageResource(R.drawable.invite_world);
                    messageHolder.countView.setVisibility(View.GONE);
                    messageHolder.contentView.setText(model.msgModel.teamUpContent);
                    messageHolder.timeView.setText(TextUtils.isEmpty(model.msgModel.teamUpTime) ? "" : DateUtil.formatSmartTime(model.msgModel.teamUpTime));
                    messageHolder.titleView.setText(R.string.team_channel);
                    messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, WorldGameListActivity.class));
                        }
                    });
                }else if (getItemViewType(position) == TYPE_CONVERSATION) { // 会话 --- 聊天
                    // friendMap is keyed by the id from setIdLong, so a conversation id that does
                    // not parse looks up key 0.
                    EMConversation item = (EMConversation) messageList.get(index);
                    if (item != null) {
                        final String conversationId = item.conversationId();
                        if (FriendCache.friendMap != null &&
                                !FriendCache.friendMap.isEmpty() &&
                                FriendCache.friendMap.containsKey(setIdLong(conversationId))) {

                            // A cached entry with an empty nickname shows the conversation id. A
                            // null cached entry leaves the title and avatar from the recycled
                            // holder.
                            MyFriendsModel.FriendModel friendModel = FriendCache.friendMap.get(setIdLong(conversationId));
                            if (friendModel != null ) {

                                // 头像
                                ImageLoader.loadImage(context, friendModel.avatar, messageHolder.avatarView);

                                // 昵称
                                messageHolder.titleView.setText(TextUtils.isEmpty(friendModel.nickName) ? conversationId : friendModel.nickName);
                            }
                        }else {
                            // On a cache miss the profile is fetched on an IO thread and applied
                            // on the main thread. The request sends the parsed id, so "test1001"
                            // is requested as "1001".
                            ChatApiManager.getInstance().getChatApi().getChatInfo(setIdLong(conversationId) + "")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(chatUserModel -> {
                                        // A non-zero code, null data or an error all fall back to
                                        // the raw conversation id and an empty avatar URL.
                                        if (chatUserModel != null && chatUserModel.code == 0 &&
                                                chatUserModel.data!= null) {
                                            // 昵称
                                            messageHolder.titleView.setText(chatUserModel.data.nickname);

                                            // 头像
                                            ImageLoader.loadImage(context, chatUserModel.data.avatar, messageHolder.avatarView);

                                            // Caching the result sends later binds of this
                                            // conversation to the cache branch instead of a new
                                            // request.
                                            MyFriendsModel.FriendModel friendModel = new MyFriendsModel.FriendModel();
                                            friendModel.userId = setIdLong(conversationId);
                                            friendModel.nickName = chatUserModel.data.nickname;
                                            friendModel.avatar = chatUserModel.data.avatar;
                                            // The map is created here if it does not exist yet.
                                            if (FriendCache.friendMap == null) {
                                                FriendCache.friendMap = new HashMap<>();
                                            }
                                            FriendCache.friendMap.put(friendModel.userId, friendModel);
                                        }else {
                                            // NG 数据
                                            messageHolder.titleView.setText(conversationId);

                                            // 头像
                                            ImageLoader.loadImage(context, "", messageHolder.avatarView);
                                        }
                                    }, throwable -> {
                                        // NG 数据
                                        messageHolder.titleView.setText(conversationId);

                                        // 头像
                                        ImageLoader.loadImage(context, "", messageHolder.avatarView);
                                    });
                        }

                        // 未读消息条数
                        int unread = item.getUnreadMsgCount();
                        // INVISIBLE keeps the badge's space. For conversations with messages the
                        // badge is set again below, using GONE.
                        if (unread > 0) {
                            messageHolder.countView.setText(String.valueOf(unread));
                            messageHolder.countView.setVisibility(View.VISIBLE);
                        } else {
                            messageHolder.countView.setVisibility(View.INVISIBLE);
                        }

                        // Only conversations with at least one message get content, time and click
                        // handlers. Empty ones keep those from the recycled holder.
                        if (item.getAllMsgCount() != 0) {
                            // 最后一条消息的摘要
                            EMMessage lastMessage = item.getLastMessage();

                            String digest;
                            // File, image, location, video and voice messages show a fixed label.
                            // Every other type leaves digest empty and goes through
                            // MessageDigestUtil and the spannable formatting.
                            if (lastMessage.getType() == EMMessage.Type.FILE) {
                                digest = StringUtils.getString(R.string.file);
                            } else if (lastMessage.getType() == EMMessage.Type.IMAGE) {
                                digest = StringUtils.getString(R.string.picture);
                            } else if (lastMessage.getType() == EMMessage.Type.LOCATION) {
                                digest = StringUtils.getString(R.string.location);
                            } else if (lastMessage.getType() == EMMessage.Type.VIDEO) {
                                digest = StringUtils.getString(R.string.video);
                            } else if (lastMessage.getType() == EMMessage.Type.VOICE) {
                                digest = StringUtils.getString(R.string.voice_prefix);
                            } else {
                                digest = "";
                            }
                            if (TextUtils.isEmpty(digest)) {
                                Spannable text = MessageTextUtil.getSpannableText(context,
                                        MessageDigestUtil.getMessageDigest(lastMessage, context));
                                messageHolder.contentView.setText(text, TextView.BufferType.SPANNABLE);
                            }else {
                                messageHolder.contentView.setText(digest);
                            }

                            // 时间
                            messageHolder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));

                            // 会话未读数
                            messageHolder.countView.setText(item.getUnreadMsgCount() + "");
                            // This overrides the earlier INVISIBLE: a zero count now collapses the
                            // badge with GONE.
                            messageHolder.countView.setVisibility(item.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);

                            // 点击聊天窗口
                            messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null && !CommonUtil.isFastClick()) {
                                        listener.onConversationClick(conversationId);
                                    }
                                }
                            });

                            // 聊天列表长按
                            messageHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    // true is returned even without a listener, so a long press
                                    // never also triggers the click handler.
                                    if (listener != null) {
                                        listener.onConversationLongClick(view, item);
                                    }
                                    return true; // 消耗长按事件
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every non-zero view type shares item_message_new and MessageViewHolder; onBindViewHolder
        // tells them apart by type.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_header, parent, false));
        } else {
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_new, parent, false));
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout friendsLayout; // 好友
        LinearLayout focusLayout;   // 关注
        LinearLayout cpLayout;      // CP
        LinearLayout mastersLayout; // 师徒
        LinearLayout pushSettingLayout;
        TextView pushSwitchText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            friendsLayout = itemView.findViewById(R.id.ll_friends);
            focusLayout = itemView.findViewById(R.id.ll_focus);
            cpLayout = itemView.findViewById(R.id.ll_cp);
            mastersLayout = itemView.findViewById(R.id.ll_masters);
            pushSettingLayout = itemView.findViewById(R.id.llPushSetting);
            pushSwitchText = itemView.findViewById(R.id.tvOpenPush);
        }
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;       // 头像
        TextView titleView;        // 好友昵称
        TextView contentView;       // 消息内容
        TextView timeView;          // 时间
        TextView countView;         // 消息未读条数

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            titleView = itemView.findViewById(R.id.tv_nickname);
            // Content goes into tv_fans_num and time into tv_desc, matching the ids used by
            // InviteAdapter's rows.
            contentView = itemView.findViewById(R.id.tv_fans_num);
            timeView = itemView.findViewById(R.id.tv_desc);
            countView = itemView.findViewById(R.id.tv_message_num);
        }
    }
}
