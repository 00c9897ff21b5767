/*
 * Shows a room's talk desks and, in a top strip, the members of one desk, and keeps both in step
 * with group changes. After inflation, initData must be called: it takes the
 * NewRoomPlayDataPresenter and NewRoleGroupPresenter singletons, sets up both lists, builds a main
 * desk plus up to three sub-desks from player_num, and sorts members into them by group_id.
 * updateGroupSelect, voiceTurnMember and leaveMember then change desk membership or member flags
 * under a class-wide lock and refresh the views through updateGroupAfterChange. Desk tap requests
 * and voice switching go out through the optional NewChangeRoomInterface.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.NewDeskTalkRecycleAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewDestHorListAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewDeskTalkModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import gen.proto.room.message.model.GroupSelectNtf;

import java.util.ArrayList;
import java.util.List;

public class NewDeskTalkRoomView extends LinearLayout {
    private RecyclerView mRvInRoomUserList;
    private RecyclerView mRvRoomList;
    private NewDeskTalkRecycleAdapter deskTalkRecycleAdapter;
    private NewDestHorListAdapter mInRoomUserAdapter;
    /**
     * Desks in display order, main desk first and then the numbered sub-desks, each holding its
     * members in data. Built once in initDestData and changed in place afterwards.
     */
    private final List<NewDeskTalkModel> deskTalkModels = new ArrayList<>();
    /**
     * Members as held by NewRoleGroupPresenter; each member's group_id decides its starting desk.
     */
    private List<NewRoleGroupModel> roleGroupModels;
    private NewChangeRoomInterface changeRoomInterface;
    /**
     * Stays null until initDestData finds the current user in a desk or a group-select
     * notification about the current user arrives.
     */
    private String cur_desk_id;//当前所在分组
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private NewRoleGroupPresenter roleGroupPresenter;

    /**
     * The desk whose desk_id equals cur_desk_id; its members feed the top strip.
     */
    private NewDeskTalkModel currentDeskTalkModel;
    public NewDeskTalkRoomView(Context context) {
        this(context, null);
    }

    public NewDeskTalkRoomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDeskTalkRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * initRecycler has to come before initDestData, which fills the adapters it creates.
     * updateGroupSelect and exitPrivateRoom use the presenters set here, so this must run before
     * them.
     */
    public void initData() {
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        roleGroupModels = roleGroupPresenter.getRoleGroupModels();
        initRecycler();
        initDestData();
    }

    private void initDestData() {
        int groupNum;
        // player_num sets the sub-desk count: below 3 none, 3 to 5 one, 6 to 8 two, 9 or more
        // three. For example, 6 players in room R give desks "R", "R_1" and "R_2".
        int size = roomPlayDataPresenter.player_num;
        if(size < 3) {
            groupNum = 0;
        }else if(size <= 5) {
            groupNum = 1;
        }else if(size <= 8) {
            groupNum = 2;
        }else {
            groupNum = 3;
        }
        NewDeskTalkModel deskTalkModel = new NewDeskTalkModel();
        deskTalkModel.desk_id = String.valueOf(roomPlayDataPresenter.room_id);
        deskTalkModels.add(deskTalkModel);
        // The top strip is pointed at the main desk's member list before members are sorted in.
        mInRoomUserAdapter.updateData(deskTalkModel.data);
        if( groupNum > 0 ) {
            for (int i = 0; i < groupNum; i++) {
                NewDeskTalkModel deskTalkModel2 = new NewDeskTalkModel();
                deskTalkModel2.desk_id = roomPlayDataPresenter.room_id + "_" + (i + 1);
                deskTalkModels.add(deskTalkModel2);
            }
        }
        // Puts each member into the desk whose desk_id equals its group_id, so a member whose
        // group_id matches no desk is not listed. Finding the current user sets cur_desk_id and
        // currentDeskTalkModel.
        for(int i = 0 ; i < deskTalkModels.size() ; i++) {
            NewDeskTalkModel deskTalkModel1 = deskTalkModels.get(i);
            for(NewRoleGroupModel groupModel : roleGroupModels) {
                if(groupModel.group_id.equals(deskTalkModel1.desk_id)) {
                    if(groupModel.userid.equals(CommonUtil.getUserId())) {
                        cur_desk_id =  deskTalkModel1.desk_id;
                        currentDeskTalkModel = deskTalkModel1;
                    }
                    deskTalkModel1.data.add(groupModel);
                }
            }
        }
        // Does nothing when the current user was found in no desk, since currentDeskTalkModel is
        // then null.
        updateGroupAfterChange(currentDeskTalkModel);
    }

    private void initRecycler() {
        mRvInRoomUserList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mInRoomUserAdapter = new NewDestHorListAdapter();
        mRvInRoomUserList.setAdapter(mInRoomUserAdapter);
        mInRoomUserAdapter.setItemClickListener((userId, roleId) -> {
            if (changeRoomInterface != null) {
                changeRoomInterface.onInRoomUserClick(userId, roleId);
            }
        });
        mRvRoomList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        deskTalkRecycleAdapter = new NewDeskTalkRecycleAdapter(getContext(), deskTalkModels);
        mRvRoomList.setAdapter(deskTalkRecycleAdapter);
        // A desk tap asks the server to move the user there and shows that desk's members in the
        // top strip right away; desk membership itself changes only when the matching
        // GroupSelectNtf reaches updateGroupSelect. Taps for which isClickWithinInterval(2000)
        // returns true are dropped.
        deskTalkRecycleAdapter.setListener((deskId, position) -> {
            if(changeRoomInterface != null) {
                if(!CommonUtil.isClickWithinInterval(2000)) {
                    changeRoomInterface.sendGroupSelectReq(deskId);
                    NewDeskTalkModel deskTalkModel = deskTalkModels.get(position);
                    mInRoomUserAdapter.updateData(deskTalkModel.data);
                }
            }
        });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.desk_talk_room_new, this);
        mRvRoomList = (RecyclerView) view.findViewById(R.id.rv_room_list);
        mRvInRoomUserList = (RecyclerView) view.findViewById(R.id.rv_in_room_user_list);
    }

    /**
     * True when the current user is among the entries with a non-null userid, but false outright
     * when oldUserId is the current user. This is how removeGroupModel avoids a leave toast about
     * the user themselves.
     */
    private boolean isSelfInRoleGroupModel(List<NewRoleGroupModel> list, String oldUserId) {
        if(oldUserId.equals(CommonUtil.getUserId())) {
            return false;
        }
        for(int i = 0; i < list.size() ; i++) {
            if(list.get(i).userid == null) {
                continue;
            }
            if (list.get(i).userid.equals(CommonUtil.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void removeGroupModel(NewDeskTalkModel deskTalkModel, String userId, String roleName) {
        if(deskTalkModel.data == null || deskTalkModel.data.size() <= 0 ) {
            return;
        }
        int index = -1;
        for(int i = 0; i < deskTalkModel.data.size() ; i++) {
            if(deskTalkModel.data.get(i).userid == null) {
                continue;
            }
            // Only the first entry with this userid is removed.
            if (deskTalkModel.data.get(i).userid.equals(userId)) {
                index = i;
                // The leave toast appears only when the removed user is someone else and the
                // current user is in the same desk.
                if(isSelfInRoleGroupModel(deskTalkModel.data, userId)) {
                    ToastUtil.showMessageToastWithDuration(roleName + getResources().getString(R.string.remove_room), Toast.LENGTH_SHORT);
                }
                break;
            }
        }
        if(index != -1) {
            deskTalkModel.data.remove(index);
        }
    }

    //分组成员变化后刷新分组列表和顶部成员
    private void updateGroupAfterChange(NewDeskTalkModel deskTalkModel) {
        // Refreshes only for the current user's own desk: nothing happens for null, or when
        // isSelfInRoleGroupModel does not find the current user in the desk's data, so changes in
        // other desks redraw neither the desk list nor the top strip.
        if(deskTalkModel == null) {
            return;
        }
        if(!isSelfInRoleGroupModel(deskTalkModel.data, "")) {
            return;
        }
        deskTalkRecycleAdapter.updateData(deskTalkModels, cur_desk_id);
        if(changeRoomInterface != null) {
            changeRoomInterface.updateTopMemberHorizontal(deskTalkModel);
        }
    }

    //用户上麦、下麦更新语音
    public void voiceTurnMember(String userId, boolean voiceTurn) {
        // Locks on the class object, so this excludes the other handlers across every instance of
        // this view.
        synchronized (NewDeskTalkRoomView.class) {
            for (NewDeskTalkModel deskTalkModel : deskTalkModels) {
                List<NewRoleGroupModel> roleGroupModels = deskTalkModel.data;
                for (int i = 0; i < roleGroupModels.size(); i++) {
                    // The break only leaves this desk's loop; later desks are still searched and
                    // refreshed on a match.
                    if (roleGroupModels.get(i).userid.equals(userId)) {
                        roleGroupModels.get(i).voiceTurn = voiceTurn;
                        updateGroupAfterChange(deskTalkModel);
                        break;
                    }
                }
            }
        }
    }

    //用户离开房间
    public void leaveMember(String userId) {
        synchronized (NewDeskTalkRoomView.class) {
            for (NewDeskTalkModel deskTalkModel : deskTalkModels) {
                List<NewRoleGroupModel> roleGroupModels = deskTalkModel.data;
                for (int i = 0; i < roleGroupModels.size(); i++) {
                    if (roleGroupModels.get(i).userid.equals(userId)) {
                        // Marks the member with status 2 instead of removing it, and stops at the
                        // first desk holding the user.
                        roleGroupModels.get(i).status = 2;
                        updateGroupAfterChange(deskTalkModel);
                        return;
                    }
                }
            }
        }
    }

    //用户切换分组
    public void updateGroupSelect(GroupSelectNtf info) {
        synchronized (NewDeskTalkRoomView.class) {
            String group_id = info.getGroupId();    //进入的小组Id
            String change_user_id = String.valueOf(info.getUserId());   //进入小组的用户的Id
            String userName = info.getName(); //进入小组的用户的名称
            // The presenter's model supplies role_name for the toasts and is the object moved
            // between desks. When it is missing, the notification's name is used and no desk gains
            // a member, though removals still happen.
            NewRoleGroupModel groupModel = roleGroupPresenter.getGroupMemberModel(change_user_id); //拿到NewRoleGroupModel对象
            if(groupModel != null) {
                userName = groupModel.role_name;
            }
            // For the current user: record the new desk on the view and on the presenter's self
            // model, switch voice to that id, and toast whether it is the main desk (id equal to
            // room_id) or a sub-room.
            if(CommonUtil.getUserId().equals(change_user_id)) { //自己进入小组
                cur_desk_id = group_id;    //更新房间id
                roomPlayDataPresenter.mSelfModel.group_id = cur_desk_id;
                if(changeRoomInterface != null) {
                    changeRoomInterface.changeRoomIdForRtc(cur_desk_id);//拿当前的房间id去切换语音
                }
                if(group_id.equals(String.valueOf(roomPlayDataPresenter.room_id))) {
                    ToastUtil.showToastWithDuration(R.string.you_add_dest_talk, Toast.LENGTH_SHORT);
                }else {
                    ToastUtil.showToastWithDuration(R.string.you_add_small_room, Toast.LENGTH_SHORT);
                }
            } else {
                // For other users, a join toast only when they enter the current user's desk.
                if(group_id.equals(cur_desk_id)) {
                    ToastUtil.showMessageToastWithDuration(userName + getResources().getString(R.string.add_room), Toast.LENGTH_SHORT);
                }
            }
            if(groupModel != null) {
                groupModel.group_id = group_id;
            }
            // Adds the member once to the target desk, since contains blocks repeats of the same
            // object, and removes them from every other desk, which may toast a leave.
            // currentDeskTalkModel follows cur_desk_id, so after the user's own move it is the new
            // desk. For example, if the user sits in R_1 and member M moves to R, R gains M and
            // R_1 drops M with a leave toast.
            for(int i = 0; i < deskTalkModels.size() ; i++) {
                NewDeskTalkModel deskTalkModel = deskTalkModels.get(i);
                if(group_id.equals(deskTalkModel.desk_id)) {
                    //移到这个组里面
                    NewRoleGroupModel newRoleGroupModel = roleGroupPresenter.getGroupMemberModel(change_user_id);
                    if(newRoleGroupModel != null) {
                        if(!deskTalkModel.data.contains(newRoleGroupModel)) {
                            deskTalkModel.data.add(newRoleGroupModel);
                        }
                    }
                } else {
                    //从其他组移除
                    removeGroupModel(deskTalkModel, change_user_id, userName);
                }
                if(deskTalkModel.desk_id.equals(cur_desk_id)) {
                    currentDeskTalkModel = deskTalkModel;
                }
            }
            // Skipped while no current desk has ever been found.
            if( currentDeskTalkModel != null ) {
                updateGroupAfterChange(currentDeskTalkModel);
                mInRoomUserAdapter.updateData(currentDeskTalkModel.data);
            }
        }
    }

    /**
     * Sends every member outside the main desk back to it by passing built GroupSelectNtf messages
     * through updateGroupSelect, so local state, toasts and voice switching follow the same path
     * as server notifications. Members whose userid does not parse as a long, null included, are
     * skipped.
     */
    public void exitPrivateRoom() {     //退出房间
        String room_desk_id = String.valueOf(roomPlayDataPresenter.room_id);
        for (NewRoleGroupModel groupModel : roleGroupModels) {
            if(room_desk_id.equals(groupModel.group_id)) {
                continue;
            }
            long userId;
            try {
                userId = Long.parseLong(groupModel.userid);
            }catch (NumberFormatException e) {
                continue;
            }
            updateGroupSelect(GroupSelectNtf.newBuilder().setGroupId(room_desk_id).setName(groupModel.name).setUserId(userId).build());
        }
    }

    public void refreshView() {
        // Redraws the desk list 300 ms later from the view's message queue; the null check covers
        // calls made before initData.
        postDelayed(() -> {
            if(deskTalkRecycleAdapter!=null){
                deskTalkRecycleAdapter.updateData(deskTalkModels, cur_desk_id);
            }
        }, 300);
    }
    public void setChangeRoomInterface(NewChangeRoomInterface changeRoomInterface) {
        this.changeRoomInterface = changeRoomInterface;
    }

    /**
     * Returns early when the views or adapter are not set up yet. Otherwise the selection by
     * roleId is posted to run on the member list's UI thread, and any exception there is only
     * printed.
     */
    public void onRoleSetPaintingSelectRole(final String content,final long roleId){
        if(mInRoomUserAdapter==null||mRvInRoomUserList==null){

            return;
        }
        mRvInRoomUserList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mInRoomUserAdapter.setSelectWithRoleId(roleId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
