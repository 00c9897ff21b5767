/*
 * Lists friends in a RecyclerView with an optional leading header row. When showHeader is true,
 * position 0 is the header and every later position p maps to friends index p-1; when it is false,
 * positions map straight to indices. Each friend row shows nickname, avatar, online text and dot,
 * mentor badge, relation icon, intimacy value and an optional chat button, and sends taps to a
 * FriendActionListener. The setters only change fields and never notify the adapter, so callers
 * must call a notify method after setFriends, addFriends or a flag change.
 */
package com.milelia.murdermystery.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 我的好友列表适配器
 */
public class MyFriendsAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; getItemCount treats null as empty, but addFriends calls addAll on it and
     * so needs a non-null list.
     */
    private ArrayList<MyFriendsModel.FriendModel> friends;
    private Context context;
    private FriendActionListener listener;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private boolean showHeader = true;  // 控制是否显示header
    private boolean showChatButton = true;  // 控制是否显示聊天按钮

    public MyFriendsAdapter(Context context, ArrayList<MyFriendsModel.FriendModel> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * Appends into the current list, which may be the very list the caller passed to the
     * constructor.
     */
    public void addFriends(ArrayList<MyFriendsModel.FriendModel> friends) {
        this.friends.addAll(friends);
    }

    /**
     * Swaps the reference; later changes the caller makes to the new list show up on the next
     * bind.
     */
    public void setFriends(ArrayList<MyFriendsModel.FriendModel> friends) {
        this.friends = friends;
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowChatButton(boolean showChatButton) {
        this.showChatButton = showChatButton;
    }

    @Override
    public int getItemViewType(int position) {
        // 只有在显示header且是第一项时返回TYPE_HEADER
        if (showHeader && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // 只有在显示header时才加1
        if (showHeader) {
            // Example: three friends with the header give 4 rows, and a null list with the header
            // gives 1 row, the header alone.
            return friends != null ? friends.size() + 1 : 1;
        } else {
            return friends != null ? friends.size() : 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header binds no data; its only job is to forward a tap to onHeaderClick.
            holder.itemView.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick() && listener != null) {
                    listener.onHeaderClick();
                }
            });
        } else {
            // Example: with the header shown, position 1 maps to friend index 0 and position 3 to
            // index 2.
            int friendPosition = showHeader ? position - 1 : position;
            // Rows outside the list's range are left unbound.
            if (friendPosition >= 0 && friendPosition < friends.size()) {
                FriendViewHolder friendHolder = (FriendViewHolder) holder;
                MyFriendsModel.FriendModel friend = friends.get(friendPosition);

                if (friend != null) {
                    // 设置昵称
                    friendHolder.nickname.setText(TextUtils.isEmpty(friend.nickName) ? "" : friend.nickName);

                    // 加载头像
                    ImageLoader.loadImage(context, friend.avatar, friendHolder.avatar);

                    // 显示在线状态
                    int textRes;
                    // Status 1 shows green online text, 0 hides the text, and -1 and -2 show game
                    // or voice text in the same color; any other value sets offline text but keeps
                    // the visibility and color the recycled view had.
                    if (friend.onlineStatus == 1) {
                        textRes = R.string.online;
                        friendHolder.statusText.setVisibility(View.VISIBLE);
                        friendHolder.statusText.setTextColor(0xFF6DD400);
                    } else if (friend.onlineStatus == 0) {
                        friendHolder.statusText.setVisibility(View.GONE); // 离线不显示
                        textRes = R.string.offline;
                    } else if (friend.onlineStatus == -1) {
                        friendHolder.statusText.setVisibility(View.VISIBLE);
                        textRes = R.string.game_playing;
                        friendHolder.statusText.setTextColor(0xFFFBE2B4);
                    } else if (friend.onlineStatus == -2) {
                        friendHolder.statusText.setVisibility(View.VISIBLE);
                        textRes = R.string.voice_playing;
                        friendHolder.statusText.setTextColor(0xFFFBE2B4);
                    } else {
                        textRes = R.string.offline;
                    }
                    friendHolder.statusText.setText(textRes);
                    // 更新在线状态指示器
                    boolean isOffline = friend.onlineStatus == 0;
                    // The dot is hidden only for status 0, so -1, -2 and unknown codes all show
                    // it.
                    friendHolder.onlineIndicator.setVisibility(isOffline ? View.GONE : View.VISIBLE);

                    // 显示师徒关系
                    if (friend.mentor) {
                        friendHolder.mentorText.setText(R.string.master);
                        friendHolder.mentorText.setVisibility(View.VISIBLE);
                    } else if (friend.disciple) {
                        friendHolder.mentorText.setText(R.string.apprentice);
                        friendHolder.mentorText.setVisibility(View.VISIBLE);
                    } else {
                        friendHolder.mentorText.setVisibility(View.GONE);
                    }

                    // 显示情侣/闺蜜关系
                    if (friend.relation == 0) {
                        friendHolder.relationIcon.setVisibility(View.GONE);
                    } else {
                        friendHolder.relationIcon.setVisibility(View.VISIBLE);
                        int relationType = 0;
                        if (friend.relation == 1) {
                            relationType = R.drawable.ic_relationship_cp;
                        } else if (friend.relation == 2) {
                            relationType = R.drawable.ic_relationship_guimi;
                        } else {
                            relationType = R.drawable.ic_relationship_jiyou;
                        }
                        friendHolder.relationIcon.setImageResource(relationType);
                    }

                    // friendship must be non-null here; a value longer than three characters, e.g.
                    // "1000", shows as "999+", while "999" shows as is.
                    if (friend.friendship.length() > 3) {
                        friendHolder.intimateText.setText("999+");
                    } else {
                        friendHolder.intimateText.setText(friend.friendship);
                    }

                    // 控制聊天按钮显示
                    if (showChatButton) {
                        // Hiding the button leaves its click listener in place; a gone view
                        // receives no taps.
                        friendHolder.chatButton.setVisibility(View.VISIBLE);
                    } else {
                        friendHolder.chatButton.setVisibility(View.GONE);
                    }

                    // 点击事件
                    final int finalPos = friendPosition;
                    // The friend is read from the list at tap time, using the index fixed when the
                    // row was bound.
                    friendHolder.chatButton.setOnClickListener(v -> {
                        if (listener != null && !CommonUtil.isFastClick()) {
                            listener.onChatClick(finalPos, friends.get(finalPos));
                        }
                    });

                    friendHolder.itemView.setOnClickListener(v -> {
                        if (listener != null && !CommonUtil.isFastClick()) {
                            listener.onItemClick(finalPos, friends.get(finalPos));
                        }
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the header gets a FriendViewHolder, which is what the bind step
        // casts to.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_friends_blacklist_header, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_my_friends, parent, false);
            return new FriendViewHolder(view);
        }
    }

    /**
     * The positions passed to onChatClick and onItemClick are indices into the friends list with
     * the header already subtracted, not adapter positions.
     */
    public interface FriendActionListener {
        void onHeaderClick();

        void onChatClick(int position, MyFriendsModel.FriendModel friend);

        void onItemClick(int position, MyFriendsModel.FriendModel friend);
    }

    /**
     * Caches the views of a friend row, looked up once per holder.
     */
    static class FriendViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        ImageView chatButton;
        TextView statusText;
        LinearLayout flagLayout;
        ImageView relationIcon;
        TextView mentorText;
        DrawableCenterTextView intimateText;
        View onlineIndicator;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            statusText = itemView.findViewById(R.id.tv_desc);
            chatButton = itemView.findViewById(R.id.iv_chat);
            flagLayout = itemView.findViewById(R.id.ll_flag);
            relationIcon = itemView.findViewById(R.id.ivRelationShip);
            mentorText = itemView.findViewById(R.id.tv_friendship);
            intimateText = itemView.findViewById(R.id.tv_intimate);
            onlineIndicator = itemView.findViewById(R.id.view_online);
        }
    }
}
