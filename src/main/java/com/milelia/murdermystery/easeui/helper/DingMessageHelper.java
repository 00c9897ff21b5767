package com.milelia.murdermystery.easeui.helper;

import com.hyphenate.chat.EMMessage;

/**
 * Ding messages: text messages that ask each reader for a read receipt, marked by an attribute.
 */
public class DingMessageHelper {
    static final String DING_ATTRIBUTE = "EMDingMessage";
    private static DingMessageHelper instance;

    private DingMessageHelper() {
    }

    public static synchronized DingMessageHelper getInstance() {
        if (instance == null) {
            instance = new DingMessageHelper();
        }
        return instance;
    }

    /** Null when the text is empty, as for any text message. */
    public EMMessage createDingMessage(String to, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        if (message != null) {
            message.setAttribute(DING_ATTRIBUTE, true);
        }
        return message;
    }
}
