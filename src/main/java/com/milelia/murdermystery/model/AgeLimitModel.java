package com.milelia.murdermystery.model;

/**
 * The server's rule for scripts rated for an age: whether real-name verification is needed
 * (realNameFlag 1) and whether users under the age may still pass (agePass 1).
 */
public class AgeLimitModel {
    public int age;
    public int realNameFlag;
    public int agePass;

    public boolean realNameFlagStatus() {
        return realNameFlag == 1;
    }

    public boolean agePassStatus() {
        return agePass == 1;
    }
}
