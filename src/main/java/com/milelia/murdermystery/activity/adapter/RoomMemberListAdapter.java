/*
 * Shows room members in a RecyclerView as avatar tiles with markers for nickname, offline, mic
 * order, muted, speaking, ready, owner, already played and blacklist. onBindViewHolder sets a
 * row's full state from a member object. turnVoiceStatus, updateMemberMicSoundStatus and
 * updateMicStatus change only the icons of a row that is laid out; each finds the member's index
 * by user id and then asks the RecyclerView for the holder at that position. Mode 0 shows
 * mic-order and mute icons and reads the room's muted ids from GamePreferences; any other mode
 * hides them. Avatar taps go to the MemberClickListener.
 */
package com.milelia.murdermystery.activity.adapter;

import android.content.Context;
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
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.GamePreferences;

import java.util.ArrayList;
import java.util.List;

public class RoomMemberListAdapter extends RecyclerView.Adapter<RoomMemberListAdapter.MemberViewHolder> {
    /**
     * The constructor replaces this with the caller's list, kept by reference, so the caller's
     * changes show on the next bind.
     */
    private List<RoomInfoModel.DataBean.MemberBean> members = new ArrayList<>();
    private Context context;
    private MemberClickListener listener;
    /**
     * 0 selects mic-order mode in onBindViewHolder; any other value takes the free-mode branch.
     */
    private int mode = 0;
    private int roomId;
    private BlackListPresenter blackListPresenter;

