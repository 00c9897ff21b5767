package com.milelia.murdermystery.easeui.helper;

import com.hyphenate.chat.EMMessage;
import com.milelia.murdermystery.easeui.EaseManager;
import com.milelia.murdermystery.model.eventbus.friend.NewChatMessageUpdateNotify;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * App-wide handling of received chat messages: @-mentions are noted, the user is notified while
 * no chat screen is in front (an open chat notifies by itself), and the conversation list is told
 * to refresh.
 */
public class MessageReceiveHelper {
    private static MessageReceiveHelper instance;

    private MessageReceiveHelper() {
    }

    public static synchronized MessageReceiveHelper getInstance() {
        if (instance == null) {
            instance = new MessageReceiveHelper();
        }
        return instance;
    }

    public void onMessagesReceived(List<EMMessage> messages) {
        AtMessageHelper.get().parseMessages(messages);
        EaseManager manager = EaseManager.getInstance();
        if (!manager.hasActivities() && manager.getNotifier() != null) {
            for (EMMessage message : messages) {
                manager.getNotifier().onNewMessage(message);
            }
        }
        EventBus.getDefault().post(new NewChatMessageUpdateNotify());
    }
}
