/*
 * Shows role avatars with at most one selected, where an index of -1 means none is selected.
 * During binding with no selection, the row whose userid matches the current user becomes selected
 * and the listener is told. The listener must therefore be set before rows bind. A tap selects a
 * row and notifies the listener, while setSelectWithRoleId selects by role id without calling the
 * listener.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewDestHorListAdapter extends RecyclerView.Adapter<NewDestHorListAdapter.ViewHolder> {
    /**
     * updateData replaces this list by reference.
     */
    private List<NewRoleGroupModel> deskTalkDataList = new ArrayList<>();
    private OnItemUserClickListener itemClickListener;
    private int currentSelectIndex = -1;

    public NewDestHorListAdapter() {
    }

    @Override
    public int getItemCount() {
        if (deskTalkDataList != null) {
            return deskTalkDataList.size();
        }
        return 0;
    }

    public void setItemClickListener(OnItemUserClickListener onItemUserClickListener) {
        itemClickListener = onItemUserClickListener;
    }

    /**
     * The first role with a matching roleid wins. An unknown id leaves the selection unchanged and
     * rebinds nothing.
     */
    public void setSelectWithRoleId(long roleId) {
        for (int i = 0; i < deskTalkDataList.size(); i++) {
            NewRoleGroupModel model = deskTalkDataList.get(i);
            if (roleId == model.roleid) {
                currentSelectIndex = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void updateData(List<NewRoleGroupModel> dataList) {
        deskTalkDataList = dataList;
        // Resetting to -1 lets the next bind pick the current user's row again.
        currentSelectIndex = -1;
        notifyDataSetChanged();
    }

    private void setData(int position, NewRoleGroupModel role, @NonNull ViewHolder holder) {
        holder.iv_icon.setVisibility(View.VISIBLE);
        // context is set in onCreateViewHolder, which always runs before any bind.
        ImageLoader.load(context, role.role_avatar, holder.iv_icon);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final NewRoleGroupModel role = deskTalkDataList.get(position);
        setData(position, role, viewHolder);
        // Auto-selection happens only while nothing is selected. For example, after updateData,
        // binding the current user's row at position 3 sets the index to 3 and reports that role.
        // Later binds skip this block because the index is no longer negative. role.userid must be
        // non-null.
        if (currentSelectIndex < 0) {
            if (role.userid.equals(CommonUtil.getUserId())) {
                currentSelectIndex = position;//默认选中自己的
                itemClickListener.onItemClick(role.userid, role.roleid);
            }
        }
        // The selected state of the icon drives its highlighted look.
        viewHolder.iv_icon.setSelected(currentSelectIndex == position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap selects this position and reports its user and role. Rebinding every row
                // then clears the previous highlight.
                currentSelectIndex = position;
                itemClickListener.onItemClick(role.userid, role.roleid);
                notifyDataSetChanged();
            }
        });
    }

    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dest_talk_member_view_new, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView iv_icon;

        public ViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }


    public interface OnItemUserClickListener {
        void onItemClick(String userId, long roleid);
    }

}
