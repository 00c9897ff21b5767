/*
 * Gives empty bodies to seven chat room events: room destroyed, member joined or exited, removal
 * from the room, a mute-all change, and whitelist additions and removals. A subclass overrides
 * only the events it reacts to, and the rest are dropped.
 */
package com.milelia.murdermystery.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

import java.util.List;

/**
 * Chat room listener whose events do nothing until a subclass overrides the ones it needs.
 */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }

    @Override
    public void onAllMemberMuteStateChanged(String roomId, boolean isMuted) {
    }

    @Override
    public void onWhiteListAdded(String roomId, List<String> whitelist) {
    }

    @Override
    public void onWhiteListRemoved(String roomId, List<String> whitelist) {
    }
}
