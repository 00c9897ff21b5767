/*
 * Declares asynchronous calls for block-list changes, a friend application, a topic like, an
 * OssSignModel fetch and an app share. Each call returns nothing and reports its outcome through
 * the ResponseCallback passed in.
 */
package com.milelia.murdermystery.client.engine;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.model.OssSignModel;
import com.milelia.murdermystery.module.circle.model.TopicLikeModel;

public interface CommonEngine {

    void addToBlackList(String blackUserId, ResponseCallback<BaseModel> callback);

    void removeFromBlackList(String blackUserId, ResponseCallback<BaseModel> callback);

    /**
     * The result arrives as an OssSignModel, and the implementation forwards type unchanged in its
     * request.
     */
    void getOssSign2(String type, ResponseCallback<OssSignModel> callback);

    void applyAddFriend(long friendId, ResponseCallback<ApplyAddFriendModel> callback);

    void likeTopic(String dynamicId, int type, ResponseCallback<TopicLikeModel> callback);

    void shareApp2(ResponseCallback<BaseModel> callback);
}
