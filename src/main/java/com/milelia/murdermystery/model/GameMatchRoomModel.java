/*
 * Describes one room in a match listing: the room's identity and password flag, member and role
 * counts, the script being played with its rating and type, and the purchase terms for that
 * script, given as validity in days, a permanence flag, a currency kind and an amount.
 */
package com.milelia.murdermystery.model;

public class GameMatchRoomModel {
    public long roomId;
    public String roomName;
    public boolean hasPassword;
    public long roomNo;

    //房间人数默认0
    public int memberNum;
    //待分配角色数
    public int roleNum;
    public String subjectName;
    public int difficulty;
    public int hotScore;

    /**
     * Declared as Number, so it may hold an integral or a fractional value; readers convert it
     * with intValue or doubleValue.
     */
    public Number rate;

    //对局类型 1=欢聚 2=正常流程(必开）3=正常流程(开局2/4）
    public int scriptType;

    public long scriptId;
    public String scriptName;

    public String scriptCover;

    public int validDay;         //单位天
    public boolean noTimeLimit;  //true 表示永久有效
    public boolean scriptHave;   //是否可购买，true 表示能购买
    public int getCondition;     //1:表示金币购买，2:表示钻石购买，3:表示vip购买
    public int getConditionValue;//购买条件所需金币或钻石数

    public boolean randomRole;
    public boolean newScript;
}
