/*
 * Local item for a side column, tagged by a type code. The topic and friend lists are filled only
 * through the three-argument constructor.
 */
package com.milelia.murdermystery.model;

import com.milelia.murdermystery.chat.model.MyFriendsModel;

import java.util.List;

/**
 * 用于瀑布流左侧栏本地 item model
 */
public class LocalFriendCircleModel {

    // 0顶部 1中部 2底部
    public int type;

    // 话题列表
    public List<FriendCircleTopicModel> topicList;

    // 可能感兴趣的人列表
    public List<MyFriendsModel.FriendModel> friends;

    /**
     * Leaves both lists null, so readers must check them before use.
     */
    public LocalFriendCircleModel(int type) {
        this.type = type;
    }

    public LocalFriendCircleModel(int type, List<FriendCircleTopicModel> topicList, List<MyFriendsModel.FriendModel> friends) {
        this.type = type;
        this.topicList = topicList;
        this.friends = friends;
    }
}
