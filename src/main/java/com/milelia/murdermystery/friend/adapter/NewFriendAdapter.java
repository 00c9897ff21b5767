/*
 * Lists friend-request entries with a nickname and rounded avatar. apply_status decides the row's
 * controls: 2 shows agree and refuse buttons, 0 shows a waiting text and 1 shows an already-added
 * text. Avatar, agree and refuse taps pass the position captured at bind time to
 * OnFriendActionListener, which is called without a null check and so must be set before taps.
 * onCreateViewHolder stores the Context used for loading images, and updateData replaces the whole
 * list.
 */
package com.milelia.murdermystery.friend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.friend.model.NewFriendModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {
    /**
     * The adapter owns this list, filled by copying from the constructor argument or from
     * updateData.
     */
    private List<NewFriendModel.DataBean> mData = new ArrayList<>();
    private Context mContext;
    private OnFriendActionListener mListener;

    public NewFriendAdapter(List<NewFriendModel.DataBean> data) {
        mData.addAll(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final NewFriendModel.DataBean bean = mData.get(position);
        viewHolder.nameText.setText(bean.nickname);
        // The corner radius is 5dp, converted to pixels before loading.
        ImageLoader.loadRoundedImage(mContext, bean.avatar, viewHolder.iconImage, CommonUtil.dpToPx(5.0F));

        viewHolder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Only status 2 wires the agree and refuse buttons. For statuses 0 and 1 the button layout
        // is hidden, so listeners left from an earlier bind cannot be reached.
        if(bean.apply_status == 2){
            viewHolder.applyLayout.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.GONE);

            viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    mListener.onAgree(position);
                }
            });

            viewHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onRefuse(position);
                }
            });
        } else if(bean.apply_status == 0){
            viewHolder.applyLayout.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText(R.string.wait_for_friend);
        } else if(bean.apply_status == 1){
            viewHolder.applyLayout.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText(R.string.already_add_friend);
        }

        // Set after the status branch, this is the last listener placed on the avatar, so avatar
        // taps open the detail.
        viewHolder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemDetailClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_friend_adapter_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        /**
         * The agree and refuse controls are RelativeLayouts that act as buttons.
         */
        public RelativeLayout refuseButton;
        public TextView statusText;
        public LinearLayout applyLayout;
        public RelativeLayout agreeButton;

        public ViewHolder(View itemView) {
            super(itemView);

            iconImage = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            refuseButton = itemView.findViewById(R.id.btn_refuse);
            statusText = itemView.findViewById(R.id.tv_status);
            applyLayout = itemView.findViewById(R.id.ll_apply);
            agreeButton = itemView.findViewById(R.id.btn_agree);
        }
    }

    public void setOnFriendActionListener(OnFriendActionListener listener) {
        mListener = listener;
    }

    public interface OnFriendActionListener {
        void onItemDetailClick(int position);

        void onRefuse(int position);

        void onAgree(int position);
    }


    @Override
    public int getItemCount() {
        // Returns 0 when there is no list, otherwise its size.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * data must be non-null. After copying, notifyDataSetChanged rebinds all visible rows so the
     * new statuses show.
     */
    public void updateData(List<NewFriendModel.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
