package com.syritec.common.model;

/**
 * One full-screen float message (gift or confession) from the float-screen list or a push: who
 * sent what to whom, and the voice room it happened in.
 */
public class GlobalMessage {
    /** 送礼用户昵称 */
    public String userNick;
    /** 收礼用户昵称 */
    public String targetUserNick;
    public String giftName;
    public int giftNum;
    /** true for a confession (CP) message, false for a voice-room gift */
    public boolean isCPScene;
    public int voiceRoomId;
}
