/*
 * Builds a one-to-one chat text message for a sent gift, addressed to targetUserIDs. The gift's
 * display details are copied from the model's ext object into message attributes that the
 * receiving side reads.
 */
package com.syritec.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.syritec.common.model.SendGiftResultModel;

public class GiftMessageFactory {
    public static EMMessage buildGiftMessage(SendGiftResultModel.EaseMsgModel easeMsgModel, String targetUserIDs) {
        // A null or empty msg yields a single-space body.
        String message = " ";
        if (!TextUtils.isEmpty(easeMsgModel.msg)) {
            message = easeMsgModel.msg;
        }
        // 创建一条文本消息
        EMMessage msg = EMMessage.createTxtSendMessage(message, targetUserIDs);
        // 设置消息为单聊消息
        msg.setChatType(EMMessage.ChatType.Chat);
        // 设置扩展属性
        msg.setAttribute("avatar_frame", easeMsgModel.ext.avatar_frame);
        msg.setAttribute("nick", easeMsgModel.ext.nick);
        msg.setAttribute("gift_num", easeMsgModel.ext.gift_num);
        msg.setAttribute("gift_icon", easeMsgModel.ext.gift_icon);
        msg.setAttribute("gift_effect", easeMsgModel.ext.gift_effect);
        msg.setAttribute("gift_name", easeMsgModel.ext.gift_name);
        msg.setAttribute("avatar", easeMsgModel.ext.avatar);
        msg.setAttribute("type", easeMsgModel.ext.type);
        msg.setAttribute("gift_sound", easeMsgModel.ext.gift_sound);
        // Starts false on each new message.
        msg.setAttribute("giftMsgShowed", false);
        // The user list is stored as a JSON string; a null list becomes "null".
        msg.setAttribute("target_users", new Gson().toJson(easeMsgModel.ext.target_users));
        return msg;
    }
}
