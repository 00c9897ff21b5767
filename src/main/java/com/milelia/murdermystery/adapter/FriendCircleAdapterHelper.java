/*
 * Holds static binding hooks for parts of a friend-circle item; each hook takes the friend circle
 * list's callback, and the topic hook also takes a topic model. Every method body is empty, so
 * calling any of them has no effect.
 */
package com.milelia.murdermystery.adapter;

import com.milelia.murdermystery.model.FriendCircleTopicModel;

public final class FriendCircleAdapterHelper {

    public static void bindAvatarArea(FriendCircleAdapter.FriendCircleCallback callback) {
    }

    public static void bindNameArea(FriendCircleAdapter.FriendCircleCallback callback) {
    }

    public static void bindActionArea(FriendCircleAdapter.FriendCircleCallback callback) {
    }

    public static void bindTopicArea(FriendCircleAdapter.FriendCircleCallback callback, FriendCircleTopicModel topic) {
    }
}
