// Stand-in for the IM service SDK (not rebuilt): the chat rooms of the in-memory IM server.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rooms are made by the game server; here a room comes to be when its first member joins.
 */
public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new ConcurrentHashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String user = client.getCurrentUser();
        if (!client.isLoggedIn()) {
            callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        if (roomId == null || roomId.isEmpty()) {
            callback.onError(EMClient.INVALID_ID, "Chat room id is empty");
            return;
        }
        EMChatRoom room = rooms.computeIfAbsent(roomId, id -> new EMChatRoom(id, id));
        synchronized (room) {
            room.members.add(user);
        }
        callback.onSuccess(room);
    }

    /** The signed-in user leaves the room; its messages are dropped from the local store. */
    public void leaveChatRoom(String roomId) {
        EMChatRoom room = roomId == null ? null : rooms.get(roomId);
        if (room == null) {
            return;
        }
        synchronized (room) {
            room.members.remove(client.getCurrentUser());
        }
        client.chatManager().deleteConversation(roomId, true);
    }

    public EMChatRoom getChatRoom(String roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    EMChatRoom room(String roomId) {
        return rooms.get(roomId);
    }

    /** On sign-out the user leaves every room it is in. */
    void leaveAll(String user) {
        for (EMChatRoom room : rooms.values()) {
            synchronized (room) {
                room.members.remove(user);
            }
        }
    }
}
