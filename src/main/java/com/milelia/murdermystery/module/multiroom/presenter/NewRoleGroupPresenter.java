/*
 * Holds the members of a role-playing room, one NewRoleGroupModel per user with its assigned role,
 * plus the script's role list used for lookups by role id. setRoleGroupList rebuilds the member
 * list from server room data. Afterwards, events update entries in place by user id: ready flags,
 * online or left status, mic, speaking and voice-turn state. A status of 2, set by
 * updateGroupMemberLeave, marks a member who left; the counters skip such entries and
 * removeLeavePerson drops them. Most methods lock on NewRoleGroupPresenter.class, but the setters
 * and the role lookups do not, and several methods replace the list reference rather than editing
 * the list.
 */
package com.milelia.murdermystery.module.multiroom.presenter;

import android.text.TextUtils;

import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.presenter.MemberPresenter;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class NewRoleGroupPresenter {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static NewRoleGroupPresenter instance;
    /**
     * Replaced wholesale by setRoleGroupModels and removeLeavePerson, so a list a caller got
     * earlier can go stale.
     */
    private List<NewRoleGroupModel> roleGroupModels = new ArrayList<>();
    /**
     * Script roles, filled only through setRoles and read without locking.
     */
    private List<NewScriptDetailModel.DataBean.ScriptRolesBean> roles = new ArrayList<>();

    private NewRoleGroupPresenter() {

    }

    public static NewRoleGroupPresenter getInstance() {
        synchronized (NewRoleGroupPresenter.class) {
            if (instance == null) {
                instance = new NewRoleGroupPresenter();
            }
            return instance;
        }
    }

    public void clear() {
        synchronized (NewRoleGroupPresenter.class) {
            roleGroupModels.clear();
        }
    }

    /**
     * Resets ready on every entry. updateReadyStatus can only set it back to true, one user at a
     * time.
     */
    public void clearAllReadyStatus() {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                roleGroupModels.get(i).ready = false;
            }
        }
    }

    /**
     * Finds the entry through getGroupMemberModel and removes that object; unknown users change
     * nothing.
     */
    public void deleteGroupMember(String userId) {
        synchronized (NewRoleGroupPresenter.class) {
            NewRoleGroupModel model = getGroupMemberModel(userId);
            if (model != null) {
                roleGroupModels.remove(model);
            }
        }
    }

    public int getGroupMemberIndex(String userId) {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.userid.equals(userId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Unlike the other lookups, this one skips null entries and compares with TextUtils.equals, so
     * a null userId matches an entry whose userid is null.
     */
    public NewRoleGroupModel getGroupMemberModel(String userId) {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {

                NewRoleGroupModel roleGroupModel = roleGroupModels.get(i);
                if (roleGroupModel == null) {
                    continue;
                }
                if (TextUtils.equals(roleGroupModel.userid, userId)) {
                    return roleGroupModel;
                }
            }
            return null;
        }
    }

    /**
     * Counts ready entries that have not left (status 2). Example: three ready members, one of
     * whom left, gives 2.
     */
    public int getReadyMembers() {
        synchronized (NewRoleGroupPresenter.class) {
            int a = 0;
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.ready && model.status != 2) {
                    a++;
                }
            }
            return a;
        }
    }

    /**
     * Counts members not at status 2, whether online or offline.
     */
    public int getRealLivingMemberSize() {
        synchronized (NewRoleGroupPresenter.class) {
            int realSize = 0;
            for (int i = 0; i < roleGroupModels.size(); i++) {
                if (roleGroupModels.get(i).status != 2) {
                    realSize++;
                }
            }
            return realSize;
        }
    }

    /**
     * Matches on roleid and returns the first entry holding that role, or null.
     */
    public NewRoleGroupModel getRoleGroupModel(long roleId) {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.roleid == roleId) {
                    return model;
                }
            }
            return null;
        }
    }

    /**
     * Returns the current list object without locking.
     */
    public List<NewRoleGroupModel> getRoleGroupModels() {
        return roleGroupModels;
    }

    public int getRoleGroupSize() {
        synchronized (NewRoleGroupPresenter.class) {
            return roleGroupModels.size();
        }
    }

    public List<NewScriptDetailModel.DataBean.ScriptRolesBean> getRoles() {
        return roles;
    }

    /**
     * Scans roles without the lock and returns the first one with this roleId, or null.
     */
    public NewScriptDetailModel.DataBean.ScriptRolesBean getRolesByRoleId(long roleId) {
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).roleId == roleId) {
                return roles.get(i);
            }
        }
        return null;
    }

    /**
     * Gives the same result as getRolesByRoleId; the size check only skips an empty loop.
     */
    public NewScriptDetailModel.DataBean.ScriptRolesBean getRolesByRoleid(long roleId) {
        if (roles.size() > 0) {
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).roleId == roleId) {
                    return roles.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The int roleid is compared with each stored roleid. Returns null when no member holds the
     * role.
     */
    public String getUserIdByRoleid(int roleid) {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.roleid == roleid) {
                    return model.userid;
                }
            }
            return null;
        }
    }

    /**
     * True as soon as any entry has status 2.
     */
    public boolean hasMemberLeave() {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.status == 2) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns ready of the first entry for the local user, or false when that user has no entry.
     */
    public boolean isSelfReady() {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.userid.equals(CommonUtil.getUserId())) {
                    return model.ready;
                }
            }
            return false;
        }
    }

    /**
     * True only when the local user has an entry and its roleid equals roleid.
     */
    public boolean isSelfRole(int roleid) {
        synchronized (NewRoleGroupPresenter.class) {
            NewRoleGroupModel model = getGroupMemberModel(CommonUtil.getUserId());
            if (model != null && model.roleid == roleid) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a new list of the entries whose status is not 2 and installs it as the stored list.
     * References taken before this call still hold the members who left.
     */
    public List<NewRoleGroupModel> removeLeavePerson() {
        synchronized (NewRoleGroupPresenter.class) {
            List<NewRoleGroupModel> modelList = new ArrayList<>();
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.status != 2) {
                    modelList.add(model);
                }
            }
            roleGroupModels = modelList;
            return roleGroupModels;
        }
    }

    /**
     * Overwrites group_id on every entry with deskRoomId.
     */
    public void resetDeskRoom(String deskRoomId) {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                roleGroupModels.get(i).group_id = deskRoomId;
            }
        }
    }

    /**
     * Builds fresh models from the server members and installs them in one step, so readers never
     * see a half-filled list. The old models are discarded along with their mic, speaking and
     * voice-turn state.
     */
    public void setRoleGroupList(List<RoomInfoModel.DataBean.MemberBean> members, int groupId) {
        synchronized (NewRoleGroupPresenter.class) {
            List<NewRoleGroupModel> newRoleGroupModels = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                RoomInfoModel.DataBean.MemberBean member = members.get(i);
                NewRoleGroupModel groupModel = new NewRoleGroupModel();
                groupModel.userid = member.userId;
                // A member without its own groupId gets groupId as a string; for example, 42
                // becomes "42".
                if (!TextUtils.isEmpty(member.groupId)) {
                    groupModel.group_id = member.groupId;
                } else {
                    groupModel.group_id = String.valueOf(groupId);
                }
                groupModel.isOwner = member.owner;
                groupModel.name = member.userNick;
                groupModel.headurl = member.userAvatar;
                groupModel.ready = member.ready;
                groupModel.status = member.status;
                groupModel.is_played = member.played;
                groupModel.roleid = member.roleId;
                groupModel.role_name = member.roleName;
                groupModel.role_avatar = member.roleAvatar;
                groupModel.blackUser = member.blackUser;
                groupModel.roleBgUrl = member.roleBgUrl;
                groupModel.live2dUrl = member.live2dUrl;
                newRoleGroupModels.add(groupModel);

            }
            setRoleGroupModels(newRoleGroupModels);
        }

    }

    /**
     * Stores the caller's list itself, without the lock, so later changes the caller makes to that
     * list show up here.
     */
    public void setRoleGroupModels(List<NewRoleGroupModel> roleGroupModels) {
        this.roleGroupModels = roleGroupModels;
    }

    /**
     * Keeps the caller's list object; no copy is made.
     */
    public void setRoles(List<NewScriptDetailModel.DataBean.ScriptRolesBean> roles) {
        this.roles = roles;
    }

    /**
     * Marks the user as left with status 2. The entry stays in the list until removeLeavePerson or
     * deleteGroupMember takes it out.
     */
    public void updateGroupMemberLeave(String userId) {
        synchronized (NewRoleGroupPresenter.class) {
            NewRoleGroupModel model = getGroupMemberModel(userId);
            if (model == null) {
                return;
            }
            model.status = 2;
        }
    }

    /**
     * status becomes 1 for online and 0 for offline. A later online event overwrites a status of
     * 2, so a member marked as left counts as present again.
     */
    public void updateGroupMemberOffLine(String userId, boolean onLine) {
        synchronized (NewRoleGroupPresenter.class) {
            NewRoleGroupModel model = getGroupMemberModel(userId);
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
     * Sets voiceTurn on the first entry with this userId; other entries for the same user are not
     * touched.
     */
    public void updateGroupMemberVoiceTurn(String userId, boolean isTurn) {
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.userid.equals(userId)) {
                    model.voiceTurn = isTurn;
                    break;
                }
            }
        }
    }

    /**
     * Sets sounding from code on the matching entry and returns it, or returns null when the user
     * is unknown.
     */
    public NewRoleGroupModel updateMicSoundStatus(String userId, boolean code) {
        synchronized (NewRoleGroupPresenter.class) {
            // "0" stands for the local user
            if (userId.equals("0")) {
                userId = CommonUtil.getUserId();
            }
            NewRoleGroupModel model = getGroupMemberModel(userId);

            if (model != null) {
                if (code) {
                    model.sounding = true;
                } else {
                    model.sounding = false;
                }
            }
            return model;
        }
    }

    /**
     * The mapping is inverted: code true stores micStatus 0 and false stores 1. Unlike the member
     * presenter version, the entry's position is not changed.
     */
    public NewRoleGroupModel updateMicStatus(String userId, boolean code) {
        synchronized (NewRoleGroupPresenter.class) {
            NewRoleGroupModel model = getGroupMemberModel(userId);
            if (code) {
                if (model != null) {
                    model.micStatus = 0;
                }
            } else {
                if (model != null) {
                    model.micStatus = 1;
                }
            }
            return model;
        }
    }

    /**
     * Only ever sets ready to true; clearAllReadyStatus is the way to clear it.
     */
    public void updateReadyStatus(String userId) {
        synchronized (NewRoleGroupPresenter.class) {
            NewRoleGroupModel model = getGroupMemberModel(userId);
            if (model == null) {
                return;
            } else {
                model.ready = true;
            }
        }
    }

    /**
     * Synchronizes on NewRoleGroupPresenter.class, so it shares a monitor with the other
     * methods here.
     */
    public List<NewRoleGroupModel> getRoleGroupModels(String mutedUsers) {
        // Forces the local user's micStatus to 0 unless Constants.sFlagTwo is set, then applies
        // the comma-separated mutedUsers list. Listed members get voiceTurn false and their remote
        // audio muted; all others get voiceTurn true and are unmuted. Example: "7,9" mutes 7 and 9
        // and gives 5 voiceTurn true, while a single id with no comma is compared as a whole
        // string. With a null or empty list, voiceTurn and audio are left alone. Each userid must
        // parse as an int whenever the engine exists.
        synchronized (NewRoleGroupPresenter.class) {
            for (int i = 0; i < roleGroupModels.size(); i++) {
                NewRoleGroupModel model = roleGroupModels.get(i);
                if (model.userid.equals(CommonUtil.getUserId())) {
                    if (!Constants.sFlagTwo) {
                        model.micStatus = 0;
                    }
                }
                if (!TextUtils.isEmpty(mutedUsers)) {
                    if (mutedUsers.contains(",")) {
                        String[] users = mutedUsers.split(",");
                        boolean b = false;
                        for (String uid : users) {
                            if (uid.equals(model.userid)) {
                                model.voiceTurn = false;
                                if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                    RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), true);
                                }
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            model.voiceTurn = true;
                            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), false);
                            }
                        }

                    } else {
                        if (mutedUsers.equals(model.userid)) {
                            model.voiceTurn = false;
                            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), true);
                            }
                        } else {
                            model.voiceTurn = true;
                            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), false);
                            }
                        }
                    }
                }
            }
            return roleGroupModels;
        }
    }
}
