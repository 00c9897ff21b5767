/*
 * Binds friend search results into rows with avatar, nickname and a friend-status button, and
 * passes taps to a listener set through setListener. friendStatus -1 shows the add-friend label on
 * a selected button, 0 shows the applying label unselected, and 1 shows the accepted label with no
 * background. Only a status tap on a -1 row can call onAddFriendClick, and it does so only when
 * canAddFriend is true; otherwise it shows a toast. Every tap is ignored while no listener is set
 * or CommonUtil.isFastClick reports a repeat tap.
 */
package com.milelia.murdermystery.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.FindUserModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.List;

public class FriendsSearchResultAdapter extends RecyclerView.Adapter<FriendsSearchResultAdapter.FriendsViewHolder> {

    private Context context;
    /**
     * Held by reference; when it is null, getItemCount reports 0.
     */
    private List<FindUserModel.DataBean> items;
    private OnFriendActionListener listener;

    public FriendsSearchResultAdapter(Context context, List<FindUserModel.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendsViewHolder holder, int position) {
        FindUserModel.DataBean item = items.get(position);
        if (item != null) {
            ImageLoader.loadAvatar(context, item.avatar, holder.avatarView);
            holder.nicknameView.setText(TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
            // A friendStatus outside -1, 0 and 1 leaves the status view as the recycled holder
            // last showed it.
            if (item.friendStatus == -1) {
                holder.statusView.setBackgroundResource(R.drawable.selector_focus_author_btn);
                holder.statusView.setSelected(true);
                holder.statusView.setText(R.string.apply_add_friend);
            } else if (item.friendStatus == 0) {
                holder.statusView.setBackgroundResource(R.drawable.selector_focus_author_btn);
                holder.statusView.setSelected(false);
                holder.statusView.setText(R.string.applying);
            } else if (item.friendStatus == 1) {
                // The background is removed so an accepted friend shows as plain text, not a
                // button.
                holder.statusView.setBackground(null);
                holder.statusView.setSelected(false);
                holder.statusView.setText(R.string.friend_apply_accept);
            }

            holder.statusView.setOnClickListener(v -> {
                // The selected check and the -1 check agree only for status -1 rows, so taps on
                // the applying or accepted labels are ignored.
                if (listener != null && !CommonUtil.isFastClick() && holder.statusView.isSelected() && item.friendStatus == -1) {
                    if (item.canAddFriend) {
                        listener.onAddFriendClick(position, item);
                    } else {
                        // A status -1 row whose canAddFriend is false shows a toast and never
                        // reaches the listener.
                        ToastUtil.showMessageToast(context.getString(R.string.toast_cannot_add_friend));
                    }
                }
            });

            // The row tap goes to onItemClick whatever the friend status is.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onItemClick(position, item);
                }
            });
        }
    }

    @NonNull
    @Override
    public FriendsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_friends_result, parent, false));
    }

    public void setListener(OnFriendActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class FriendsViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView statusView;

        public FriendsViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            statusView = itemView.findViewById(R.id.tv_handle_status);
        }
    }

    /**
     * onAddFriendClick is only called for rows with status -1 and canAddFriend true.
     */
    public interface OnFriendActionListener {
        void onItemClick(int position, FindUserModel.DataBean friend);

        void onAddFriendClick(int position, FindUserModel.DataBean item);
    }
}
