/*
 * Response wrapper for a vote stage: a list of questions, each with its answer items, a chose flag
 * and a chooseAnswers map for result counts.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;
import java.util.Map;

public class VoteResultModel extends BaseModel {


    /**
     * data
     */
    public VoteResultBean data;

    public static class VoteResultBean {

        public StageTitleModel flowLabelInfo;
        public List<VoteListBean> questions;
        public boolean chose;
        /**
         * Values are untyped Objects, so readers must cast each entry to the shape they expect.
         */
        public Map<String, Object> chooseAnswers;        //结果界面统计使用
        public int flowTime;

        public static class VoteListBean {

            public long questionId;
            public int type;//（1 选人、2 选剧本、3 选开门刀、4 选嫌疑人、1024选门选同款）
            //题目内容，选人表示夜间行动、其余为通用题目
            public String questionContent;
            //答案列表，选人模式为此玩家的操作对象
            public List<VoteItemBean> answers;



            public static class VoteItemBean {

                public long answerId;       //选择项Id
                public String answerContent;//选择项内容
                public int itemType;        //小节内容 1：玩家，2：开门刀，3：剧本
                /**
                 * Each answer repeats its parent's question id and type, so an item can be handled
                 * without its VoteListBean.
                 */
                public long questionId;     //大节Id
                public int questionType;    //大节类型
            }
        }
    }
}
