/*
 * Lists the roles of a room, one row per NewRoleInfoModel, with the role avatar, name and intro,
 * the seated player's avatar and a ready marker. When isDMScript is set, the constructor and
 * updateData both drop the first entry of the incoming list, so adapter positions run one behind
 * the source list. getIndexByUserId maps a player id to a row position, which updateSingleItem
 * takes to set phaseReady and redraw that row only. Tapping the choose area passes the position to
 * the shared OnItemClickListener, and tapping the row opens a RoleDesDialog for that role.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.dialog.RoleDesDialog;
import com.milelia.murdermystery.module.multiroom.model.NewRoleInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewRoleInfoAdapter extends RecyclerView.Adapter<NewRoleInfoAdapter.ViewHolder> {
    private List<NewRoleInfoModel> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener itemClickListener;
    /**
     * When true, the choose area is hidden on every row, so its click listener cannot be reached.
     */
    private boolean randomRole;
    private boolean isDMScript;

    /**
     * With isDMScript, data needs at least one entry, because subList(1, size) on an empty list
     * throws. For example, a 5-entry list yields 4 rows.
     */
    public NewRoleInfoAdapter(List<NewRoleInfoModel> data, boolean randomRole, boolean isDMScript) {
        this.randomRole = randomRole;
        this.isDMScript = isDMScript;
        if (isDMScript) {
            mData.addAll(data.subList(1, data.size()));
        } else {
            mData.addAll(data);
        }
    }

    /**
     * Linear scan that returns the first row whose non-empty userId equals userId; a null or
     * unmatched id returns -1.
     */
    public int getIndexByUserId(String userId) {
        for (int i = 0; i < mData.size(); i++) {
            if (!TextUtils.isEmpty(mData.get(i).userId) && mData.get(i).userId.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setClickCallBack(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void updateData(List<NewRoleInfoModel> data) {
        mData.clear();
        if (isDMScript) {
            mData.addAll(data.subList(1, data.size()));
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * index must be a valid row, so a -1 from getIndexByUserId has to be checked before calling;
     * only that row is rebound.
     */
    public void updateSingleItem(int index, boolean ready) {
        mData.get(index).phaseReady = ready;
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewRoleInfoModel data = mData.get(position);
        holder.tv_role_name.setText(data.role_name);
        holder.tv_role_desc.setText(data.intro);
        // Only the last row hides its divider.
        holder.viewLine.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
        ImageLoader.loadRoundedCornerImage(mContext, data.role_avatar, holder.iv_role_icon, 4, false);
        // A seated row shows the player avatar and the status icon; an empty seat shows the
        // placeholder image and hides the status.
        if (!TextUtils.isEmpty(data.headurl)) {
            holder.iv_icon.setBackgroundResource(R.drawable.tran);
            ImageLoader.loadAvatar(mContext, data.headurl, holder.iv_icon);
            holder.iv_status.setVisibility(View.VISIBLE);
        } else {
            holder.iv_icon.setBackgroundResource(R.drawable.tran);
            holder.iv_icon.setImageResource(R.drawable.ic_choose_role_bg);
            holder.iv_status.setVisibility(View.INVISIBLE);
        }

        // Ready rows show the wait-ready image and others a transparent drawable; whether it is
        // visible is still decided by the avatar branch above.
        if (!data.phaseReady) {
            holder.iv_status.setImageResource(R.drawable.tran);
        } else {
            holder.iv_status.setImageResource(R.drawable.ic_wait_ready_new);
        }

        if (randomRole) {
            holder.rl_right_choose.setVisibility(View.GONE);
        }
        else {
            holder.rl_right_choose.setVisibility(View.VISIBLE);
        }
        holder.rl_right_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        holder.root.setOnClickListener(view -> {
            RoleDesDialog dialog = new RoleDesDialog(mContext, data);
            dialog.show();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.room_role_info_adapter_item_new, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        public View root;
        public ImageView iv_role_icon, iv_status, iv_icon;
        public TextView tv_role_name, tv_role_desc;
        public RelativeLayout rl_right_choose;
        public View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            iv_role_icon = itemView.findViewById(R.id.iv_role_icon);
            tv_role_name = itemView.findViewById(R.id.tv_role_name);
            tv_role_desc = itemView.findViewById(R.id.tv_role_desc);
            iv_status = itemView.findViewById(R.id.iv_status);
            // Starts invisible until onBindViewHolder decides from headurl.
            iv_status.setVisibility(View.INVISIBLE);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            rl_right_choose = itemView.findViewById(R.id.rl_right_choose);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }
}