    public RoomMemberListAdapter(Context context, List<RoomInfoModel.DataBean.MemberBean> members, int mode, int roomId) {
        this.context = context;
        this.members = members;
        this.mode = mode;
        this.roomId = roomId;
        // Every bind checks the blacklist through this shared instance.
        blackListPresenter = BlackListPresenter.getInstance();
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's; later binds use it for images and
        // colours.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.room_waiting_member_view_new,
                parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        RoomInfoModel.DataBean.MemberBean member = members.get(position);
        if (null == member) {
            return;
        }

        // The lambda captures this bind's member, so a recycled holder reports the member it was
        // last bound to.
        holder.head.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMemberClick(member);
            }
        });

        ImageLoader.loadAvatar(context, member.userAvatar, holder.head);

        String nick = member.userNick;
        // An empty or null nick clears the name view; longer nicks keep 3 characters,
        // e.g. "abcdef" becomes "abc...".
        if(!TextUtils.isEmpty(nick)){
            String realNick = nick;
            if(nick.length() > 3){
                realNick = nick.substring(0, 3)+"...";
            }
            holder.name.setText(realNick);
        } else {
            holder.name.setText("");
        }
        // The current user's own tile gets a different name colour.
        if (member.userId.equals(CommonUtil.getUserId())) {
            holder.name.setTextColor(context.getResources().getColor(R.color.game_name_self_color_new));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.game_name_color_new));
        }
        // Status 1 shows the offline icon only for other members; the current user's tile always
        // takes the online branch.
        if (member.status == 1 && !member.userId.equals(CommonUtil.getUserId())) {
            //掉线显示
            showOffline(holder);
        } else {
            // Online rows hide the status icon, then set the mic and mute icons by mode.
            holder.memberStatus.setVisibility(View.INVISIBLE);

            if (mode == 0) {
                //麦序模式
                if (member.micStatus == 0) {
                    //有麦序
                    holder.micStatusRed.setVisibility(View.VISIBLE);
                } else if (member.micStatus == 1) {
                    holder.micStatusRed.setVisibility(View.INVISIBLE);
                }
                // The stored value is a single user id or a comma-separated list of muted user ids
                // for this room; an empty value means nobody is muted.
                String mutedIds = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");

                if (!TextUtils.isEmpty(mutedIds)) {
                    if (mutedIds.contains(",")) {
                        //数组,包含很多的人
                        boolean flag = false;
                        // Ids are matched exactly, so "12,34" mutes member "34" but not "3". On a
                        // match, updateVoiceIcons gets false (muted) and the loop stops; with no
                        // match, true is passed after the loop.
                        String[] sourceStrArray = mutedIds.split(",");
                        for (String s : sourceStrArray) {
                            if (s.equals(member.userId)) {
                                updateVoiceIcons(holder, flag, member);
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            updateVoiceIcons(holder, true, member);
                        }
                    } else {
                        //只包含一个数据
                        if (mutedIds.equals(member.userId)) {
                            updateVoiceIcons(holder, false, member);
                        } else {
                            updateVoiceIcons(holder, true, member);
                        }
                    }
                } else {
                    updateVoiceIcons(holder, true, member);
                }

            } else {
                //自由模式
                holder.micStatusRed.setVisibility(View.INVISIBLE);
                holder.voiceOff.setVisibility(View.INVISIBLE);
            }
        }


        // The next three checks share the groupOwner and check views, so their order decides the
        // result. The owner check runs last and overrides the other two; for example, an owner who
        // is ready shows the owner badge and no check mark.
        if (member.played) {
            holder.alreadyPlay.setVisibility(View.VISIBLE);
            holder.groupOwner.setVisibility(View.INVISIBLE);
        } else {
            holder.alreadyPlay.setVisibility(View.INVISIBLE);
        }

        if (!member.ready) {
            holder.check.setVisibility(View.INVISIBLE);
        } else {
            holder.check.setVisibility(View.VISIBLE);
            holder.groupOwner.setVisibility(View.INVISIBLE);
        }

        if (member.owner) {
            holder.check.setVisibility(View.INVISIBLE);
            holder.groupOwner.setVisibility(View.VISIBLE);
        } else {
            holder.groupOwner.setVisibility(View.INVISIBLE);
        }

        // The dimming overlay shows if either the local blacklist or the member's blackUser flag
        // marks the member.
        if (blackListPresenter.isInBlackList(member.userId) || member.blackUser==1) {
            holder.headHover.setVisibility(View.VISIBLE);
        } else {
            holder.headHover.setVisibility(View.GONE);
        }
    }

    /**
     * 根据给定的一个值，看是否为ture.做一个头的显示
     *
     * @param holder
     * @param flag
     */
    private void updateVoiceIcons(MemberViewHolder holder, boolean flag, RoomInfoModel.DataBean.MemberBean member) {
        // True means not muted: the mute icon is removed and the red dot shows only when micStatus
        // is 0. False shows the mute icon and removes the red dot.
        if (flag) {
            holder.voiceOff.setVisibility(View.GONE);
            if (member.micStatus == 0) {
                holder.micStatusRed.setVisibility(View.VISIBLE);
            }
        } else {
            holder.voiceOff.setVisibility(View.VISIBLE);
            holder.micStatusRed.setVisibility(View.GONE);
        }
    }

    /**
     * Offline overrides the other icons: the offline drawable shows, the red dot is GONE and the
     * mute icon is INVISIBLE.
     */
    private void showOffline(MemberViewHolder holder) {
        holder.memberStatus.setVisibility(View.VISIBLE);
        holder.memberStatus.setImageResource(R.drawable.ic_offline);
        holder.micStatusRed.setVisibility(View.GONE);
        holder.voiceOff.setVisibility(View.INVISIBLE);
    }

    /**
     * Holds the views of one member tile; the bind and the partial-update methods read these
     * fields directly.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView head;
        private ImageView groupOwner;
        private ImageView check;
        private ImageView alreadyPlay;
        private TextView name;
        private ImageView micStatusRed;
        private ImageView headHover;
        private CustomRippleView speak;
        private ImageView voiceOff;
        private ImageView memberStatus;

        public MemberViewHolder(View itemView) {
            super(itemView);
            micStatusRed = itemView.findViewById(R.id.iv_member_mic_status_red_waiting_room);
            groupOwner = (ImageView) itemView.findViewById(R.id.iv_group_owner);
            head = (ImageView) itemView.findViewById(R.id.iv_head);
            check = (ImageView) itemView.findViewById(R.id.iv_check);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            voiceOff = itemView.findViewById(R.id.iv_header_voice_off);
            alreadyPlay = itemView.findViewById(R.id.iv_game_already_play);
            memberStatus = itemView.findViewById(R.id.iv_member_status);
            headHover = itemView.findViewById(R.id.iv_head_hover);
            speak = (CustomRippleView) itemView.findViewById(R.id.iv_speak);
        }
    }

    public void setListener(MemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Linear scan that returns the first position whose userId equals the argument, or -1 if there
     * is none.
     */
    public int getIndexByUserId(String userId){
        for(int i=0;i<members.size();i++){
            RoomInfoModel.DataBean.MemberBean item = members.get(i);
            if(item.userId.equals(userId)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (members == null) {
            return 0;
        } else {
            return members.size();
        }
    }

    /**
     * 单独渲染对应成员Item的语音开关状态
     *
     * @param userId 说话的人Id 我们可以用来定位
     * @param flag   状态的标志麦序
     */
    public void turnVoiceStatus(RecyclerView recyclerView, String userId, boolean flag) {
        // Only an attached row is updated. When the row is off screen the holder is null and
        // nothing changes, and the next bind sets the icons again from member data and the saved
        // mute ids.
        int index = getIndexByUserId(userId);
        if (recyclerView != null) {
            if(index == -1){
                //nochange
                return ;
            }
            MemberViewHolder holder = (MemberViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                if (flag) {
                    // In the unmuted case the icon is made INVISIBLE, so it keeps its layout
                    // space.
                    holder.voiceOff.setVisibility(View.INVISIBLE);
                    if (members.get(index).micStatus == 0) {
                        holder.micStatusRed.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.voiceOff.setVisibility(View.VISIBLE);
                    holder.micStatusRed.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 监听某个人的改变，进行头的红点监听 ，
     *
     * @param recyclerView
     * @param userId
     * @param obeject
     */
    public void updateMemberMicSoundStatus(RecyclerView recyclerView, String userId, NewGroupMemberModel obeject) {
        // Handles a speaking event for one member and changes only the ripple, red dot and status
        // icons.
        int index = getIndexByUserId(userId);
        if (recyclerView != null) {
            if(index == -1){
                //nochange
                return ;
            }
            MemberViewHolder holder = (MemberViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {

                // While the member is sounding, a member with mic order (micStatus 0) gets the red
                // dot instead of a ripple, unless shown as muted. Other members get the ripple
                // unless muted, and the dot and status icons are hidden. When the member is not
                // sounding, only the ripple stops and the dot is left as it was.
                if (obeject.sounding) {//麦序亮红灯，非麦序不亮
                    if (obeject.micStatus == 0) {
                        holder.speak.stopRipple();
                        if (holder.voiceOff.getVisibility() != View.VISIBLE) {
                            holder.micStatusRed.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.voiceOff.getVisibility() != View.VISIBLE) {
                            holder.speak.startRipple();
                        }
                        holder.micStatusRed.setVisibility(View.INVISIBLE);
                        holder.memberStatus.setVisibility(View.INVISIBLE);
                    }
                }else{
                    holder.speak.stopRipple();
                }
            }
        }
    }


    /**
     * 监听麦序状态信息
     *
     * @param recyclerView
     * @param userId
     * @param obeject
     */
    public void updateMicStatus(RecyclerView recyclerView, String userId, NewGroupMemberModel obeject) {
        int index = getIndexByUserId(userId);
        if (recyclerView != null) {
            if(index == -1){
                //nochange
                return ;
            }
            MemberViewHolder holder = (MemberViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                // The red dot comes on only with mic order, status 0 and no visible mute icon.
                // micStatus 1 hides the dot, and any other value changes nothing.
                if(obeject.micStatus == 0){
                    //有麦序
                    if (obeject.status == 0) {
                        if (holder.voiceOff.getVisibility() != View.VISIBLE) {
                            holder.micStatusRed.setVisibility(View.VISIBLE);
                        }
                    }
                }else if (obeject.micStatus == 1) {
                    //无麦序
                    holder.micStatusRed.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 更新单个位置的数据
     *
     * @param position
     * @param ready
     */
    public void updateSingleItem(int position, boolean ready) {
        // Throws if position is outside the list; the change is written to the shared member object
        // before the row is redrawn.
        members.get(position).ready = ready;
        // The row is redrawn through a full rebind of this position.
        notifyItemChanged(position);
    }

    public interface MemberClickListener {
        void onMemberClick(RoomInfoModel.DataBean.MemberBean member);
    }
}
