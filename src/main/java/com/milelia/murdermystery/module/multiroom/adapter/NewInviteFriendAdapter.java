/*
 * Shows a list of friends who can be invited, each row with name, avatar, sex badge, level badge,
 * online status text and an invite button whose look and click behaviour depend on the row's
 * inviteStatus. The adapter keeps its own copy of the rows. updateData replaces that copy, and
 * notifyAdapterItem marks one row as already invited. Button presses and row taps go to the
 * listener given to setClickCallBack, which must be set before the first click because both
 * handlers call it without a null check.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.InviteFriendListModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewInviteFriendAdapter extends RecyclerView.Adapter<NewInviteFriendAdapter.ViewHolder> {
    /**
     * Holds copies of the caller's entries, so changes to the caller's list appear only after
     * updateData; the entries themselves are shared, so notifyAdapterItem changes the caller's
     * objects too.
     */
    private List<InviteFriendListModel.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder; onBindViewHolder needs it for colors and image
     * loading, which works because RecyclerView creates a holder before binding it.
     */
    private Context mContext;

    public interface OnItemClickListener {
        void onItemAddClick(int position);

        void onItemDetailClick(int position);
    }

    private OnItemClickListener clickCallBack;

    /**
     * Copies the entries at once, so a null list throws here.
     */
    public NewInviteFriendAdapter(List<InviteFriendListModel.DataBean.ListBean> list) {
        mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Setting inviteStatus to 0 makes the rebind show the already-invited button, and the click
     * handler then ignores presses on that row; position must be a valid index.
     */
    public void notifyAdapterItem(int position) {
        mList.get(position).inviteStatus = 0;
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InviteFriendListModel.DataBean.ListBean data = mList.get(position);
        holder.tv_name.setText(data.nickName);
        ImageLoader.loadImage(mContext, data.avatar, holder.iv_icon);
        int state = data.inviteStatus;
        // Only 1 and 0 restyle the button, so any other value keeps whatever text and background a
        // recycled holder last had.
        if (state == 1) {
            holder.btn_invite_friend.setText(R.string.summary_group_invite);
            holder.btn_invite_friend.setTextColor(mContext.getResources().getColor(R.color.color_4f3a2d));
            holder.btn_invite_friend.setBackgroundResource(R.drawable.bg_invite_friend_button);
        } else if (state == 0) {
            holder.btn_invite_friend.setText(R.string.already_invite);
            holder.btn_invite_friend.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.btn_invite_friend.setBackgroundResource(R.drawable.bg_already_invite_friend_button);
        }

        holder.btn_invite_friend.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads inviteStatus when the click happens rather than at bind time, so a
                        // row marked by notifyAdapterItem stops forwarding at once; the position
                        // passed is the one captured at bind.
                        if (data.inviteStatus == 1)
                            clickCallBack.onItemAddClick(position);
                    }
                });
        // Any value other than 1 gets the female icon and background.
        if (data.sex == 1) {
            holder.iv_sex.setImageResource(R.drawable.ic_sex_male);
            holder.ll_sex.setBackgroundResource(R.drawable.shape_sex_bg);
        } else {
            holder.iv_sex.setImageResource(R.drawable.ic_sex_famel);
            holder.ll_sex.setBackgroundResource(R.drawable.shape_sex_famle_bg);
        }
        holder.tv_level.setText(data.levelValue + "");
        holder.tv_level.setBackgroundResource(R.drawable.shape_user_level);
        // Tags the view with the bound row so the asynchronous load below can tell whether the
        // holder has since been recycled for another row.
        holder.tv_level.setTag(R.id.tv_level, data);
        GlideImageLoader.loadBitmap(mContext, data.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Drops the bitmap if the holder now shows a different row; otherwise a slow load
                // could paint one user's level background onto another's badge.
                if (holder.tv_level.getTag(R.id.tv_level) != data) {
                    return;
                }
                holder.tv_level.setBackground(new BitmapDrawable(mContext.getResources(), resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        // Status 1 shows "online" in green, 0 hides both the dot and the text, -1 shows "offline",
        // and -2 shows the voice-playing text; other nonzero values show the dot and the offline
        // string with the text's previous visibility and color.
        final int STATE_ONLINE = 1;
        final int STATE_VOICE_PLAYING = -2;
        final int STATE_OFFLINE = -1;
        holder.online.setVisibility(data.onlineStatus != 0 ? View.VISIBLE : View.GONE);
        int tvStringId = R.string.offline;
        if (data.onlineStatus == STATE_ONLINE) {
            tvStringId = R.string.online;
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setTextColor(0xFF6DD400);
        } else if (data.onlineStatus == 0) {
            holder.tvDesc.setVisibility(View.GONE);
        } else if (data.onlineStatus == STATE_OFFLINE) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setTextColor(0xFFFBE2B4);
        } else if (data.onlineStatus == STATE_VOICE_PLAYING) {
            tvStringId = R.string.voice_playing;
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setTextColor(0xFFFBE2B4);
        }
        holder.tvDesc.setText(tvStringId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_invite_friend_adapter_item_new, parent, false);
        return new ViewHolder(view);
    }

    public void setClickCallBack(OnItemClickListener callBack) {
        this.clickCallBack = callBack;
    }

    public void updateData(List<InviteFriendListModel.DataBean.ListBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView tv_name;
        public ImageView iv_icon;
        public Button btn_invite_friend;
        private LinearLayout ll_sex;
        private ImageView iv_sex;
        private TextView tv_level;
        private View online;
        private TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the list
                    // is changing, and that value is passed to the listener as it is.
                    clickCallBack.onItemDetailClick(getAdapterPosition());
                }
            });
            iv_sex = itemView.findViewById(R.id.iv_sex);
            ll_sex = itemView.findViewById(R.id.ll_sex);
            tv_level = itemView.findViewById(R.id.tv_level);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            btn_invite_friend = itemView.findViewById(R.id.btn_invite_friend);

            online = itemView.findViewById(R.id.view_online);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
