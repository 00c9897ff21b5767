/*
 * Room info with an added integer room password.
 */
package com.syritec.voice.model;

public class VoiceRoomExtendModel extends VoiceRoomInfoModel {
    public int roomPwd;//	房间密码
}
