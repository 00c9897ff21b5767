/*
 * Shows room members in a horizontal list with avatar, shortened name, offline, mic and voice-off
 * marks, a selected-DM, owner, played or ready icon, and a blacklist overlay. getItemViewType
 * returns a layout resource id, so the selected DM gets its own layout, which onCreateViewHolder
 * inflates directly. updateGroupData replaces and sorts the rows so the selected DM comes first.
 * turnVoiceStatus, updateMemberMicSoundStatus and updateMicStatus find a row with getIndexByUserId
 * and change only its on-screen holder. If that row is off screen nothing changes, and the next
 * bind recomputes the row from the model and from the per-room voice-off list stored in
 * GamePreferences.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.widgets.CustomRippleView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.GamePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewMemberHorListAdapter extends RecyclerView.Adapter<NewMemberHorListAdapter.ViewHolder> {

    /**
     * The adapter's own list: the constructor and updateGroupData copy entries into it, and
     * getDatas hands it out directly.
     */
    private List<NewGroupMemberModel> datas = new ArrayList<>();
    private Context context;
    private OnMemberItemClickListener itemClickListener;
    /**
     * Type 0 turns on the mic and voice-off marks in setData; any other value hides both.
     */
    private int room_type = 0;
    /**
     * Compared with user ids for the DM layout, the sort order and the DM icon; it must stay
     * non-null because isCurSelectedDM calls equals on it.
     */
    public String selectedDMUserId = "";
    private int roomId;
    private BlackListPresenter blackListPresenter;

    public NewMemberHorListAdapter(List<NewGroupMemberModel> datas, int room_type, int roomId) {
        this.datas.addAll(datas);
        this.room_type = room_type;
        this.roomId = roomId;
        blackListPresenter = BlackListPresenter.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // viewType is a layout id from getItemViewType, so each view type maps straight to one
        // layout.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setData(position, holder);
    }

    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception from the check, such as an out-of-range position, falls back to the
        // ordinary member layout.
        try {
            if (isCurSelectedDm(datas.get(position))) {
                return R.layout.room_waiting_dm_view_new;
            } else {
                return R.layout.room_waiting_member_view_new;
            }
        } catch (Exception e) {
        }
        return R.layout.room_waiting_member_view_new;
    }

    private void setData(int position, ViewHolder holder) {
        NewGroupMemberModel model = datas.get(position);

        // The listener captures the model bound here, so a click reports that object even if the
        // list is replaced later without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(model);
                }
            }
        });

        ImageLoader.loadImage(context, model.headurl, holder.iv_head);

        // Every model's userid must be non-null, because it is compared with equals here and in
        // most other methods.
        String name = model.name;
        if (!TextUtils.isEmpty(name)) {
            // Names longer than 3 characters are cut, e.g. "abcdef" shows as "abc...". An empty
            // name clears the text.
            if (name.length() > 3) {
                name = name.substring(0, 3) + "...";
            }

            holder.tv_name.setText(name);
        } else {
            holder.tv_name.setText("");
        }

        if (model.userid.equals(CommonUtil.getUserId())) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.game_name_self_color_new));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.game_name_color_new));
        }

        // A status of 1 shows the offline state for other members and skips the mic and voice
        // checks; the current user is never drawn as offline.
        if (model.status == 1 && !model.userid.equals(CommonUtil.getUserId())) {
            offlineStatusUi(holder);
        } else {
            holder.iv_member_status.setVisibility(View.INVISIBLE);
            if (room_type == 0) {
                // micStatus 0 shows the red mark and 1 hides it; other values keep the recycled
                // holder's state.
                if (model.micStatus == 0) {
                    holder.iv_member_mic_status_red_waiting_room.setVisibility(View.VISIBLE);
                } else if (model.micStatus == 1) {
                    holder.iv_member_mic_status_red_waiting_room.setVisibility(View.INVISIBLE);
                }

                //语音开关
                String voice_status = GamePreferences.getInstance()
                        .getString("room_voice_turn_off_" + roomId, "");
                // The stored value is a comma-separated list of user ids whose voice is off in
                // this room; for "12,34" and userid "34" the voice-off icon is shown, and an empty
                // value means every voice is on.
                if (!TextUtils.isEmpty(voice_status)) {
                    if (voice_status.contains(",")) {
                        String[] temp = voice_status.split(",");
                        boolean isFind = false;
                        for (String s : temp) {
                            if (s.equals(model.userid)) {
                                isFind = true;
                                showVoiceTurn(holder, false, model);
                                break;
                            }
                        }
                        if (!isFind) {
                            showVoiceTurn(holder, true, model);
                        }
                    } else {
                        // A value without a comma must equal the user id exactly to count as
                        // turned off.
                        if (voice_status.equals(model.userid)) {
                            showVoiceTurn(holder, false, model);
                        } else {
                            showVoiceTurn(holder, true, model);
                        }
                    }
                } else {
                    showVoiceTurn(holder, true, model);
                }
            } else {
                holder.iv_member_mic_status_red_waiting_room.setVisibility(View.INVISIBLE);
                holder.iv_header_voice_off.setVisibility(View.INVISIBLE);
            }
        }

        setIconStatus(holder, model);

        // The overlay appears if either the presenter or the model's own blackUser flag marks the
        // user.
        if (blackListPresenter.isInBlackList(model.userid) || model.blackUser == 1) {
            holder.iv_head_hover.setVisibility(View.VISIBLE);
        } else {
            holder.iv_head_hover.setVisibility(View.GONE);
        }
    }

    private void setIconStatus(ViewHolder holder, NewGroupMemberModel model) {
        // The DM icon needs both the selected id and adapter position 0, where updateGroupData's
        // sort puts the selected DM; unlike isCurSelectedDm, this check ignores the model's DM
        // flag.
        if (isCurSelectedDM(model.userid) && holder.getAdapterPosition() == 0) {
            holder.iv_group_owner.setVisibility(View.VISIBLE);
            holder.iv_group_owner.setImageResource(R.drawable.ic_huatong_orange);
            holder.iv_game_already_play.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_group_owner.setImageBitmap(null);
            holder.iv_group_owner.setVisibility(View.INVISIBLE);

            // Final result: the played badge follows isPlayed, the ready check follows phaseReady,
            // and the owner icon shows only for an owner who is not ready, even when the played
            // badge is also visible.
            if(model.isPlayed){
                holder.iv_game_already_play.setVisibility(View.VISIBLE);
                holder.iv_group_owner.setVisibility(View.INVISIBLE);
                holder.iv_group_owner.setImageBitmap(null);
            }else {
                holder.iv_game_already_play.setVisibility(View.INVISIBLE);
            }
            if (model.phaseReady) {
                holder.iv_check.setVisibility(View.VISIBLE);
                holder.iv_group_owner.setVisibility(View.INVISIBLE);
                holder.iv_group_owner.setImageBitmap(null);
            } else {
                holder.iv_check.setVisibility(View.INVISIBLE);

                if (model.isOwner) {
                    holder.iv_check.setVisibility(View.INVISIBLE);
                    holder.iv_group_owner.setImageResource(R.drawable.ic_group_owner_new);
                    holder.iv_group_owner.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_group_owner.setImageBitmap(null);
                    holder.iv_group_owner.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public List<NewGroupMemberModel> getDatas() {
        // Returns the live list, so a caller changing it alters the adapter's rows without any
        // notify call.
        return datas == null ? new ArrayList<NewGroupMemberModel>() : datas;
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView iv_member_mic_status_red_waiting_room;
        private ImageView iv_group_owner;
        private ImageView iv_head;
        private ImageView iv_check;
        private TextView tv_name;
        private ImageView iv_header_voice_off;
        private ImageView iv_game_already_play;
        private ImageView iv_member_status;
        private ImageView iv_head_hover;
        private CustomRippleView rippleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_member_mic_status_red_waiting_room = itemView.findViewById(R.id.iv_member_mic_status_red_waiting_room);
            iv_group_owner = itemView.findViewById(R.id.iv_group_owner);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_header_voice_off = itemView.findViewById(R.id.iv_header_voice_off);
            iv_game_already_play = itemView.findViewById(R.id.iv_game_already_play);
            iv_member_status = itemView.findViewById(R.id.iv_member_status);
            iv_head_hover = itemView.findViewById(R.id.iv_head_hover);
            rippleView = itemView.findViewById(R.id.iv_speak);
        }
    }

    /**
     * Linear scan that returns the first matching index, or -1 when the id is absent.
     */
    public int getIndexByUserId(String userid) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).userid.equals(userid)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isCurSelectedDM(String userId) {
        return selectedDMUserId.equals(userId);
    }

    /**
     * Stricter than isCurSelectedDM: the model must also carry the DM flag.
     */
    public boolean isCurSelectedDm(NewGroupMemberModel model) {
        return model.isDmFlag() && model.userid.equals(selectedDMUserId);
    }

    private void playSpeakerAnim(final ImageView imgView) {
        // Plays the speaker frame animation once as the view's background.
        final AnimationDrawable frameAnim = (AnimationDrawable)
                context.getResources().getDrawable(R.drawable.speaker_anim_new);
        imgView.setBackground(frameAnim);
        frameAnim.setOneShot(true);
        frameAnim.start();
    }

    public void setItemClickListener(OnMemberItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void showVoiceTurn(ViewHolder holder, boolean isOpen, NewGroupMemberModel model) {
        // Turning voice on shows the red mark only for micStatus 0 and never hides it for other
        // values; setData has already set it just before this call.
        if (isOpen) {
            holder.iv_header_voice_off.setVisibility(View.GONE);
            if (model.micStatus == 0) {
                holder.iv_member_mic_status_red_waiting_room.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_header_voice_off.setVisibility(View.VISIBLE);
            holder.iv_member_mic_status_red_waiting_room.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the visible holder; neither the model nor the stored preference is updated, so
     * a later rebind shows whatever the preference holds.
     */
    public void turnVoiceStatus(RecyclerView recyclerView, String toUserId, boolean isOpen) {
        int pos = getIndexByUserId(toUserId);
        if (recyclerView != null && pos != -1) {
            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                if (isOpen) {
                    holder.iv_header_voice_off.setVisibility(View.INVISIBLE);
                    // Reads micStatus from the stored row, not from a passed model.
                    if (datas.get(pos).micStatus == 0) {
                        holder.iv_member_mic_status_red_waiting_room.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.iv_header_voice_off.setVisibility(View.VISIBLE);
                    holder.iv_member_mic_status_red_waiting_room.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each userid must parse as an int, or sorting throws NumberFormatException. Id -1 always
     * sorts last; among other ids, the selected DM comes first, then owners, then ascending id.
     * For ids 5 (owner), 3, -1 and 8 with 8 as the selected DM, the order is 8, 5, 3, -1.
     */
    public void updateGroupData(List<NewGroupMemberModel> newData) {
        this.datas.clear();
        this.datas.addAll(newData);

        //最简单判断出身份
        Collections.sort(datas, new Comparator<NewGroupMemberModel>() {
            @Override
            public int compare(NewGroupMemberModel newGroupMemberModel1, NewGroupMemberModel newGroupMemberModel2) {
                int u1 = Integer.parseInt(newGroupMemberModel1.userid);
                int u2 = Integer.parseInt(newGroupMemberModel2.userid);
                if (u1 != -1 && u2 != -1) {
                    if (isCurSelectedDm(newGroupMemberModel1)) {
                        return -1;
                    }
                    if (isCurSelectedDm(newGroupMemberModel2)) {
                        return 1;
                    }
                    if (newGroupMemberModel1.isOwner) {
                        return -1;
                    }
                    if (newGroupMemberModel2.isOwner) {
                        return 1;
                    }
                    if (u1 < u2) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    return u1 == u2 ? 0 : (u1 == -1 ? 1 : -1);
                }

            }
        });

        notifyDataSetChanged();
    }

    /**
     * 更新某个成员说话状态
     *
     * @param userId
     */
    public void updateMemberMicSoundStatus(RecyclerView recyclerView, String userId, NewGroupMemberModel m) {
        // Uses the passed model's flags, not the stored row. A speaking, muted member gets no
        // ripple and shows the red mark unless voice is off. A speaking member with mic open gets
        // the ripple only when voice is not off, and the mic and status marks are hidden. A silent
        // member's ripple stops.
        int pos = getIndexByUserId(userId);
        if (recyclerView != null && pos != -1) {
            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                if (m.sounding) {
                    if (m.micStatus == 0) {//禁麦
                        holder.rippleView.stopRipple();
                        if (holder.iv_header_voice_off.getVisibility() != View.VISIBLE) {
                            holder.iv_member_mic_status_red_waiting_room.setVisibility(View.VISIBLE);
                        }
                    } else {//开麦
                        if (holder.iv_header_voice_off.getVisibility() != View.VISIBLE) {
                            holder.rippleView.startRipple();
                        }
                        holder.iv_member_mic_status_red_waiting_room.setVisibility(View.INVISIBLE);
                        holder.iv_member_status.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.rippleView.stopRipple();
                }
            }
        }
    }

    public void updateMicStatus(RecyclerView recyclerView, String userId, NewGroupMemberModel m) {
        int pos = getIndexByUserId(userId);
        if (recyclerView != null && pos != -1) {
            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                if (m.micStatus == 0) {//禁麦
                    holder.rippleView.stopRipple();
                    // Mirrors setData, where status 1 shows the offline state instead, so the red
                    // mark is added only for status 0 and only when the voice-off icon is not
                    // already showing.
                    if (m.status == 0 && holder.iv_header_voice_off.getVisibility() != View.VISIBLE) {
                        holder.iv_member_mic_status_red_waiting_room.setVisibility(View.VISIBLE);
                    }
                } else if (m.micStatus == 1) {//开麦
                    holder.iv_member_mic_status_red_waiting_room.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void updateSingleItem(int pos, boolean ready) {
        // The rebind through setIconStatus shows the ready check and hides the owner icon when
        // ready is true; pos must be a valid index.
        datas.get(pos).phaseReady = ready;
        notifyItemChanged(pos);
    }

    /**
     * 状态修改
     *
     * @param holder
     */
    private void offlineStatusUi(ViewHolder holder) {
        // Hides the mic and voice-off marks so they do not appear alongside the offline icon.
        holder.iv_member_status.setVisibility(View.VISIBLE);
        holder.iv_member_status.setImageResource(R.drawable.ic_offline);
        holder.iv_member_mic_status_red_waiting_room.setVisibility(View.GONE);
        holder.iv_header_voice_off.setVisibility(View.INVISIBLE);
    }

    public interface OnMemberItemClickListener {
        void onItemClick(NewGroupMemberModel model);
    }
}
