package com.milelia.murdermystery.easeui.message;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.easeui.EaseConstants;

public class MessageDigestUtil {

    /**
     * One line that stands for the message in a list or a notification: the text of a text
     * message (a big expression in brackets), a label for any other kind.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                String text = ((EMTextMessageBody) message.getBody()).getMessage();
                if (message.getBooleanAttribute(EaseConstants.bigExpressionKey, false)) {
                    return "[" + text + "]";
                }
                return text;
            case IMAGE:
                return context.getString(R.string.picture);
            case VOICE:
                return context.getString(R.string.voice_prefix);
            case VIDEO:
                return context.getString(R.string.video);
            case LOCATION:
                return context.getString(R.string.location);
            case FILE:
                return context.getString(R.string.file);
            default:
                return "";
        }
    }
}
