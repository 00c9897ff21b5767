/*
 * Holds two nicknames that start as empty strings, so a fresh instance has no null names.
 */
package com.milelia.murdermystery.module.user.model;

public class IndexCPWallModel {
    public String userNick = "";//上方头像昵称
    public String targetUserNick = "";//下方头像昵称
}
