/*
 * Groups one dynamic entry with a list of comment beans and a long total count, reusing bean types
 * from the circle module.
 */
package com.milelia.murdermystery.model;

import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.TopicDetailCommentModel;

import java.util.List;

public class FriendCircleDetailModel {

    public List<TopicDetailCommentModel.DataBean> comments;

    public DynamicListModel.DataBean.ListBean dynamic;

    public long total;
}
