/*
 * Response of searchDisciple(params): a status flag and a plain, unpaged list of candidate
 * disciples, each with profile fields and booleans about their current relation state.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class SearchDiscipleModel extends BaseModel {

    public boolean status;
    /**
     * Unlike MentorRecommendationModel there is no paging wrapper; data is the list itself.
     */
    public List<DataBean> data;

    public static class DataBean {
        //徒弟ID
        public String userId;
        //徒弟头像
        public String avatar;
        //徒弟头像框
        public String avatarFrame;
        //徒弟等级底图
        public String levelBg;
        //性别
        public int sex;
        //徒弟昵称
        public String nick;
        //等级值
        public String levelValue;
        //用户等级
        public String levelName;
        //多久前来访
        public String relTime;
        //徒弟穿越天幕状态
        public int status;
        //是否拜师
        public boolean relation;
        //是否是否已申请
        public boolean applied;

        public boolean hasMaster;

        public boolean fulfill;

    }
}
