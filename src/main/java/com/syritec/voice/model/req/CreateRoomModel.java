/*
 * Plain holder for the fields sent when a room is created.
 */
package com.syritec.voice.model.req;

public class CreateRoomModel {
    public int categoryId;
    public String gameType;
    public String password;
    public String roomCover;
    public String roomName;

}
