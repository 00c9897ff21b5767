// Stand-in for the IM SDK's message (com.hyphenate, not served), with the members common's gift message uses; the social part's IM stand-in holds the rest.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/** A chat message: text body, receiver, chat type and extra attributes. */
public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    private final String text;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username);
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String def) {
        Object v = attributes.get(key);
        return v instanceof String ? (String) v : def;
    }

    public int getIntAttribute(String key, int def) {
        Object v = attributes.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public boolean getBooleanAttribute(String key, boolean def) {
        Object v = attributes.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }
}
