package com.milelia.murdermystery.module.multiroom.model;

/**
 * 群成员对象
 */

public class NewGroupMemberModel {

    public String name; // 群成员名称
    public String userid; // 群成员 id
    public String headurl; // 发消息对象的头像地址
    public long roleid; // 角色ID
    public String avatar_frame; // 头像框
    public int status; //  1:缺席, 2:入场, 3:退场
    public boolean isOwner = false;

    public int blackUser;  //0:未屏蔽,1:已屏蔽
    public int micStatus = 1; //1:麦克风开启，2：麦克风禁用（是房主或者是dm只能用户状态，1普通用户，3片场上麦用户）
    /**
     * Defaults to true until set otherwise.
     */
    public boolean sounding = true;  //是否在说话
    public boolean isPlayed = false;//账号是否玩过
    public boolean phaseReady;
    public int dmFlag;

    /**
     * Only dmFlag 1 counts as DM. The int default 0 reads as not DM.
     */
    public boolean isDmFlag() {
        return dmFlag == 1;
    }
}
