/*
 * Lists friends with a rounded avatar and a nickname, and reports the tapped row's position
 * through FriendItemClickListener. The adapter keeps its own list: the constructor copies the
 * given list into it, and updateData clears it and copies again. The caller's list is therefore
 * never changed, and passing null to either method throws.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.UserModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendAdapter extends RecyclerView.Adapter<ChooseFriendAdapter.ScriptHolder> {
    private Context context;
    private List<UserModel.DataBean> friends = new ArrayList<>();
    /**
     * Must be set before the first tap, because the row click handler calls it without a null
     * check.
     */
    private FriendItemClickListener itemClickListener;    //item的点击监听器

    public ChooseFriendAdapter(List<UserModel.DataBean> friendList) {
        this.friends.addAll(friendList);
    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, int position) {
        final UserModel.DataBean friend = friends.get(position);
        // Uses a corner radius of 5dp, converted to pixels for the current screen.
        ImageLoader.loadRoundImage(context, friend.avatar, holder.avatarView, CommonUtil.dpToPx(5.0F));
        holder.nameView.setText(friend.nickname);
    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View itemView = LayoutInflater.from(context).inflate(R.layout.fans_list_adapter_item, parent, false);
        return new ScriptHolder(itemView);
    }

    public void setOnItemClickListener(FriendItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    /**
     * Clears before copying, so the rows reflect only the new list, and then rebinds all of them.
     */
    public void updateData(List<UserModel.DataBean> scripts) {
        friends.clear();
        this.friends.addAll(scripts);
        notifyDataSetChanged();
    }

    public class ScriptHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nameView;

        public ScriptHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);

            // Registered once per holder. getAdapterPosition is read at tap time, so it stays
            // correct after data changes, but it is -1 (NO_POSITION) while the row is being
            // removed or has not been laid out yet.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.setOnItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped row, which indexes the adapter's own copy of the
     * friends list.
     */
    public interface FriendItemClickListener {
        void setOnItemClick(int position);
    }
}
