/*
 * Wraps a boolean like and an int likeNum inside data on top of BaseModel.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

public class TopicLikeModel extends BaseModel{
    public TopicLikeData data;

    public static class TopicLikeData{
        public boolean like;
        public int likeNum;
    }
}
