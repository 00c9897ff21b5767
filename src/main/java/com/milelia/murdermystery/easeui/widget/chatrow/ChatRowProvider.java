package com.milelia.murdermystery.easeui.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

/**
 * Draws the message rows of kinds the message list does not know itself.
 */
public interface ChatRowProvider {
    /** How many row kinds this provider draws. */
    int getCustomChatRowTypeCount();

    /** 1 to getCustomChatRowTypeCount() for a message this provider draws, else 0. */
    int getCustomChatRowType(EMMessage message);

    /** The row for a message whose getCustomChatRowType is not 0. */
    View getCustomChatRow(EMMessage message, int position, View convertView, ViewGroup parent);
}
