/*
 * Home-file response: mentor info, relationships, achievements, received gifts and played scripts.
 * A helper picks the couple relationship out of the relations list.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.model.MyNewScriptModel;

import java.util.List;

public class HomeFileNetModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public MentorBean mentor;
        public List<RelationShipBean> relations;
        public List<Achievement> userAchievements;
        public List<GiftModel> receiveGifts;
        public List<MyNewScriptModel> playedScripts;

        public RelationShipBean getCpBean() {
            // Returns the first relation whose relation value is 1. It returns null when the list
            // is null or empty or no entry matches. For example, values [2, 1, 1] return the
            // second entry.
            if (relations == null || relations.size() == 0) return null;
            for (RelationShipBean bean : relations) {
                if (bean.relation == 1) return bean;
            }
            return null;
        }
    }

    public static class Achievement {
        public String achieveName;
        public String achieveUrl; //可能为null
        public String achieveBlack;
    }

    public static class MentorBean {
        public long masterUserId;
        public String masterNick;
        public String masterAvatar;
        public String masterAvatarFrame;
        public int identity;
        public int bornDiscipleNum; //出师徒弟数量
        public int noBornDiscipleNum; //未出师徒弟数量
        public int currentPoint; //当前师徒值
        public long targetPoint;  //下一个等级所需的师徒值
        public String title;
        public String titleIcon;
    }

    public static class RelationShipBean {
        public long userId;
        public String cpAvatar;
        public String userAvatar;
        public String userAvatarFrame;
        public int relationship;
        public int relation; //关系：1情侣，2夫妻
        public int relationLv; //等级：情侣/夫妻
    }
}
