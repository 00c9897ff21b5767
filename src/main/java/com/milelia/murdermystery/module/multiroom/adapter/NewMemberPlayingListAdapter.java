/*
 * Binds room members into RecyclerView rows, showing role avatar and name, presence, mic and mute
 * state, and owner, DM, played, ready and introducing badges. Full rebinds run through
 * onBindViewHolder into setData, which picks one of three branches (left seat, offline, or
 * present) and then calls setStatus for the badges. The targeted updates (updateMicStatus,
 * updateMemberMicSoundStatus, turnVoiceStatus, showOfflineStatus) fetch the currently bound holder
 * by adapter position and change its views directly, without notifying. The per-room muted-user
 * list is read from GamePreferences on every bind. Positions used by the targeted updates refer to
 * the order that updateGroupData leaves after sorting.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.widgets.CustomRippleView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.preferences.GamePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewMemberPlayingListAdapter extends RecyclerView.Adapter<NewMemberPlayingListAdapter.ViewHolder> {

    /**
     * Adapter-owned list. The constructor and updateGroupData copy the caller's entries into it,
     * so later changes to the caller's list do not reach the adapter. The model objects themselves
     * are shared, and updateUserReady and updateTaskPhaseData mutate them in place.
     */
    private List<NewRoleGroupModel> datas = new ArrayList<>();
    /**
     * Captured in onCreateViewHolder. setData and playSpeakerAnim read it, so they depend on at
     * least one holder having been created.
     */
    private Context context;
    /**
     * 0 enables the red-mic and mute indicators in setData. Any other value keeps the red mic icon
     * hidden for present members.
     */
    private int room_type = 0;
    private BlackListPresenter blackListPresenter;
    private int roomId;
    /**
     * userid whose row shows the introducing group. While null, no row matches, because
     * equals(null) is false.
     */
    private String mIntroducingUserId;

    private onItemClickMemberListener itemClickListener;

    /**
     * The initial list is kept in the caller's order; only updateGroupData sorts.
     */
    public NewMemberPlayingListAdapter(List<NewRoleGroupModel> datas, int room_type, int roomId) {
        this.datas.addAll(datas);
        this.room_type = room_type;
        this.roomId = roomId;
        blackListPresenter = BlackListPresenter.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The viewType returned by getItemViewType is itself a layout resource id, so it is
        // inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setData(position, datas.get(position), holder);
    }


    @Override
    public int getItemViewType(int position) {
        // Only row 0 can get the DM layout, and only when the current script is a DM script; every
        // other row uses the standard layout.
        if (position == 0) {
            if (DmScriptChecker.isDmScript()) {
                return R.layout.room_member_dm_view_new;
            }
        }
        return R.layout.room_member_view_new;
    }

    private void setData(int i, final NewRoleGroupModel model, ViewHolder holder) {
        ImageLoader.loadImage(context, model.role_avatar, holder.iv_head);
        String roleName = model.role_name;
        // Names longer than three characters are cut, e.g. "Detective" becomes "Det...". A null or
        // empty name falls back to the unknown string.
        if (!TextUtils.isEmpty(roleName) && roleName.length() > 3) {
            roleName = roleName.substring(0, 3) + "...";
        }
        holder.tv_name.setText(TextUtils.isEmpty(roleName) ? StringUtils.getString(R.string.unknow) : roleName);

        if (model.userid.equals(CommonUtil.getUserId())) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.game_name_self_color_new));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.game_name_color_new));
        }

        // Holders are recycled, so the red mic is reset first and the branches below make it
        // visible only where they need it.
        holder.iv_member_mic_status_red.setVisibility(View.INVISIBLE);
        LogUtil.log("protocol", "adapter setData model.status = " + model.status + ",userid = " + model.userid);
        // status 2 or userid "0" counts as a vacated seat and gets the quit icon. status 1 for
        // another user gets the offline icon. Everything else is treated as present.
        if (model.status == 2 || model.userid.equals("0")) {
            userLeaveStatusUi(holder);
        } else {
            // The local user never gets the offline icon, even with status 1; they fall through to
            // the present branch.
            if (model.status == 1 && !model.userid.equals(CommonUtil.getUserId())) {
                holder.iv_header_voice_off.setVisibility(View.INVISIBLE);
                offlineStatusUi(holder);
            } else {
                holder.iv_member_status.setVisibility(View.INVISIBLE);
                if (room_type == 0) {
                    // micStatus 0 shows the red mic and stops the ripple. 1 hides it. Other values
                    // keep the reset state from above.
                    if (model.micStatus == 0) {
                        holder.iv_member_mic_status_red.setVisibility(View.VISIBLE);
                        holder.rippleView.stopRipple();
                    } else if (model.micStatus == 1) {
                        holder.iv_member_mic_status_red.setVisibility(View.INVISIBLE);
                    }

                    // The stored value is a comma-separated list of muted user ids for this room,
                    // e.g. "101,205". For userid "205" that yields muted; for "20" it does not,
                    // because tokens are compared exactly rather than by substring.
                    String voiceInfo = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");
                    if (!TextUtils.isEmpty(voiceInfo)) {
                        boolean isContain = false;
                        if (voiceInfo.contains(",")) {
                            String[] strArr = voiceInfo.split(",");
                            for (String str : strArr) {//可能会有多个玩家禁言
                                if (str.equals(model.userid)) {//该玩家禁言
                                    isContain = true;
                                    showVoiceTurn(holder, false, model);
                                    break;
                                }
                            }
                        } else {//只有一个玩家禁言
                            // A single stored id is also compared exactly, so "101" does not match
                            // userid "10".
                            if (voiceInfo.equals(model.userid)) {
                                isContain = true;
                                showVoiceTurn(holder, false, model);
                            }
                        }

                        // Not in the muted list, so showVoiceTurn(true) hides the mute icon and
                        // may re-show the red mic.
                        if (!isContain) {//不存在禁言列表中
                            showVoiceTurn(holder, true, model);
                        }
                    } else {
                        showVoiceTurn(holder, true, model);
                    }
                } else {
                    holder.iv_member_mic_status_red.setVisibility(View.INVISIBLE);
                }
            }
        }
        // setStatus runs after this and hides the owner badge again for a DM user.
        holder.iv_group_owner.setVisibility(model.isOwner ? View.VISIBLE : View.GONE);
        // Darkened avatar overlay when the user is in the presenter's blacklist or the model
        // carries blackUser == 1.
        if (blackListPresenter.isInBlackList(model.userid) || model.blackUser == 1) {
            holder.iv_head_hover.setVisibility(View.VISIBLE);
        } else {
            holder.iv_head_hover.setVisibility(View.GONE);
        }

        // Each bind installs a fresh listener capturing this row's model. Clicks do nothing while
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickMember(model);
                }
            }
        });

        setStatus(model, holder);
    }

    /**
     * For a DM user, shows the DM badge, hides the owner, played and introducing views, and
     * returns before the ready and introducing checks. Other users get played, ready and
     * introducing state from the model and mIntroducingUserId.
     */
    private void setStatus(NewRoleGroupModel model, ViewHolder holder) {
        if (DmScriptChecker.isUserDmScript(model.userid)) {
            holder.ivDM.setVisibility(View.VISIBLE);
            holder.iv_group_owner.setVisibility(View.INVISIBLE);
            holder.iv_game_already_play.setVisibility(View.INVISIBLE);
            holder.mGroupIntroducing.setVisibility(View.GONE);
            return;
        } else {
            if (holder.ivDM != null) {
                holder.ivDM.setVisibility(View.INVISIBLE);
            }
        }

        if (model.is_played) {
            holder.iv_game_already_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_game_already_play.setVisibility(View.INVISIBLE);
        }

        if (!model.ready) {
            holder.iv_check.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_check.setVisibility(View.VISIBLE);
        }

        if (model.userid.equals(mIntroducingUserId)) {
            holder.mGroupIntroducing.setVisibility(View.VISIBLE);
        } else {
            holder.mGroupIntroducing.setVisibility(View.INVISIBLE);
        }
    }

    public void setItemClickListener(onItemClickMemberListener l) {
        this.itemClickListener = l;
    }

    /**
     * Vacated-seat look: hides the mute and red mic icons and puts the quit drawable in the status
     * slot. showVoiceTurn later checks that slot before showing a mute icon.
     */
    private void userLeaveStatusUi(ViewHolder holder) {
        holder.iv_header_voice_off.setVisibility(View.GONE);
        holder.iv_member_mic_status_red.setVisibility(View.GONE);
        holder.iv_header_voice_off.setVisibility(View.INVISIBLE);
        holder.iv_member_status.setVisibility(View.VISIBLE);
        holder.iv_member_status.setImageResource(R.drawable.ic_quit_game);
    }


    /**
     * Same as userLeaveStatusUi but with the offline drawable. Reached from setData and from
     * showOfflineStatus.
     */
    private void offlineStatusUi(ViewHolder holder) {
        holder.iv_header_voice_off.setVisibility(View.GONE);
        holder.iv_member_mic_status_red.setVisibility(View.GONE);
        holder.iv_header_voice_off.setVisibility(View.GONE);
        holder.iv_member_status.setVisibility(View.VISIBLE);
        holder.iv_member_status.setImageResource(R.drawable.ic_offline);

    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    /**
     * Uses a full rebind so the previous introducing row is cleared as well as the new one marked.
     */
    public void updateIntroducingUserId(String userId) {
        mIntroducingUserId = userId;
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both layouts; every view is looked up once here.
     */
    public class ViewHolder extends BaseViewHolder {


        private ImageView iv_head;
        private ImageView iv_check;
        private TextView tv_name;
        private ImageView iv_member_status;
        private ImageView iv_member_mic_status_red;
        private ImageView iv_header_voice_off;
        private ImageView iv_game_already_play;
        private ImageView iv_head_hover;
        private ImageView iv_group_owner;
        private ImageView ivDM;
        private Group mGroupIntroducing;

        private CustomRippleView rippleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_member_status = itemView.findViewById(R.id.iv_member_status);
            iv_member_mic_status_red = itemView.findViewById(R.id.iv_member_mic_status_red);
            iv_header_voice_off = itemView.findViewById(R.id.iv_header_voice_off);
            iv_game_already_play = itemView.findViewById(R.id.iv_game_already_play);
            iv_head_hover = itemView.findViewById(R.id.iv_head_hover);
            // The ripple is the view with id iv_speak. stopRipple, cancelRipple and startRipple
            // drive the speaking effect.
            rippleView = itemView.findViewById(R.id.iv_speak);
            iv_group_owner = itemView.findViewById(R.id.iv_group_owner);
            ivDM = itemView.findViewById(R.id.iv_dm);
            mGroupIntroducing = itemView.findViewById(R.id.group_introducing);

        }
    }

    /**
     * Replaces the contents, then sorts. Each userid must parse as an int, since Integer.parseInt
     * throws otherwise. Rows with id -1 go last. Among the rest, DM-script users come first, then
     * the owner, then ascending id, e.g. [305 owner, -1, 120, 88 DM] becomes [88, 305, 120, -1].
     * Two -1 rows compare equal and keep their input order because Collections.sort is stable.
     */
    public void updateGroupData(List<NewRoleGroupModel> datas) {
        this.datas.clear();
        this.datas.addAll(datas);

        Collections.sort(this.datas, new Comparator<NewRoleGroupModel>() {
            @Override
            public int compare(NewRoleGroupModel o1, NewRoleGroupModel o2) {
                int value1 = Integer.parseInt(o1.userid);
                int value2 = Integer.parseInt(o2.userid);

                if (value1 != -1 && value2 != -1) {
                    boolean dm1 = DmScriptChecker.isUserDmScript(o1.userid);
                    boolean dm2 = DmScriptChecker.isUserDmScript(o2.userid);
                    if (dm1 != dm2) {
                        return dm1 ? -1 : 1;
                    }
                    if (o1.isOwner != o2.isOwner) {
                        return o1.isOwner ? -1 : 1;
                    }
                    return Integer.compare(value1, value2);
                }
                return Integer.compare(value1 == -1 ? 1 : 0, value2 == -1 ? 1 : 0);
            }
        });
        notifyDataSetChanged();
    }


    /**
     * Only affects a holder currently bound at that position, and leaves the model unchanged. A
     * later rebind draws the row from the model again.
     */
    public void showOfflineStatus(RecyclerView rv_user_view, int position) {
        if (rv_user_view != null) {
            ViewHolder holder = (ViewHolder) rv_user_view.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                offlineStatusUi(holder);
            }
        }
    }


    public interface onItemClickMemberListener {
        void onItemClickMember(NewRoleGroupModel mod);
    }


    /**
     * currentPosition indexes both the RecyclerView and datas; the model at that index supplies
     * micStatus. Nothing is written to preferences, so the next full bind redraws from the stored
     * muted list.
     */
    public void turnVoiceStatus(RecyclerView rv_user_view, boolean isVoiceOn, int currentPosition) {
        if (rv_user_view != null) {
            ViewHolder mHolder = (ViewHolder) rv_user_view.findViewHolderForAdapterPosition(currentPosition);
            if (mHolder != null) {
                showVoiceTurn(mHolder, isVoiceOn, datas.get(currentPosition));
            }
        }
    }


    /**
     * Sets the speaker animation as the background and plays it once. setOneShot must precede
     * start to stop it from looping.
     */
    private void playSpeakerAnim(ImageView iv_speak) {
        AnimationDrawable imageAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.speaker_anim_new);
        iv_speak.setBackground(imageAnim);
        imageAnim.setOneShot(true);
        imageAnim.start();
    }

    /**
     * With voice on, hides the mute icon, and if the mic is off (micStatus 0) shows the red mic
     * and stops the ripple. With voice off, shows the mute icon only when no quit or offline icon
     * occupies the status slot, and hides the red mic.
     */
    private void showVoiceTurn(ViewHolder holder, boolean isVoiceOn, final NewRoleGroupModel model) {
        if (isVoiceOn) {
            holder.iv_header_voice_off.setVisibility(View.GONE);
            if (model.micStatus == 0) {
                holder.iv_member_mic_status_red.setVisibility(View.VISIBLE);
                holder.rippleView.stopRipple();
            }
        } else {
            if (holder.iv_member_status.getVisibility() != View.VISIBLE) {
                holder.iv_header_voice_off.setVisibility(View.VISIBLE);
            }
            holder.iv_member_mic_status_red.setVisibility(View.GONE);
        }
    }


    /**
     * Finds the first row with this userid and redraws it from the passed model. The entry stored
     * in datas is not updated.
     */
    public void updateMicStatus(RecyclerView rv_user_view, String userId, NewRoleGroupModel model) {
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            NewRoleGroupModel mod = datas.get(i);
            if (mod.userid.equals(userId)) {
                updateMicStatusViewHolder(rv_user_view, model, i);
                break;
            }
        }
    }


    private void updateMicStatusViewHolder(RecyclerView rv_user_view, NewRoleGroupModel model, int position) {
        if (rv_user_view != null) {
            ViewHolder holder = (ViewHolder) rv_user_view.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                // A vacated seat (status 2) only cancels the ripple.
                if (model.status == 2) {
                    holder.rippleView.cancelRipple();
                    return;
                }
                if (model.micStatus == 0) {//关闭
                    holder.rippleView.stopRipple();
                    // With the mic off, the red mic appears only for status 0 and only when the
                    // mute icon isn't already showing.
                    if (model.status != 0) {
                        return;
                    }
                    if (holder.iv_header_voice_off.getVisibility() != View.VISIBLE) {
                        holder.iv_member_mic_status_red.setVisibility(View.VISIBLE);
                    }
                } else if (model.micStatus == 1) {//打开
                    holder.iv_member_mic_status_red.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Same lookup as updateMicStatus; the passed model drives the speaking indicator for that row.
     */
    public void updateMemberMicSoundStatus(RecyclerView rv_user_view, String userId, NewRoleGroupModel model) {
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            NewRoleGroupModel mod = datas.get(i);
            if (mod.userid.equals(userId)) {
                updateMemberMicSoundStatusViewHolder(rv_user_view, model, i);
                break;
            }
        }
    }


    private void updateMemberMicSoundStatusViewHolder(RecyclerView rv_user_view, NewRoleGroupModel model, int position) {
        if (rv_user_view != null) {
            ViewHolder holder = (ViewHolder) rv_user_view.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                // Speaking with the mic on starts the ripple unless the user is muted, and clears
                // the status and red mic icons. Speaking with the mic off, or not speaking, stops
                // the ripple.
                if (model.sounding) {
                    if (model.micStatus == 0) {//关闭
                        holder.iv_member_mic_status_red.setVisibility(View.INVISIBLE);
                        holder.rippleView.stopRipple();
                    } else {
                        if (holder.iv_header_voice_off.getVisibility() != View.VISIBLE) {
                            holder.rippleView.startRipple();
                        }
                        holder.iv_member_status.setVisibility(View.INVISIBLE);
                        holder.iv_member_mic_status_red.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.rippleView.stopRipple();
                }
            }
        }
    }

    /**
     * Marks the first matching model ready and rebinds that row, so setStatus shows the check
     * mark.
     */
    public void updateUserReady(String userId) {
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            NewRoleGroupModel mod = datas.get(i);
            if (mod.userid.equals(userId)) {
                mod.ready = true;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * isTask sets status 1, which setData draws as offline for other users. Otherwise status
     * becomes 0. Only the first matching row is changed and rebound.
     */
    public void updateTaskPhaseData(String userId, boolean isTask) {
        int size = datas.size();
        int position;
        for (int i = 0; i < size; i++) {
            NewRoleGroupModel mod = datas.get(i);
            if (mod.userid.equals(userId)) {
                position = i;
                if (isTask) {
                    mod.status = 1;
                } else {
                    mod.status = 0;
                }

                notifyItemChanged(position);
                break;
            }
        }
    }


    /**
     * Returns the live internal list, not a copy. Caller edits change the adapter without any
     * notify call.
     */
    public List<NewRoleGroupModel> getDatas() {
        if (datas == null) {
            return new ArrayList<>();
        }
        return datas;
    }

}
