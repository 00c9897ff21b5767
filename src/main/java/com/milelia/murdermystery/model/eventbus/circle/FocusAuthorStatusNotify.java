/*
 * Pairs an author id with an integer focus status in a mutable value object. Nothing here checks
 * the integer, so any int passes through the constructor and setter unchanged.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 圈子作者是否关注的通知
 */
public class FocusAuthorStatusNotify {
    /**
     * Kept as an int, not a boolean, and this class gives no meaning to any particular value.
     */
    private int isFocus;
    private String authorId;

    public FocusAuthorStatusNotify(int isFocus, String authorId) {
        this.isFocus = isFocus;
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    @Override
    public String toString() {
        return "FocusAuthorStatusNotify{" +
                "isFocus=" + isFocus +
                ", authorId='" + authorId + '\'' +
                '}';
    }
}
