package com.syritec.voice.callback;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Receives chat-room messages a scene produced, to show them in the room's message list.
 */
public interface MessageListener {

    void onMessagesReceived(List<EMMessage> messages);
}
