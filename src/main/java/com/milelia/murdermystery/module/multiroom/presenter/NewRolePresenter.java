package com.milelia.murdermystery.module.multiroom.presenter;

import android.text.TextUtils;

import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleInfoModel;

import gen.proto.room.message.model.CancelRoleSelect;
import gen.proto.room.message.model.RoleSelectNtf;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for a wait room's roles and who holds each. The roles come from the script;
 * a role is held by the member whose userId is set on it. Every method that takes a lock uses the
 * NewRolePresenter.class monitor, the same one getInstance uses.
 */
public class NewRolePresenter {

    private static NewRolePresenter instance;
    private final List<NewRoleInfoModel> roleInfoModels = new ArrayList<>();

    private NewRolePresenter() {
    }

    public static NewRolePresenter getInstance() {
        synchronized (NewRolePresenter.class) {
            if (instance == null) {
                instance = new NewRolePresenter();
            }
            return instance;
        }
    }

    public void addRoleInfo(NewRoleInfoModel model) {
        synchronized (NewRolePresenter.class) {
            roleInfoModels.add(model);
        }
    }

    /**
     * Removes every role.
     */
    public void clearRoleData() {
        synchronized (NewRolePresenter.class) {
            roleInfoModels.clear();
        }
    }

    /**
     * Keeps the roles but frees them all, before the members are added again.
     */
    public void clearRoleName() {
        synchronized (NewRolePresenter.class) {
            for (NewRoleInfoModel model : roleInfoModels) {
                release(model);
            }
        }
    }

    /**
     * Frees the role the user holds, if any.
     */
    public void clearUserRoleName(String userId) {
        synchronized (NewRolePresenter.class) {
            NewRoleInfoModel model = getRolesInfo(userId);
            if (model != null) {
                release(model);
            }
        }
    }

    /**
     * Gives the member's role (member.roleid) to the member. A member without a role, or with a
     * role the script lacks, changes nothing.
     */
    public void updateRoleInfo(NewGroupMemberModel member) {
        synchronized (NewRolePresenter.class) {
            NewRoleInfoModel model = getRoleInfoByRoleId(member.roleid);
            if (model == null) {
                return;
            }
            model.userId = member.userid;
            model.name = member.name;
            model.headurl = member.headurl;
            model.avatar_frame = member.avatar_frame;
            model.phaseReady = member.phaseReady;
        }
    }

    public List<NewRoleInfoModel> getRoleInfoModels() {
        return roleInfoModels;
    }

    public int getRoleSize() {
        return roleInfoModels.size();
    }

    public NewRoleInfoModel getRoleInfoModelByIndex(int index) {
        synchronized (NewRolePresenter.class) {
            if (index < 0 || index >= roleInfoModels.size()) {
                return null;
            }
            return roleInfoModels.get(index);
        }
    }

    /**
     * The role the user holds, or null.
     */
    public NewRoleInfoModel getRolesInfo(String userId) {
        synchronized (NewRolePresenter.class) {
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            for (NewRoleInfoModel model : roleInfoModels) {
                if (userId.equals(model.userId)) {
                    return model;
                }
            }
            return null;
        }
    }

    /**
     * Applies a role choice: the user leaves the role held before and takes the chosen one.
     * Returns the chosen role's index, or -1 when another member already holds it or the script
     * lacks it, in which case nothing changes.
     */
    public int updateRoleSelectData(RoleSelectNtf ntf) {
        synchronized (NewRolePresenter.class) {
            String userId = String.valueOf(ntf.getUserId());
            int index = -1;
            for (int i = 0; i < roleInfoModels.size(); i++) {
                if (roleInfoModels.get(i).roleId == ntf.getRoleId()) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return -1;
            }
            NewRoleInfoModel chosen = roleInfoModels.get(index);
            if (!TextUtils.isEmpty(chosen.userId) && !userId.equals(chosen.userId)) {
                return -1;
            }
            NewRoleInfoModel previous = getRolesInfo(userId);
            if (previous != null && previous != chosen) {
                release(previous);
            }
            chosen.userId = userId;
            chosen.name = ntf.getName();
            return index;
        }
    }

    /**
     * Frees a role its holder gave up. A notice about a role held by someone else changes
     * nothing.
     */
    public void updateUnSelectRole(CancelRoleSelect ntf) {
        synchronized (NewRolePresenter.class) {
            NewRoleInfoModel model = getRoleInfoByRoleId(ntf.getRoleId());
            if (model != null && String.valueOf(ntf.getUserId()).equals(model.userId)) {
                release(model);
            }
        }
    }

    public void updateReadyStatus(String userId, boolean ready) {
        synchronized (NewRolePresenter.class) {
            NewRoleInfoModel model = getRolesInfo(userId);
            if (model != null) {
                model.phaseReady = ready;
            }
        }
    }

    private NewRoleInfoModel getRoleInfoByRoleId(long roleId) {
        for (NewRoleInfoModel model : roleInfoModels) {
            if (model.roleId == roleId) {
                return model;
            }
        }
        return null;
    }

    private void release(NewRoleInfoModel model) {
        model.userId = null;
        model.name = null;
        model.headurl = null;
        model.avatar_frame = null;
        model.phaseReady = false;
    }
}
