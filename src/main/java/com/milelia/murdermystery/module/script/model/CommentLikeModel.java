/*
 * Response holding a comment's like result: the current like state and the total like count.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

public class CommentLikeModel extends BaseModel {

    public CommentLikeData data;

    public static class CommentLikeData{
        public int current_state;//当前赞同状态
        public int total_num;//总数
    }
}
