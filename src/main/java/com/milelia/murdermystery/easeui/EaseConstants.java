/*
 * Shared string keys, chat-type codes and extras keys used by the chat code.
 */
package com.milelia.murdermystery.easeui;

/**
 * constant class, contain all constants
 */
public class EaseConstants {

    public static final String voiceCallKey = "is_voice_call";
    public static final String videoCallKey = "is_video_call";
    public static final String messageRecallKey = "message_recall";
    public static final String bigExpressionKey = "em_big_expression";
    public static final String expressionIdKey = "em_expression_id";
    public static final String atListKey = "em_at_list";
    public static final String ALL = "ALL";

    /**
     * Chat type codes 1 to 3, stored under chatTypeKey.
     */
    public static final int chatTypeSingle = 1;
    public static final int chatTypeGroup = 2;
    public static final int chatTypeRoom = 3;
    public static final String chatTypeKey = "chatType";
    public static final String userIdKey = "userId";
    public static final String onlyChatKey = "only_chat";
    public static final String userNameKey = "userName";
    public static final String userHeadUrlKey = "userHeadUrl";


}
