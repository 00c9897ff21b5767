/*
 * Room details plus predicates that classify a room by categoryId and gameType. Category 99 is the
 * game room, which gameType splits into "draw", "sp" and "pia". Categories 2 and 12 are
 * interactive, and 1 and 11 are signed. The checks overlap, so a room with category 1 is both
 * signed and Live2D.
 */
package com.syritec.voice.model;

import com.syritec.common.utils.ScriptLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceRoomInfoModel implements Serializable {
    public int roomId;//	房间id
    public String chatRoomId;//	环信聊天室id
    public String roomName;//	房间名字
    public String roomCover;//	房间封面
    public String roomBackground;//	房间背景
    public String roomNotice;//	房间公告
    public String hostAvatar;//	房主头像
    public String welcomeMsg;//	欢迎语
    public boolean host;//	是否是房主
    public int categoryId;//	分类id
    public boolean onLine;//	是否全员在线
    public boolean focus;//	是否关注
    public boolean banMike;//	是否麦位禁言
    public boolean banChat;//	是否聊天室禁言
    public int gameStage;//	游戏阶段
    public String gameType;//	游戏类型

    /**
     * Starts empty so callers can iterate without a null check, unless something later assigns
     * null.
     */
    public List<EasyModeMsgModel> easeModMsgVoList = new ArrayList<>();

    /**
     * True for every category except 99, 2 and 12, so 1, 11 and an unknown id such as 5 all count
     * as Live2D rooms.
     */
    public boolean isLive2dRoom() {
        return categoryId != 99 && !isInteractiveRoom();
    }


    public boolean isInteractiveRoom() {
        return categoryId == 2 || categoryId == 12;//2 12 为互动模式
    }

    public boolean isSignRoom() {
        return categoryId == 1 || categoryId == 11;//1 11 为签约模式
    }


    /**
     * 是否是游戏房间
     *
     * @return 是否是游戏房间
     */
    public boolean isGameRoom() {
        return categoryId == 99;
    }

    /**
     * 是否是你画我猜房间
     *
     * @return 是否是你画我猜房间
     */
    public boolean isDoodleRoom() {
        // Calls equals on the constant, so a null gameType gives false instead of throwing; the
        // same holds for the soup and pia checks.
        return isGameRoom() && "draw".equals(gameType);
    }

    /**
     * 是否是海龟汤
     *
     * @return 是否是海龟汤
     */
    public boolean isSoupRoom() {
        return isGameRoom() && "sp".equals(gameType);
    }

    /**
     * 是否是签约厅--配音房间
     *
     * @return 是否是签约厅--配音房间
     */
    public boolean isPiaRoom() {
        return isGameRoom() && "pia".equals(gameType);
    }

    /**
     * Runs only if and when the garbage collector finalizes this object, so the log line does not
     * mark a definite release time.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        ScriptLog.getInstance().info(VoiceRoomInfoModel.class, "清空啦清空啦");
    }
}
