/*
 * Holds just a list of simplified chat messages from a room call.
 */
package com.syritec.voice.model;

import java.util.List;

/**
 * <p>
 * 借用用于房间消息接口返回的
 */
public class RoomChatModel {
    public List<EasyModeMsgModel> easeModMsgVoList;

}
