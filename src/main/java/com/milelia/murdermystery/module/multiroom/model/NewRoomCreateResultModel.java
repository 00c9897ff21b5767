/*
 * Result of creating a room: its numeric id, the room number as text, whether roles are drawn at
 * random, and the room type.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class NewRoomCreateResultModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int roomId;
        public String roomNo;
        public boolean randomRole;
        public int roomType;//1聊天室，2游戏房间
    }
}
