/*
 * Wraps one recruit description string, set in the constructor and replaceable through its setter,
 * and it has no toString override.
 */
package com.milelia.murdermystery.model.eventbus.relationship;

public class UpdateRecruitDescNotify {
    private String recruitDesc;

    public UpdateRecruitDescNotify(String recruitDesc) {
        this.recruitDesc = recruitDesc;
    }

    public String getRecruitDesc() {
        return recruitDesc;
    }

    public void setRecruitDesc(String recruitDesc) {
        this.recruitDesc = recruitDesc;
    }
}
