// Stand-in for the IM service SDK (not rebuilt): sends, stores and delivers messages in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server and every user's local store at once: each user has its own conversations. A sent
 * message is stored for the sender and a copy for each receiver (the peer, or the other members
 * of the group or room), whose listeners hear of it at its next sign-in. Command messages are
 * handed to listeners only, never stored.
 */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    /** Messages that reached a user while signed out, handed to listeners at the next sign-in. */
    private final Map<String, List<EMMessage>> offline = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    /**
     * Everything runs on the calling thread: the status callback gets onProgress, then onSuccess
     * or onError, before this returns, whereas the Hyphenate SDK sends in the background and calls
     * back later.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (!client.isLoggedIn()) {
            fail(message, EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        String sender = client.getCurrentUser();
        message.setFrom(sender);
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getTo() == null || message.getTo().isEmpty()) {
            fail(message, EMClient.INVALID_ID, "No receiver");
            return;
        }
        List<String> receivers;
        synchronized (this) {
            receivers = receiversOf(message);
        }
        if (receivers == null) {
            fail(message, EMClient.INVALID_ID, "Group or chat room not found: " + message.getTo());
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        if (!cmd) {
            saveMessage(message);
            if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                EMChatRoom room = client.chatroomManager().room(message.getTo());
                synchronized (room) {
                    room.history.add(message);
                }
            }
        }
        if (callback != null) {
            // Progress is reported once, at 100 with a null status, whatever the body; the SDK
            // reports progress as attachments upload.
            callback.onProgress(100, null);
        }
        // The sender is the only user signed in, so every receiver gets the message at its next
        // sign-in; a command meant for signed-in receivers only is dropped.
        for (String receiver : receivers) {
            EMMessage copy = message.copyForReceiver();
            if (cmd) {
                EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
                if (body == null || !body.isDeliverOnlineOnly()) {
                    queueOffline(receiver, copy);
                }
                continue;
            }
            synchronized (this) {
                conversationOf(storeOf(receiver), copy.conversationId(), EMConversation.typeOf(copy.getChatType()))
                        .insert(copy);
            }
            queueOffline(receiver, copy);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (message.getMessageStatusCallback() != null) {
            message.getMessageStatusCallback().onError(code, error);
        }
    }

    /** Who gets the message besides the sender; null when its group or room does not exist. */
    private List<String> receiversOf(EMMessage message) {
        List<String> receivers = new ArrayList<>();
        switch (message.getChatType()) {
            case ChatRoom: {
                EMChatRoom room = client.chatroomManager().room(message.getTo());
                if (room == null) {
                    return null;
                }
                synchronized (room) {
                    receivers.addAll(room.members);
                }
                break;
            }
            case GroupChat: {
                EMGroup group = client.groupManager().getGroup(message.getTo());
                if (group == null) {
                    return null;
                }
                receivers.addAll(group.members);
                break;
            }
            default:
                receivers.add(message.getTo());
                break;
        }
        receivers.remove(message.getFrom());
        return receivers;
    }

    private synchronized void queueOffline(String receiver, EMMessage message) {
        List<EMMessage> queue = offline.get(receiver);
        if (queue == null) {
            queue = new ArrayList<>();
            offline.put(receiver, queue);
        }
        queue.add(message);
    }

    /** At sign-in: the store is loaded afresh and what came while signed out is handed on. */
    void onLogin(String user) {
        List<EMMessage> queued;
        synchronized (this) {
            for (EMConversation conversation : storeOf(user).values()) {
                conversation.reloadFromStore();
            }
            queued = offline.remove(user);
        }
        if (queued != null) {
            List<EMMessage> messages = new ArrayList<>();
            List<EMMessage> commands = new ArrayList<>();
            for (EMMessage message : queued) {
                (message.getType() == EMMessage.Type.CMD ? commands : messages).add(message);
            }
            for (EMMessageListener listener : messageListeners) {
                if (!messages.isEmpty()) {
                    listener.onMessageReceived(messages);
                }
                if (!commands.isEmpty()) {
                    listener.onCmdMessageReceived(commands);
                }
            }
        }
        notifyConversationsChanged();
    }

    private void notifyConversationsChanged() {
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
    }

    private Map<String, EMConversation> storeOf(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    private static EMConversation conversationOf(Map<String, EMConversation> store, String id,
                                                 EMConversation.EMConversationType type) {
        EMConversation conversation = store.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            store.put(id, conversation);
        }
        return conversation;
    }

    /** Conversations of the signed-in user by id; empty while nobody is signed in. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        if (!client.isLoggedIn()) {
            return new HashMap<>();
        }
        return new LinkedHashMap<>(storeOf(client.getCurrentUser()));
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation;
        boolean created = false;
        synchronized (this) {
            Map<String, EMConversation> store = storeOf(client.getCurrentUser());
            conversation = store.get(id);
            if (conversation == null && createIfNotExists && id != null) {
                conversation = conversationOf(store, id, type);
                created = true;
            }
        }
        if (created) {
            notifyConversationsChanged();
        }
        return conversation;
    }

    /** Removes the conversation; without deleteMessages only its loaded messages go. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        boolean removed;
        synchronized (this) {
            Map<String, EMConversation> store = storeOf(client.getCurrentUser());
            EMConversation conversation = store.get(id);
            if (conversation == null) {
                return false;
            }
            if (deleteMessages) {
                store.remove(id);
            } else {
                conversation.clearAllMessages();
            }
            removed = deleteMessages;
        }
        if (removed) {
            notifyConversationsChanged();
        }
        return true;
    }

    public synchronized int getUnreadMessageCount() {
        if (!client.isLoggedIn()) {
            return 0;
        }
        int count = 0;
        for (EMConversation conversation : storeOf(client.getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The message of that id in the signed-in user's store, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : storeOf(client.getCurrentUser()).values()) {
            EMMessage message = conversation.find(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Stores a message built locally (a notice, say) in its conversation, in time order. */
    public void saveMessage(EMMessage message) {
        if (message.direct() == EMMessage.Direct.SEND && message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        boolean created;
        synchronized (this) {
            Map<String, EMConversation> store = storeOf(client.getCurrentUser());
            created = !store.containsKey(message.conversationId());
            conversationOf(store, message.conversationId(), EMConversation.typeOf(message.getChatType())).insert(message);
        }
        if (created) {
            notifyConversationsChanged();
        }
    }

    /** Writes the changed message back over the stored one; false when none is stored. */
    public synchronized boolean updateMessage(EMMessage message) {
        EMConversation conversation = storeOf(client.getCurrentUser()).get(message.conversationId());
        if (conversation == null || conversation.find(message.getMsgId()) == null) {
            return false;
        }
        conversation.insert(message);
        return true;
    }

    /**
     * Takes back a message the signed-in user sent: it goes from the sender's store, from every
     * receiver's and from what waits for their next sign-in.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        // No time limit on recall applies here, unlike the service, which refuses to recall a
        // message once a set time after sending has passed.
        if (!client.isLoggedIn()) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        String user = client.getCurrentUser();
        if (message.direct() != EMMessage.Direct.SEND || !user.equals(message.getFrom())) {
            throw new HyphenateException(EMClient.MESSAGE_RECALL_REFUSED, "Only the sender can recall a message");
        }
        List<String> receivers;
        synchronized (this) {
            EMConversation own = storeOf(user).get(message.conversationId());
            if (own == null || own.find(message.getMsgId()) == null) {
                throw new HyphenateException(EMClient.MESSAGE_RECALL_REFUSED, "Message not found");
            }
            own.removeMessage(message.getMsgId());
            receivers = receiversOf(message);
            if (receivers == null) {
                receivers = new ArrayList<>();
            }
            for (String receiver : receivers) {
                String conversationId = message.getChatType() == EMMessage.ChatType.Chat ? user : message.getTo();
                EMConversation conversation = storeOf(receiver).get(conversationId);
                if (conversation != null) {
                    conversation.removeMessage(message.getMsgId());
                }
                List<EMMessage> queue = offline.get(receiver);
                if (queue != null) {
                    for (int i = queue.size() - 1; i >= 0; i--) {
                        if (queue.get(i).getMsgId().equals(message.getMsgId())) {
                            queue.remove(i);
                        }
                    }
                }
            }
            if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                EMChatRoom room = client.chatroomManager().room(message.getTo());
                if (room != null) {
                    synchronized (room) {
                        room.history.remove(message);
                    }
                }
            }
        }
    }

    /**
     * Fetches up to pageSize messages older than startMsgId (the newest when it is empty) from
     * the server into the local conversation. Only chat rooms keep history apart from the local
     * store; for the other kinds the store already holds every message.
     */
    public void fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type,
                                     int pageSize, String startMsgId) throws HyphenateException {
        // Nothing is fetched over a network: chat rooms are paged from the in-memory room history,
        // and other kinds return at once, where the SDK fetches server history for chats and
        // groups too.
        if (!client.isLoggedIn()) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        if (type != EMConversation.EMConversationType.ChatRoom) {
            return;
        }
        EMChatRoom room = client.chatroomManager().room(conversationId);
        if (room == null) {
            throw new HyphenateException(EMClient.INVALID_ID, "Chat room not found: " + conversationId);
        }
        String user = client.getCurrentUser();
        List<EMMessage> page;
        synchronized (room) {
            int end = room.history.size();
            if (startMsgId != null && !startMsgId.isEmpty()) {
                for (int i = 0; i < room.history.size(); i++) {
                    if (room.history.get(i).getMsgId().equals(startMsgId)) {
                        end = i;
                        break;
                    }
                }
            }
            page = new ArrayList<>(room.history.subList(Math.max(0, end - pageSize), end));
        }
        synchronized (this) {
            EMConversation conversation = conversationOf(storeOf(user), conversationId, type);
            for (EMMessage message : page) {
                if (conversation.find(message.getMsgId()) != null) {
                    continue;
                }
                if (user.equals(message.getFrom())) {
                    conversation.insert(message);
                } else {
                    EMMessage copy = message.copyForReceiver();
                    copy.setUnread(false);
                    conversation.insert(copy);
                }
            }
        }
    }
}
