/*
 * Holds public request fields for a paged query, with pageSize starting at 20 and viewFriend at -1
 * unless changed.
 */
package com.milelia.murdermystery.model.req;

public class ReqFriendCircleModel {
    public int pageNum;
    public int pageSize = 20;
    public int viewFriend = -1;
    public long topicId;
    public String keyWords;
    public long themeId;
    public int themeType;
    public int themePart;
}
