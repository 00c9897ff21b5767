/*
 * Holds a single comment count, set by the constructor.
 */
package com.milelia.murdermystery.model;

public class LocalFriendCircleCommentNumModel {

    public long commentNum;

    public LocalFriendCircleCommentNumModel(long num) {
        this.commentNum = num;
    }
}
