/*
 * Shows invitation records in a RecyclerView. Each row has the inviter's nickname, a rounded
 * avatar, an optional frame, a smart-formatted invite time and a line joining a localized prefix
 * with the script name. Status 1 shows a join button and makes the join area active, while status
 * 0 shows an "expired" label instead. Whole-row taps report the holder's current position through
 * onItemDetailClick, and join-area taps on active invites report the bound position through
 * onItemAddClick. Both callbacks call mListener without a null check, so
 * setOnInviteItemClickListener must be called before rows can be tapped.
 */
package com.milelia.murdermystery.friend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewInviteRecordListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordListAdapter extends RecyclerView.Adapter<InviteRecordListAdapter.ViewHolder> {
    /**
     * The adapter owns this list, filled by copying from the constructor argument or from
     * updateData.
     */
    private List<NewInviteRecordListModel.DataBean.ListBean> mData = new ArrayList<>();
    private Context mContext;
    private OnInviteItemClickListener mListener;

    public InviteRecordListAdapter(List<NewInviteRecordListModel.DataBean.ListBean> data) {
        mData.addAll(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final NewInviteRecordListModel.DataBean.ListBean bean = mData.get(position);
        viewHolder.nameText.setText(bean.nickName);

        // When there is no frame URL, the transparent drawable replaces any frame a recycled
        // holder still shows.
        if (!TextUtils.isEmpty(bean.avatarFrame)) {
            ImageLoader.loadImage(mContext, bean.avatarFrame, viewHolder.headFrameImage);
        } else {
            viewHolder.headFrameImage.setImageResource(R.drawable.tran);
        }

        // The corner radius is 5dp, converted to pixels for the image loader.
        ImageLoader.loadRoundedImage(mContext, bean.avatar, viewHolder.iconImage, CommonUtil.dpToPx(5.0F));
        viewHolder.timeText.setText(DateUtil.formatSmartTime(bean.inviteTime));
        // The localized prefix is joined directly to the script name, with no separator added
        // here.
        viewHolder.inviteInfoText.setText(mContext.getString(R.string.dialog_invite_you) + bean.scriptName);
        // Statuses other than 0 and 1 change neither view, so the visibility from the record this
        // holder showed before stays.
        if (bean.status == 1) {
            viewHolder.joinButton.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.GONE);
        } else if (bean.status == 0) {
            viewHolder.joinButton.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText(mContext.getString(R.string.already_expired));
        }
        // The click handler closes over the bean and position from this bind. An expired invite
        // (status 0) swallows the tap without calling the listener.
        viewHolder.inviteJoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.status == 1) {
                    mListener.onItemAddClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_invite_record_list_adapter_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView timeText;
        public TextView joinButton;
        public TextView inviteInfoText;
        public ImageView headFrameImage;
        public TextView statusText;
        public RelativeLayout inviteJoinLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            // Registered once per holder. getAdapterPosition gives the current position even after
            // items shift, and returns RecyclerView.NO_POSITION (-1) while an update is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemDetailClick(getAdapterPosition());
                }
            });

            iconImage = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            joinButton = itemView.findViewById(R.id.btn_join_room);
            statusText = itemView.findViewById(R.id.tv_status);
            inviteInfoText = itemView.findViewById(R.id.tv_invite_info);
            headFrameImage = itemView.findViewById(R.id.iv_head_frame);
            inviteJoinLayout = itemView.findViewById(R.id.rl_invite_join);
        }
    }

    public void setOnInviteItemClickListener(OnInviteItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Both methods receive adapter positions, so the receiver looks up the record in its own copy
     * of the data.
     */
    public interface OnInviteItemClickListener {
        void onItemDetailClick(int position);

        void onItemAddClick(int position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * data must be non-null. The list is cleared and refilled, and every visible row is rebound.
     */
    public void updateData(List<NewInviteRecordListModel.DataBean.ListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
