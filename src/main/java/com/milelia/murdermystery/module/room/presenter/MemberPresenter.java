/*
 * Holds one process-wide list of room seats. Each GroupMemberModel is a seat, and a seat whose
 * userid is "-1" counts as empty. Join notifications fill the first empty seat, and other methods
 * look seats up by user id or position, move ownership, and change ready, mic and speaking state
 * directly on the stored models. Most methods lock the class object, so one monitor guards the
 * list; getGroupMemberModels(), getGroupMemberSize and getRealMemberSize read it without that
 * lock. Seats have to be added with addMemberData(GroupMemberModel) before join notifications have
 * anywhere to land.
 */
package com.milelia.murdermystery.module.room.presenter;

import android.text.TextUtils;

import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.MemberInfo;
import com.milelia.murdermystery.module.room.model.GroupMemberModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberPresenter {
    private static MemberPresenter instance;

    /**
     * Seat order matters: index lookups, the ownership swap and updateMicStatus all depend on
     * positions in this list.
     */
    private List<GroupMemberModel> groupMemberModels = new ArrayList<>();

    private MemberPresenter() {

    }

    /**
     * Creation happens under the class monitor, so concurrent first calls still share one
     * instance.
     */
    public static MemberPresenter getInstance() {
        synchronized(MemberPresenter.class) {
            if (instance == null) {
                instance = new MemberPresenter();
            }
            return instance;
        }
    }

    /**
     * Appends the seat as given without checking for an existing seat with the same userid; if
     * duplicates exist, lookups return the first.
     */
    public void addMemberData(GroupMemberModel memberData) {
        synchronized(MemberPresenter.class) {


            groupMemberModels.add(memberData);


        }
    }

    /**
     * Fills a seat from a join notification's member info. Only id, nickname, avatar, played flag
     * and avatar frame are written, so the reused seat keeps whatever ready, mic and owner values
     * it already had.
     */
    public void addMemberData(JoinRoomNtf entryNtf) {
        synchronized(MemberPresenter.class) {
            MemberInfo userInfoMsg = entryNtf.getMember();
            // Seats are matched by string equality, so the numeric id becomes its decimal text;
            // for example 1024 is stored as "1024".
            String user_id = String.valueOf(userInfoMsg.getUserId());


            GroupMemberModel memberData = getGroupMember(user_id);

            // only a user not yet in the room takes the first empty seat
            if(memberData==null) {
                memberData = getFirstEmptyMember();

                // If no seat has userid "-1", the join is ignored and the member is not recorded.
                if (memberData != null) {
                    memberData.userid = user_id;
                    memberData.name = userInfoMsg.getNick();
                    memberData.headurl = userInfoMsg.getAvatar();
                    memberData.isPlayed = userInfoMsg.getIsPlayed();
                    memberData.avatar_frame = userInfoMsg.getAvatarFrame();
                }
            }
        }
    }

    public void updataMemberData(GroupMemberModel memberData) {
        synchronized(MemberPresenter.class) {
            GroupMemberModel mem = getGroupMember(memberData.userid);
        }
    }

    /**
     * Removes the seat entirely instead of resetting it to "-1", so every later seat moves down
     * one index; an unknown id changes nothing.
     */
    public void delMemberData(String userid) {
        synchronized(MemberPresenter.class) {
            int groupIndex = getGroupMemberIndex(userid);
            if(groupIndex==-1) {

                return;
            }
            groupMemberModels.remove(groupIndex);
        }
    }

    /**
     * Moves the owner flag to newOwnerUid and swaps the two seats. Example: the owner sits at
     * index 0 and user "7" at index 3. Seat 3's model gets isOwner true and seat 0's gets false,
     * then they trade places, leaving "7" at index 0 and the former owner at index 3. The scan
     * keeps the last seat flagged isOwner as the old owner.
     */
    public void changeRoomMaster(String newOwnerUid) {
        synchronized(MemberPresenter.class) {
            LogUtil.log("curphase", "delMember userid = " + newOwnerUid);

            int newIndex = -1;
            int oldIndex = -1;

            for (int i=0;i<groupMemberModels.size();i++ ) {
                GroupMemberModel groupMemberModel = groupMemberModels.get(i);
                if(groupMemberModel.isOwner) {
                    oldIndex = i;
                }
                if(groupMemberModel.userid.equals(newOwnerUid)) {
                    newIndex = i;
                }
            }

            // Both a seat for this user and a flagged owner seat are required, because a -1 index
            // cannot be used for the list accesses below.
            if(newIndex==oldIndex&&newIndex!=-1) {
                return;
            }

            // Despite its name, oldGroup is the incoming owner's model, and newGroup below is the
            // outgoing owner's.
            GroupMemberModel oldGroup = groupMemberModels.get(newIndex);
            oldGroup.isOwner = true;

            GroupMemberModel newGroup = groupMemberModels.get(oldIndex);
            newGroup.isOwner = false;

            // swap the new owner into the old owner's seat
            groupMemberModels.set(oldIndex, groupMemberModels.get(newIndex));
            // Uses the saved newGroup reference because the previous set already overwrote the
            // slot at oldIndex.
            groupMemberModels.set(newIndex, newGroup);
        }
    }

    /**
     * Empties the seats but keeps the singleton, so later getInstance calls return this same
     * object.
     */
    public void clear() {
        synchronized(MemberPresenter.class) {
            groupMemberModels.clear();
        }
    }

    /**
     * Linear search for the first seat whose userid equals the argument, or null; passing "-1"
     * finds an empty seat.
     */
    public GroupMemberModel getGroupMember(String userid) {
        synchronized(MemberPresenter.class) {
            for (int i=0;i<groupMemberModels.size();i++ ) {
                GroupMemberModel groupMemberModel = groupMemberModels.get(i);
                if(groupMemberModel.userid.equals(userid)) {
                    return groupMemberModel;
                }
            }

            return null;
        }
    }

    /**
     * Returns null once index reaches the list size; on six seats, index 5 gives the last seat and
     * index 6 gives null.
     */
    public GroupMemberModel getGroupMemberByIndex(int index) {
        synchronized(MemberPresenter.class) {
            if(groupMemberModels.size()>index) {
                return groupMemberModels.get(index);
            }

            return null;
        }
    }

    /**
     * Returns the live list itself, without taking the lock, so changes made through it are seen
     * by every other method.
     */
    public List<GroupMemberModel> getGroupMemberModels() {
        return groupMemberModels;
    }

    /**
     * Returns the lowest-index seat whose userid is "-1", or null when every seat is taken.
     */
    public GroupMemberModel getFirstEmptyMember() {
        synchronized(MemberPresenter.class) {
            for (int i=0;i<groupMemberModels.size();i++ ) {
                GroupMemberModel groupMemberModel = groupMemberModels.get(i);
                if(groupMemberModel.userid.equals("-1")) {
                    return groupMemberModel;
                }
            }

            return null;
        }
    }


    /**
     * Gives the position of the first matching seat, or -1 when the user has no seat.
     */
    public int getGroupMemberIndex(String userid) {
        synchronized(MemberPresenter.class) {
            for (int i=0;i<groupMemberModels.size();i++ ) {
                GroupMemberModel groupMemberModel = groupMemberModels.get(i);
                if(groupMemberModel.userid.equals(userid)) {
                    return i;
                }
            }

            return -1;
        }
    }


    /**
     * Returns the first seat flagged isOwner, or null when no seat is flagged.
     */
    public GroupMemberModel getOwnerModel() {
        synchronized(MemberPresenter.class) {
            for (int i=0;i<groupMemberModels.size();i++ ) {
                GroupMemberModel groupMemberModel = groupMemberModels.get(i);
                if(groupMemberModel.isOwner) {
                    return groupMemberModel;
                }
            }

            return null;
        }
    }


    /**
     * Counts every seat, empty ones included.
     */
    public int getGroupMemberSize() {
        return groupMemberModels.size();
    }

    /**
     * Counts only occupied seats; for example six seats with two still at "-1" gives 4.
     */
    public int getRealMemberSize() {
        int reallySize = 0;
        for (int i=0;i<groupMemberModels.size();i++ ) {
            GroupMemberModel groupMemberModel = groupMemberModels.get(i);
            if(!groupMemberModel.userid.equals("-1")) {
                reallySize++;
            }
        }

        return reallySize;
    }

    /**
     * Returns false both for a user without a seat and for a seated user who is not the owner.
     */
    public boolean isOwner(String userid) {

        GroupMemberModel groupMemberModel = getGroupMember(userid);
        if (groupMemberModel!=null&&groupMemberModel.isOwner) {
            return true;
        }

        return false;
    }

    /**
     * Ready means phaseReady equals 1 on the current user's seat; a user with no seat counts as
     * not ready.
     */
    public boolean isSelfReady() {
        synchronized(MemberPresenter.class) {
            int myindex = getGroupMemberIndex(CommonUtil.getUserId());

            if(myindex==-1) {
                return false;
            }

            GroupMemberModel myMember = groupMemberModels.get(myindex);
            if(myMember.phaseReady == 1) {
                return true;
            }

            return false;
        }
    }

    /**
     * Sets phaseReady to 1, and nothing in this class sets it back; an unknown id is ignored.
     */
    public void updateReadyStatus(String userid) {
        synchronized(MemberPresenter.class) {

            GroupMemberModel memberModel = getGroupMember(userid);
            if(memberModel==null) {
                return;
            }
            memberModel.phaseReady = 1;
        }
    }

    /**
     * True only when a seat matching the current user id also has isPlayed set.
     */
    public boolean isSelfPlayed() {
        synchronized(MemberPresenter.class) {

            for(int i = 0; i < groupMemberModels.size(); i++) {
                GroupMemberModel item = groupMemberModels.get(i);
                if(item.userid.equals(CommonUtil.getUserId())&&item.isPlayed) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Counts seats whose phaseReady is 1; empty seats are counted too if they carry that value.
     */
    public int getReadyRoles() {
        synchronized(MemberPresenter.class) {

            int readyNum = 0;

            for(int i = 0; i < groupMemberModels.size(); i++) {
                GroupMemberModel item = groupMemberModels.get(i);
                if(item.phaseReady==1) {
                    readyNum++;
                }
            }

            return readyNum;
        }
    }

    /**
     * Marks whose turn it is to speak. Seats listed in userids get voiceTurn false and all others
     * get true. For "3,7", seats "3" and "7" become false and the rest true. Ids are not trimmed,
     * so in "3, 7" the second id " 7" matches no seat. A null or empty string leaves every flag
     * unchanged, and the live list is returned.
     */
    public List<GroupMemberModel> getGroupMemberModels(String userids) {
        synchronized(MemberPresenter.class) {
            for(int i = 0; i < groupMemberModels.size(); i++) {
                GroupMemberModel item = groupMemberModels.get(i);

                if(!TextUtils.isEmpty(userids)) {
                    if(userids.contains(",")) {
                        String [] allIds = userids.split(",");

                        boolean hasFind = false;

                        for (String id:allIds) {
                            if(id.equals(item.userid)) {
                                groupMemberModels.get(i).voiceTurn = false;

                                hasFind = true;

                                break;
                            }
                        }

                        if(!hasFind) {
                            groupMemberModels.get(i).voiceTurn = true;
                        }
                    }
                    else {
                        if(userids.equals(item.userid)) {
                            groupMemberModels.get(i).voiceTurn = false;
                        } else {
                            groupMemberModels.get(i).voiceTurn = true;
                        }
                    }
                }
            }

            return groupMemberModels;
        }
    }

    /**
     * isOpen true stores micStatus 0 and false stores 1. Returns the updated seat, or null when
     * the user has no seat.
     */
    public GroupMemberModel updateMicStatus(String userid, boolean isOpen,int index) {
        synchronized(MemberPresenter.class) {

            GroupMemberModel groupMemberModel = getGroupMember(userid);

            if(isOpen) {
                if(groupMemberModel!=null) {
                    groupMemberModel.micStatus = 0;
                }
            }
            else {
                if(groupMemberModel!=null) {
                    groupMemberModel.micStatus = 1;
                }
            }
            if(groupMemberModel!=null&&getGroupMemberIndex(userid)==index) {
                getGroupMemberModels().set(index,groupMemberModel);
            }



            return groupMemberModel;
        }
    }

    /**
     * The id "0" stands for the current user. Sets the seat's sounding flag and returns the seat,
     * or null when there is none.
     */
    public GroupMemberModel updateMicSoundStatus(String userid, boolean isSound) {
        synchronized(MemberPresenter.class) {

            String user_id = userid;
            if(user_id.equals("0")) {
                user_id = CommonUtil.getUserId();
            }
            GroupMemberModel groupMemberModel = getGroupMember(user_id);
            if(isSound) {
                if(groupMemberModel!=null) {
                    groupMemberModel.sounding = true;
                }
            }
            else {
                if(groupMemberModel!=null) {
                    groupMemberModel.sounding = false;
                }
            }

            return groupMemberModel;
        }
    }


    /**
     * Copies micStatus from each server entry onto the first caller entry with the same userid.
     * Entries without a match keep their value. The caller's own list is changed and returned, not
     * the stored seats.
     */
    public List<GroupMemberModel> updateMemMic(List<GroupMemberModel> memberModels,List<GroupMemberModel> serverModels) {
        synchronized(MemberPresenter.class) {

            if (serverModels.size() > 0) {
                for (int i = 0; i < serverModels.size(); i++) {//对比后重新设值状态
                    for (int j = 0; j < memberModels.size(); j++) {//找到一样的设值

                        if (serverModels.get(i).userid.equals(memberModels.get(j).userid)) {
                            memberModels.get(j).micStatus = serverModels.get(i).micStatus;
                            break;
                        }
                    }
                }
            }


            return memberModels;
        }
    }

    /**
     * Copies micStatus from the given list onto stored seats with the same userid, using the first
     * match and ignoring every other field. Seats with no match keep their value, and the live
     * list is returned.
     */
    public List<GroupMemberModel> mergeGroupMemberModelList(List<GroupMemberModel> groupMemberModels2) {
        synchronized(MemberPresenter.class) {

            for(int i=0;i<groupMemberModels.size();i++ ) {//更新群组成员数据
                GroupMemberModel groupMemberModel = groupMemberModels.get(i);
                for(int j=0;j<groupMemberModels2.size();j++) {
                    if(groupMemberModels2.get(j).userid.equals(groupMemberModel.userid)) {
                        groupMemberModels.get(i).micStatus = groupMemberModels2.get(j).micStatus;
                        break;
                    }
                }
            }


            return groupMemberModels;
        }
    }
}
