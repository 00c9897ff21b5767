/*
 * Returns two ints in data: commentId, whose meaning depends on the cases its own comment lists,
 * and commentNum.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

public class SendCommentForTopicModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        //情况1，标签不存在，占位ID为-1，无评论ID
        //情况2，评论成功，占位ID为0，后面为评论ID
        //情况3，评论失败，占位ID重新分配

        //评论ID/占位id
        public int commentId;
        /**
         * Like any int field, it defaults to 0 when unset.
         */
        public int commentNum;
    }
}
