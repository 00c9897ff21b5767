/*
 * Bundles three lists, topics, suggested friends and dynamic entries, into one holder. None is
 * initialized, so each starts null.
 */
package com.milelia.murdermystery.model;

import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;

import java.util.List;

public class FriendCircleTotalModel {

    public List<FriendCircleTopicModel> topics;

    public List<MyFriendsModel.FriendModel> friends;

    public List<DynamicListModel.DataBean.ListBean> dynamics;
}
