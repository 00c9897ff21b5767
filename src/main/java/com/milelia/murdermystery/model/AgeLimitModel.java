package com.milelia.murdermystery.model;

/**
 * The server's rule for scripts rated for an age: whether real-name verification is needed
 * (realNameFlag 1) and whether users under the age may still pass (agePass 1).
 */
public class AgeLimitModel {
    public int age;
    public int realNameFlag;
    public int agePass;
    /** Warning shown on a script rated for this age. */
    public String showText;
    /** Small and large badge of the age rating. */
    public String minIcon;
    public String maxIcon;

    public boolean realNameFlagStatus() {
        return realNameFlag == 1;
    }

    public boolean agePassStatus() {
        return agePass == 1;
    }

    public String getShowText() {
        return showText;
    }

    public String getMinIcon() {
        return minIcon;
    }

    public String getMaxIcon() {
        return maxIcon;
    }
}
