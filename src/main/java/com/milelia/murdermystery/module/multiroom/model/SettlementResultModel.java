/*
 * Response wrapper for a game's settlement: score, experience, tasks, level display fields, other
 * players' results and team results. SettlementTeam nests TasksDTO, which nests PropsDTO and
 * RolesDTO, and notJoinTeamRoles reuses RolesDTO. OtherUserScoreBean.castToSettlementResultBean
 * also fills this bean, deriving both completed and isJumped from one int.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class SettlementResultModel extends BaseModel {

    /**
     * data
     */
    public SettlementResultBean data;

    public static class SettlementResultBean {

        public int experience;
        public int score;
        public String content;
        public boolean completed;
        public List<TaskListBean> taskList;
        public String masterExpInc;
        public String propExpInc;
        public String roleName;
        public String condition;
        public List<OtherUserScoreBean> otherUserScore;
        public int percent;
        public boolean mvp;
        public boolean played;//是否参加了此剧本
        //用于判断是否跳过评价
        public boolean isJumped;
        public StageTitleModel flowLabelInfo;
        public List<SettlementTeam.TasksDTO.RolesDTO> notJoinTeamRoles;

        public List<SettlementTeam> teams;
        public String levelValueName;
        public String levelBg;
        public String nextLevelBg;
        public long levelValue;

        public int flowTime;

        public String avatar;

        public boolean improveLevel;

        public int completeTaskNum;


    }

    public static class SettlementTeam {
        public String teamName;
        public int teamId;
        public List<TasksDTO> tasks;
        public List<Integer> userIds;
        public boolean success;//------组队任务是否完成


        public static class TasksDTO {
            public String taskContent;
            public int type;
            public List<PropsDTO> props;
            public List<RolesDTO> roles;
            public boolean success;

            public static class PropsDTO {
                public String image;
            }

            public static class RolesDTO {
                public String avatar;
                /**
                 * An int here, while other classes hold user ids as long or String, so matching
                 * across them needs conversion.
                 */
                public int userId;
            }
        }
    }
}
