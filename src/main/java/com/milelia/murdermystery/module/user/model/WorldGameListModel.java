/*
 * Holds a list of world-game rooms, where data.list carries one WorldGameData per room. Each entry
 * has owner details, script settings, membership and room options, all as plain public fields with
 * no logic.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * @Description:    世界游戏listModel
 */
public class WorldGameListModel extends BaseModel {

    public Data data;

    public static class Data {
        public List<WorldGameData> list;
    }

    public static class WorldGameData {

        /**
         * ownerUserId and roomId are longs, so ids wider than an int still fit.
         */
        public long ownerUserId;
        public String ownerNick;
        public int minAgeLimit;
        public long roomId;
        public String subjectName;
        public int roleNum;
        public int difficulty;
        public int roomType;
        public String passWord;
        public String createTime;
        public String content;
        public String avatar;
        public String avatarFrame;
        public String levelBg;
        public String levelName;
        public String levelValue;
        public int sex;
        public String scriptCover;
        public int memberNum;
        /**
         * randomRole and noTimeLimit are the only boolean options, while difficulty and roomType
         * are ints.
         */
        public boolean randomRole;
        public boolean noTimeLimit;
    }
}
