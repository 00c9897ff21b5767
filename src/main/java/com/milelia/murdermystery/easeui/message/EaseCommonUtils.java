package com.milelia.murdermystery.easeui.message;

import android.os.Environment;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.milelia.murdermystery.easeui.EaseConstants;

public class EaseCommonUtils {

    /**
     * chatType 1 is a one-to-one chat, 2 a group; any other value is a chat room.
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstants.chatTypeSingle) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == EaseConstants.chatTypeGroup) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A big expression goes as a text message whose text is the expression's name, flagged with
     * the big-expression attribute and carrying its identity code.
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage(expressionName, toChatUsername);
        if (message == null) {
            return null;
        }
        if (identityCode != null) {
            message.setAttribute(EaseConstants.expressionIdKey, identityCode);
        }
        message.setAttribute(EaseConstants.bigExpressionKey, true);
        return message;
    }
}
