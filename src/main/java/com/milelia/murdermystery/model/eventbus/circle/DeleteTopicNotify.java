/*
 * Holds a dynamic id and a delete flag in a mutable value object. The constructor sets both
 * fields, the getters and setters read and replace them, and toString prints them.
 */
package com.milelia.murdermystery.model.eventbus.circle;

/**
 * 动态删除的通知
 */
public class DeleteTopicNotify {

    private String dynamicId;
    private boolean isDelete;


    public DeleteTopicNotify(String dynamicId, boolean isDelete) {
        this.dynamicId = dynamicId;
        this.isDelete = isDelete;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }


    @Override
    public String toString() {
        // The id is printed without quotes, unlike the quoted string fields in most sibling notify
        // classes, so a null id shows as a bare null.
        return "DeleteTopicNotify{" +
                "dynamicId=" + dynamicId +
                ", isDelete=" + isDelete +
                '}';
    }
}
