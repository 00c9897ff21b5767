// Stand-in for the IM service SDK (not rebuilt): one conversation of the signed-in user, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * All messages of the conversation stand in time order in {@code messages} (the store); those
 * from {@code loadedFrom} on are the ones loaded into memory, which getAllMessages answers.
 * loadMoreMsgFromDB moves that start back; clearAllMessages empties the memory, not the store.
 */
public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int loadedFrom;

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The messages loaded into memory, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(loadedFrom, messages.size()));
    }

    /** Number of messages in the store, loaded or not. */
    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage message = find(msgId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    /**
     * Loads up to pageSize messages older than startMsgId (the newest ones when it is null or
     * empty) into memory and answers them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            end = indexOf(startMsgId);
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        loadedFrom = Math.min(loadedFrom, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    /** Empties the memory; the store keeps the messages for loadMoreMsgFromDB. */
    public synchronized void clearAllMessages() {
        loadedFrom = messages.size();
    }

    /** Removes the message from memory and from the store. */
    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
            if (index < loadedFrom) {
                loadedFrom--;
            }
        }
    }

    /** Stores the message in time order; a message already held (same id) is replaced. */
    synchronized void insert(EMMessage message) {
        int existing = indexOf(message.getMsgId());
        if (existing >= 0) {
            messages.set(existing, message);
            return;
        }
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        messages.add(index, message);
        if (index < loadedFrom) {
            loadedFrom++;
        }
    }

    /** As after a fresh start: only the newest message is in memory. */
    synchronized void reloadFromStore() {
        loadedFrom = Math.max(0, messages.size() - 1);
    }

    synchronized EMMessage find(String msgId) {
        int index = indexOf(msgId);
        return index < 0 ? null : messages.get(index);
    }

    private int indexOf(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
