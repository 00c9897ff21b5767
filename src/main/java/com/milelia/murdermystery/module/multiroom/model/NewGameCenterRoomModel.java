/*
 * Decodes one page of the game-center room list. Each room carries its script's cover, rating,
 * counts and access rules, plus the room's number, id and password flag. It also records the
 * viewer's ownership and play state.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * 房间列表
 */

public class NewGameCenterRoomModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public long scriptId;
            public String scriptCover;
            public String subjectName;
            public int difficulty;
            public String rate;
            /**
             * memberNum and roleNum arrive as strings, unlike the int roomNo, so numeric checks on
             * them need parsing.
             */
            public String memberNum;
            public String roleNum;
            public String hotScore;
            public String scriptName;
            public String roomName;
            public int roomNo;
            public long roomId;
            public boolean hasPassword;
            public int scriptType;
            public int played;
            public int shareBuyType;//是否是分享购买 0不是1是
            public int minAgeLimit;//最小年龄要求
            public boolean randomRole;//是否抽角色  如果是连续匹配  判断房间是抽角色还是选角色
            public boolean newScript; // 是否是新剧本
            public boolean playerCreator;//是否是自己创建 true-自己 false-新剧本
            public int getCondition;//0默认，1电商，2线下，3公众号，4教师
            public String getConditionValue;//获取方式文案
            public boolean noTimeLimit;//是否限时 true-是
            public int creditScore;//诚信分
            public boolean scriptHave;//是否拥有该剧本

            /**
             * True only for shareBuyType 1; any other code, including the default 0, means not a
             * shared purchase.
             */
            public boolean shareType() {
                return shareBuyType == 1;
            }
        }
    }
}
