/*
 * Data holder for one gift recipient's id and nickname, used in the target_users list of
 * MsgExtModel.
 */
package com.syritec.common.model;

public class TargetUserModel{

    /**
     * 用户id
     */
    public long userId;
    /**
     * 用户昵称
     */
    public String nick;
}
