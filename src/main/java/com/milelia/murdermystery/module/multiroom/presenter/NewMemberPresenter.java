/*
 * Keeps one process-wide list of room members, each a NewGroupMemberModel, and lets callers add,
 * find, remove and update them by user id. Entries come in either as ready-made models or built
 * from a JoinRoomNtf. Later updates change the stored models in place, setting owner, ready,
 * online, mic and speaking fields. Most methods lock on NewMemberPresenter.class, and because Java
 * monitors are reentrant, the locked lookups can be called from inside other locked methods.
 * Several methods return the live list itself, so a caller's changes to it reach every other user
 * of the singleton.
 */
package com.milelia.murdermystery.module.multiroom.presenter;

import android.text.TextUtils;

import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class NewMemberPresenter {

    /**
     * Created lazily by getInstance under the class lock and never reset, so every caller shares
     * one list.
     */
    private static NewMemberPresenter instance;
    /**
     * Order matters here: index lookups and the owner swap in changeRoomMaster depend on positions
     * in this list.
     */
    private List<NewGroupMemberModel> groupMemberModels = new ArrayList<>();

    private NewMemberPresenter() {
    }

    /**
     * Both the null check and the creation run inside the lock, so two threads racing here still
     * get the same instance.
     */
    public static NewMemberPresenter getInstance() {
        synchronized (NewMemberPresenter.class) {
            if (instance == null) {
                instance = new NewMemberPresenter();
            }
            return instance;
        }
    }

    /**
     * Appends without checking for an existing entry with the same userid. Adding a user twice
     * leaves two entries, and lookups by id then find the first one.
     */
    public void addMemberData(NewGroupMemberModel model) {
        synchronized (NewMemberPresenter.class) {
            groupMemberModels.add(model);
        }
    }

    /**
     * Makes userID the owner and moves that member into the old owner's position. Example: owner
     * at 0 and target at 3 gives the target isOwner true at index 0 and the former owner isOwner
     * false at index 3, while other entries keep their places. If several entries are flagged
     * owner, the scan keeps the last one, so that is the one replaced.
     */
    public void changeRoomMaster(String userID) {
        int oldIndex = -1;
        int newIndex = -1;
        synchronized (NewMemberPresenter.class) {
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (model.isOwner) {
                    oldIndex = i;
                }
                if (model.userid.equals(userID)) {
                    newIndex = i;
                }
            }
            // Also true when the target is already the owner, and when no owner or no member
            // with the userid was found (-1).
            if (newIndex == oldIndex || newIndex == -1 || oldIndex == -1) {
                return;
            }
            // swap the new owner into the old owner's slot
            groupMemberModels.get(newIndex).isOwner = true;
            NewGroupMemberModel oldModel = groupMemberModels.get(oldIndex);
            oldModel.isOwner = false;
            groupMemberModels.set(oldIndex, groupMemberModels.get(newIndex));
            groupMemberModels.set(newIndex, oldModel);
        }
    }

    public void clear() {
        synchronized (NewMemberPresenter.class) {
            groupMemberModels.clear();
        }
    }

    public void delMemberData(String userid) {
        synchronized (NewMemberPresenter.class) {
            // getGroupMemberIndex takes the same lock again, and reentrancy lets the nested call
            // proceed. The index stays valid because no other locked method can change the list in
            // between.
            int index = getGroupMemberIndex(userid);
            if (index == -1) {
                return;
            }
            groupMemberModels.remove(index);
        }
    }

    /**
     * Linear scan that returns the first entry with this userid, or null. Stored userids must be
     * non-null, since equals is called on them.
     */
    public NewGroupMemberModel getGroupMember(String id) {
        synchronized (NewMemberPresenter.class) {
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (model.userid.equals(id)) {
                    return model;
                }
            }
            return null;
        }
    }

    /**
     * Returns null for an index at or past the end instead of throwing. A negative index is not
     * checked and reaches get.
     */
    public NewGroupMemberModel getGroupMemberByIndex(int index) {
        synchronized (NewMemberPresenter.class) {
            NewGroupMemberModel model = null;
            if (groupMemberModels.size() > index) {
                model = groupMemberModels.get(index);
            }
            return model;
        }
    }

    public int getGroupMemberIndex(String id) {
        synchronized (NewMemberPresenter.class) {
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (model.userid.equals(id)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Returns the stored list itself without locking, so changes made through it bypass the class
     * lock.
     */
    public List<NewGroupMemberModel> getGroupMemberModels() {
        return groupMemberModels;
    }

    public int getGroupMemberSize() {
        return groupMemberModels.size();
    }

    /**
     * Returns the first entry flagged isOwner, or null when none is.
     */
    public NewGroupMemberModel getOwnerModel() {
        synchronized (NewMemberPresenter.class) {
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (model.isOwner) {
                    return model;
                }
            }
            return null;
        }
    }

    /**
     * Counts entries that are phaseReady and not owner. With an owner and two other members all
     * ready, the result is 2.
     */
    public int getReadyRoles() {
        synchronized (NewMemberPresenter.class) {
            int ready = 0;
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (model.phaseReady && !model.isOwner) {
                    ready++;
                }
            }
            return ready;
        }
    }

    /**
     * Counts entries whose userid is not the string "-1"; the scan takes no lock.
     */
    public int getRealMemberSize() {
        int size = 0;

        for (int i = 0; i < groupMemberModels.size(); i++) {
            NewGroupMemberModel model = groupMemberModels.get(i);
            if (!model.userid.equals("-1")) {
                size++;
            }
        }
        return size;
    }

    /**
     * A user missing from the list counts as not owner.
     */
    public boolean isOwner(String userID) {
        NewGroupMemberModel model = getGroupMember(userID);
        if (model != null) {
            return model.isOwner;
        }
        return false;
    }

    /**
     * True only when an entry for the local user, matched through CommonUtil.getUserId, has
     * isPlayed set. With duplicate entries, any one of them is enough.
     */
    public boolean isSelfPlayed() {
        synchronized (NewMemberPresenter.class) {
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (model.userid.equals(CommonUtil.getUserId()) && model.isPlayed) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Reads phaseReady of the first entry for the local user, and returns false when that user has
     * no entry.
     */
    public boolean isSelfReady() {
        synchronized (NewMemberPresenter.class) {
            int index = getGroupMemberIndex(CommonUtil.getUserId());
            if (index == -1) {
                return false;
            }
            NewGroupMemberModel model = groupMemberModels.get(index);
            if (model.phaseReady) {
                return true;
            }
            return false;
        }
    }

    /**
     * Copies micStatus from modelList into the stored entries with the same userid, taking the
     * first match in modelList. Stored entries without a match keep their status and entries found
     * only in modelList are ignored. The stored list is returned, not the argument.
     */
    public List<NewGroupMemberModel> mergeGroupMemberModelList(List<NewGroupMemberModel> modelList) {
        synchronized (NewMemberPresenter.class) {
            for (int a = 0; a < groupMemberModels.size(); a++) {
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).userid.equals(groupMemberModels.get(a).userid)) {
                        int micStatus = modelList.get(i).micStatus;
                        groupMemberModels.get(a).micStatus = micStatus;
                        break;
                    }
                }
            }
            return groupMemberModels;
        }
    }

    public void updataMemberData(NewGroupMemberModel model) {
        synchronized (NewMemberPresenter.class) {
            getGroupMember(model.userid);
        }
    }

    /**
     * Works only on the two arguments, not the stored list. Each micList entry copies its
     * micStatus onto the first modelList entry with the same userid, and modelList is returned. A
     * later micList entry for the same user overwrites an earlier one.
     */
    public List<NewGroupMemberModel> updateMemMic(List<NewGroupMemberModel> modelList, List<NewGroupMemberModel> micList) {
        synchronized (NewMemberPresenter.class) {
            if (micList.size() > 0) {
                for (int j = 0; j < micList.size(); j++) {
                    for (int i = 0; i < modelList.size(); i++) {
                        if (micList.get(j).userid.equals(modelList.get(i).userid)) {
                            modelList.get(i).micStatus = micList.get(j).micStatus;
                            break;
                        }
                    }
                }
            }
            return modelList;
        }
    }

    /**
     * status becomes 1 for online and 0 for offline. An unknown userid is ignored and nothing is
     * logged.
     */
    public void updateMemberOffLine(String userid, boolean onLine) {
        synchronized (NewMemberPresenter.class) {
            NewGroupMemberModel model = getGroupMember(userid);
            if (model == null) {
                return;
            } else {
                LogUtil.log("protocol", "updateGroupMemberOffLine model = " + model.userid);
            }
            if (onLine) {
                model.status = 1;
            } else {
                model.status = 0;
            }
        }
    }

    /**
     * Sets sounding on the matching entry and returns it, or returns null when the user is not in
     * the list.
     */
    public NewGroupMemberModel updateMicSoundStatus(String userid, boolean sounding) {
        synchronized (NewMemberPresenter.class) {
            // "0" stands for the local user
            if (userid.equals("0")) {
                userid = CommonUtil.getUserId();
            }
            NewGroupMemberModel model = getGroupMember(userid);
            if (sounding) {
                if (model != null) {
                    model.sounding = true;
                }
            } else {
                if (model != null) {
                    model.sounding = false;
                }
            }
            return model;
        }
    }

    /**
     * The flag maps inversely: true stores micStatus 0 and false stores 1.
     */
    public NewGroupMemberModel updateMicStatus(String userid, boolean micStatus, int position) {
        synchronized (NewMemberPresenter.class) {
            NewGroupMemberModel model = getGroupMember(userid);
            if (micStatus) {
                if (model != null) {
                    model.micStatus = 0;
                }
            } else {
                if (model != null) {
                    model.micStatus = 1;
                }
            }
            // position must be a valid index in the stored list, because the found model is
            // written into that slot.
            if (model != null) {
                getGroupMemberModels().set(position, model);
            }
            return model;
        }
    }

    /**
     * Sets phaseReady to the given value, so it can also clear it; unknown users are ignored.
     */
    public void updateReadyStatus(String userid, boolean ready) {
        synchronized (NewMemberPresenter.class) {
            NewGroupMemberModel model = getGroupMember(userid);
            if (model == null) {
                return;
            }
            model.phaseReady = ready;
        }
    }

    /**
     * Applies a mute list to the voice engine for every stored member; muted holds one userid or
     * several joined by commas. Listed members have their remote audio muted and all others are
     * unmuted. Example: "12,34" mutes 12 and 34 and unmutes 56, while "12" with no comma is
     * compared as a whole string. A null or empty string makes no engine calls, and a missing
     * engine skips the call for that member.
     */
    public List<NewGroupMemberModel> getGroupMemberModels(String muted) {
        synchronized (NewMemberPresenter.class) {
            for (int i = 0; i < groupMemberModels.size(); i++) {
                NewGroupMemberModel model = groupMemberModels.get(i);
                if (!TextUtils.isEmpty(muted)) {
                    boolean b = false;
                    if (muted.contains(",")) {
                        String[] mutedList = muted.split(",");
                        for (String uid : mutedList) {
                            if (uid.equals(model.userid)) {
                                if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                    // Each userid must parse as an int here, or Integer.parseInt
                                    // throws NumberFormatException.
                                    RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), true);
                                }
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), false);
                            }
                        }

                    } else {
                        if (muted.equals(model.userid)) {
                            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), true);
                            }
                        } else {
                            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), false);
                            }
                        }
                    }
                }
            }
            return groupMemberModels;
        }
    }

    /**
     * Builds a model from the notification's member info, turning the numeric user id into the
     * string form that lookups compare. Owner, ready and mic fields are left as
     * NewGroupMemberModel initializes them, and no duplicate check is made.
     */
    public void addMemberData(JoinRoomNtf memberEntry) {
        synchronized (NewMemberPresenter.class) {
            MemberInfo memberInfo = memberEntry.getMember();
            String playerId = String.valueOf(memberInfo.getUserId());
            NewGroupMemberModel groupMember = new NewGroupMemberModel();
            groupMember.userid = playerId;
            groupMember.name = memberInfo.getNick();
            groupMember.headurl = memberInfo.getAvatar();
            groupMember.isPlayed = memberInfo.getIsPlayed();
            groupMember.avatar_frame = memberInfo.getAvatarFrame();
            groupMemberModels.add(groupMember);
        }
    }
}
