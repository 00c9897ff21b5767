/*
 * Describes one topic by id, title, image, view and comment counts, plus a selection flag.
 */
package com.milelia.murdermystery.model;

public class FriendCircleTopicModel {

    public long topicId;
    public String topicTitle;
    public String topicImg;
    public int viewNum;
    public int commentNum;
    public boolean isSelected;
}
