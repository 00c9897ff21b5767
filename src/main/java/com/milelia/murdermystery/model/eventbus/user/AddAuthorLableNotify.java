/*
 * Carries the id and name of a newly added label as two strings, both set by the constructor and
 * readable or replaceable through plain accessors.
 */
package com.milelia.murdermystery.model.eventbus.user;

/**
 * 添加了新的标签通知
 */
public class AddAuthorLableNotify {
   private String lableId;
   private String lableName;

    public AddAuthorLableNotify(String lableId, String lableName) {
        this.lableId = lableId;
        this.lableName = lableName;
    }

    public String getLableId() {
        return lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    @Override
    public String toString() {
        // Both fields are quoted in the output, so a null value appears as 'null' inside quotes
        // rather than bare.
        return "AddAuthorLableNotify{" +
                "lableId='" + lableId + '\'' +
                ", lableName='" + lableName + '\'' +
                '}';
    }
}
