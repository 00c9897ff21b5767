package com.milelia.murdermystery.im.cache;

import com.milelia.murdermystery.chat.model.MyFriendsModel;

import java.util.Map;

/**
 * The user's friends by user id, filled by the friend list screens and read by the chats; null
 * until a list has been loaded.
 */
public class FriendCache {
    public static Map<Long, MyFriendsModel.FriendModel> friendMap;
}
