/*
 * One chat message with its sender, text, timestamp, role and private-chat target, a type code and
 * NPC details. It also holds clue ids and a prebuilt SpannableStringBuilder for display.
 */
package com.milelia.murdermystery.module.multiroom.model;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * 聊天消息
 */

public class NewMMessage {

    public String userId; // 用户ID
    public String message; // 消息内容
    public long timestamp; // 消息发送的时间戳
    public long roleId; // 角色ID
    public long targetUserId; // 私聊目标ID
    public int type = 0;//0普通消息，1,新线索，2,交易共享信息，3.线索共享信息，4点赞信息,5 列表发词
    public String npcNick; // npc名称
    public String npcAvatar; // npc头像
    public boolean npc; // 是否NPC
    public List<Long> clueId; // 线索ID组
    public SpannableStringBuilder sb;

    /**
     * Covers every field except clueId and sb, so the logged text never shows the spans or the
     * clue list.
     */
    @Override
    public String toString() {
        return "NewMMessage{" +
                "userId='" + userId + '\'' +
                ", message='" + message + '\'' +
                ", timestamp=" + timestamp +
                ", roleId=" + roleId +
                ", targetUserId=" + targetUserId +
                ", type=" + type +
                ", npcNick='" + npcNick + '\'' +
                ", npcAvatar='" + npcAvatar + '\'' +
                ", npc=" + npc +
                '}';
    }
}
