/*
 * Response of RelationShipApi.mentorStatus(): flags choosing which mentor and disciple tabs show
 * and which popups open, plus the data those popups display.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * <p>
 * Description: 获取收徒状态
 */
public class MentorStatusModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        //我的-徒弟Tab是否显示
        public boolean showDiscipleTab;
        //我的-师傅Tab是否显示
        public boolean showMasterTab;
        //点进dashboard是否弹窗
        public boolean hasPopup;
        //是否收徒成功需要我弹窗信息
        public OutMasterRespBean outMasterResp;
        //是否毕业弹窗
        public boolean hasOutMasterPopup;
        //徒弟收师任务奖励
        public List<TaskRewardsBean> taskRewards;
        //拜师成功弹窗信息
        public List<ProveMasterRespBean> proveMasterResp;

        /**
         * Same fields as DiscipleInfoModel's OutMasterRespBean plus outMasterRewardStatus; the two
         * are separate classes.
         */
        public static class OutMasterRespBean {
            public String relationTime;
            public String discipleNick;
            public String masterNick;
            public String finishTime;
            public int outMasterRewardStatus;
        }

        /**
         * Pairs the mentor's and disciple's nick, avatar and sex with the relation time;
         * proveMasterResp is a list, so several of these may arrive at once.
         */
        public static class ProveMasterRespBean {
            public String masterNick;
            public String discipleNick;
            public String relationTime;
            public String discipleAvatar;
            public int discipleSex;
            public String masterAvatar;
            public int masterSex;
        }
    }
}
