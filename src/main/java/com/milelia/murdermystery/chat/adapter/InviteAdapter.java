/*
 * Shows a list of invite records as rows and passes taps on them to an OnInviteActionListener.
 * onBindViewHolder fills each row with the avatar, nickname, content and formatted time, then uses
 * the record's status to choose between a status label and a tappable handle icon. The handle
 * icon's click sends the record's type to one listener method. Every click handler reads the
 * listener at tap time and does nothing while it is null or while CommonUtil.isFastClick() returns
 * true.
 */
package com.milelia.murdermystery.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.NewInviteRecordListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {

    private Context context;
    /**
     * The list passed to the constructor is stored as the same reference, so later changes to it
     * show only after the usual RecyclerView notify calls.
     */
    private List<NewInviteRecordListModel.DataBean.ListBean> inviteList;

    /**
     * Each callback gets the bind-time position and the record. Type 7 reaches onRoomInviteClick
     * from both the handle icon and the whole row. Types 11–13 share handleType11To13 and types
     * 14–16 share handleType14To16. Any other type, such as 9, triggers no callback.
     */
    public interface OnInviteActionListener {
        void onAvatarClick(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType1(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType2(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType3(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType4(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void onRoomInviteClick(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType5(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType6(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType8(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType11To13(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);
        void handleType14To16(int adapterPosition, NewInviteRecordListModel.DataBean.ListBean model);

    }

    /**
     * Stays null until setActionListener is called. The lambdas read it at click time, so setting
     * it after rows are bound still works.
     */
    private OnInviteActionListener listener;

    public InviteAdapter(Context context, List<NewInviteRecordListModel.DataBean.ListBean> inviteList) {
        this.context = context;
        this.inviteList = inviteList;
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new InviteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_friends, parent, false));
    }


    public void setActionListener(OnInviteActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never calls get on null.
        return inviteList == null ? 0 : inviteList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled row keeps whatever its earlier bind set.
        NewInviteRecordListModel.DataBean.ListBean model = inviteList.get(position);
        if (model != null) {

            // 头像
            ImageLoader.loadImage(context, model.avatar, holder.avatarView);

            // 昵称
            holder.nicknameView.setText(TextUtils.isEmpty(model.nickName) ? "" : model.nickName);

            // 内容
            holder.contentView.setText(TextUtils.isEmpty(model.content) ? "" : model.content);

            // 时间
            holder.timeView.setText(TextUtils.isEmpty(model.inviteTime) ? "" : DateUtil.formatSmartTime(model.inviteTime));

            // Statuses -1, 1 and 2 hide the handle icon and show a label. A status outside -1..2
            // changes neither view, so the row keeps its previous state.
            if (model.status == -1) { // 已过期
                holder.handleView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.invite_expired);
                holder.statusView.setTextColor(Color.WHITE);
            } else if (model.status == 0) { // 未处理
                holder.handleView.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
                // Only type 7 gets the voice-room icon. Every other pending type gets the generic
                // handle icon, including types that have no callback.
                if (model.type == 7) { // 去语音房
                    holder.handleView.setImageResource(R.drawable.ic_msg_go_voice_room);
                } else {
                    holder.handleView.setImageResource(R.drawable.ic_message_invite_handle);
                }

                // The lambda captures this bind's position and model. In the other statuses the
                // handle is GONE, so any stale listener from an earlier bind cannot be tapped.
                holder.handleView.setOnClickListener(v -> {
                    if (listener != null && !CommonUtil.isFastClick()) {
                        // Example: a pending record with type 12 calls handleType11To13, and type
                        // 9 calls nothing.
                        if(model.type ==1){
                            listener.handleType1(position, model);
                        }else if(model.type ==2){
                            listener.handleType2(position, model);

                        }else if(model.type ==3){
                            listener.handleType3(position, model);
                        }else if(model.type ==4){
                            listener.handleType4(position, model);
                        }else if(model.type ==5){
                            listener.handleType5(position, model);

                        }else if(model.type ==6){
                            listener.handleType6(position, model);

                        }else if(model.type ==7){ // 语音房间
                            listener.onRoomInviteClick(position, model);
                        }else if(model.type ==8){
                            listener.handleType8(position, model);
                        }else if(model.type ==11){
                            listener.handleType11To13(position, model);
                        }else if(model.type ==12){
                            listener.handleType11To13(position, model);
                        }else if(model.type ==13){
                            listener.handleType11To13(position, model);
                        }else if(model.type ==14){
                            listener.handleType14To16(position, model);
                        }else if(model.type ==16){
                            listener.handleType14To16(position, model);
                        }else if(model.type ==15){
                            listener.handleType14To16(position, model);
                        }

                    }
                });
            } else if (model.status == 1) { // 已经接受
                holder.handleView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StringUtils.getString(R.string.Has_agreed_to));
                // ARGB literal with full alpha. Accepted invites use this colour, while expired
                // and refused ones use white.
                holder.statusView.setTextColor(0xFF44D7B6);
            } else if (model.status == 2) { // 已经拒绝
                holder.handleView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StringUtils.getString(R.string.Has_refused_to));
                holder.statusView.setTextColor(Color.WHITE);
            }

            // Avatar taps are forwarded whatever the status is.
            holder.avatarView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onAvatarClick(position, model);
                }
            });
            // A row tap acts only for type 7, and it ignores status. This means a voice-room
            // invite still reaches onRoomInviteClick from the row when it is expired, accepted or
            // refused.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    if ( (model.type ==7)) {
                        listener.onRoomInviteClick(position, model);
                    }
                }
            });
        }
    }

    /**
     * Looks up the six views once per inflated row, so rebinding avoids repeated findViewById
     * calls.
     */
    static class InviteViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;       // 头像
        TextView nicknameView;      // 昵称
        TextView contentView;       // 内容
        TextView timeView;          // 时间
        TextView statusView;        // 已接受/已拒绝/已过期
        ImageView handleView;       // 处理图标

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            // Content and time are shown in the views with layout ids tv_fans_num and tv_desc.
            contentView = itemView.findViewById(R.id.tv_fans_num);
            timeView = itemView.findViewById(R.id.tv_desc);
            statusView = itemView.findViewById(R.id.tv_handle_status);
            handleView = itemView.findViewById(R.id.iv_handle);
        }
    }
}
