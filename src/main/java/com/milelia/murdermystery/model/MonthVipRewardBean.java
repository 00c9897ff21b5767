/*
 * Holds a count of remaining days and a diamond count for a monthly reward.
 */
package com.milelia.murdermystery.model;

public class MonthVipRewardBean {

    public int remainDays;
    public int diamonds;
}
