/*
 * Response wrapper for one script's details together with a settlement result. DataBean holds
 * script facts such as rate, difficulty and role count. SettlementRespBean holds score,
 * experience, tasks, level backgrounds and the other players' results as OtherUserScoreBean
 * entries.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ScriptPlayedDetailModel extends BaseModel {

    /**
     * status : true
     * data
     */
    public boolean status;
    public DataBean data;

    public static class DataBean {

        public String seriesName;
        public int difficulty;
        /**
         * Text, like NewScriptModel.rate, so numeric use needs parsing.
         */
        public String rate;
        public int roleNum;
        public String cover;
        public int scriptId;
        public String scriptName;
        public String subjectName;
        public boolean showExp;
        public boolean evaluated;
        /**
         * 0：未参加、1：单人、2：多人、-1：不确定
         */
        public int playWay;
        /**
         * settlementResp
         */
        public SettlementRespBean settlementResp;
        public int roomId;

        public static class SettlementRespBean {

            public String avatar;
            public int experience;
            public int score;
            public String content;
            public boolean completed;
            public List<TaskListBean> taskList;
            public String masterExpInc;
            public String roleName;
            public String condition;
            /**
             * Other players' results in the raw OtherUserScoreBean shape, which
             * castToSettlementResultBean can convert one by one.
             */
            public List<OtherUserScoreBean> otherUserScore;
            public int percent;
            public boolean mvp;
            public boolean played;//是否参加了此剧本
            public String levelValueName;
            public String levelBg;
            public String nextLevelBg;
            public int completeTaskNum;
            public int flowTime;

        }
    }
}
