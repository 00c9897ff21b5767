package com.milelia.murdermystery.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

import java.util.List;

/**
 * Group listener whose events do nothing until a subclass overrides the ones it needs.
 */
public abstract class EaseGroupListener implements EMGroupChangeListener {
    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
    }

    @Override
    public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {
    }

    @Override
    public void onWhiteListAdded(String groupId, List<String> whitelist) {
    }

    @Override
    public void onWhiteListRemoved(String groupId, List<String> whitelist) {
    }
}
