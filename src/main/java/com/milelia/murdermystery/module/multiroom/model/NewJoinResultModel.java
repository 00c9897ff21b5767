/*
 * Result of joining a room: a success flag, room and script ids, password and ownership state, and
 * the players already present as UserModel entries. DataBean and UserModel also implement
 * Serializable, which Java serialization of the payload needs.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class NewJoinResultModel extends BaseModel implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable{

        public int roomId;
        public int roomNo;
        public boolean intoSuccess;//true:成功,false:失败
        public int scriptId;
        public boolean hasPassword;//false:没有密码
        public int getCondition;//0默认，1电商，2线下，3公众号，4教师
        public int getConditionValue;
        public boolean scriptHave;//true:已拥有
        public boolean showJumpPlayer;//进入结算是否要跳转大神房 true-要
        public int roomType;//1聊天室，2游戏房间
        public ArrayList<UserModel> playerUsers;
    }

    public static class UserModel implements Serializable{
        public String userId;
        public String avatar;
        public String nick;
    }
}
