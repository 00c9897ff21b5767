/*
 * Binds a list of blacklisted users to a RecyclerView with one row layout, each row showing avatar
 * and nickname, a remove button and a whole-row tap target. Both taps go to a BlacklistListener
 * with the holder's current adapter position and the user at that position. The position is read
 * at tap time, not bind time, so a row that moved after removals still reports its own entry. The
 * list is kept by reference, and changes to it need a notify call from the caller.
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
import com.milelia.murdermystery.module.multiroom.model.BlackUserListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

/**
 * 新的黑名单列表适配器
 */
public class NewBlacklistAdapter extends RecyclerView.Adapter<NewBlacklistAdapter.BlacklistViewHolder> {
    /**
     * May be null, which gives zero rows.
     */
    private List<BlackUserListModel.BlackUserBean> blacklist;
    private Context context;
    private BlacklistListener listener;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public NewBlacklistAdapter(Context context, List<BlackUserListModel.BlackUserBean> blacklist) {
        this.context = context;
        this.blacklist = blacklist;
    }

    public void setListener(BlacklistListener listener) {
        this.listener = listener;
    }

    public interface BlacklistListener {
        void onRemoveClick(int position, BlackUserListModel.BlackUserBean user);
        void onItemClick(int position, BlackUserListModel.BlackUserBean user);
    }

    @Override
    public int getItemCount() {
        if (blacklist == null) {
            return 0;
        }

        return blacklist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BlacklistViewHolder holder, int position) {
            // position is always below getItemCount, so get() stays in range.
            BlackUserListModel.BlackUserBean userBean = blacklist.get(position);

            // A null entry returns without touching the views, so a recycled row keeps its
            // previous contents.
            if (userBean != null) {
                // 加载头像
                ImageLoader.loadImage(context, userBean.blackUserAvatar, holder.avatar);

                // 加载昵称
                holder.nickname.setText(TextUtils.isEmpty(userBean.blackUserNick) ? "" : userBean.blackUserNick);

                // 设置点击事件
                holder.removeButton.setOnClickListener(v -> {
                    // NO_POSITION is returned while the holder is being removed or the adapter has
                    // pending updates; the check below drops those taps.
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION && !CommonUtil.isFastClick()) {
                        // The user is read from the list at tap time, using the holder's current
                        // adapter position.
                        listener.onRemoveClick(pos, blacklist.get(pos));
                    }
                });

                // Same position lookup as the remove button, so a row tap also gets the current
                // entry.
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION && !CommonUtil.isFastClick()) {
                        listener.onItemClick(pos, blacklist.get(pos));
                    }
                });
        }
    }

    @NonNull
    @Override
    public BlacklistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored; every row uses the same layout and holder.
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_blacklist, parent, false);
            return new BlacklistViewHolder(view);
    }

    /**
     * Caches the avatar, nickname and remove button of one row.
     */
    static class BlacklistViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        ImageView removeButton;

        public BlacklistViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            removeButton = itemView.findViewById(R.id.iv_remove);
        }
    }
}
