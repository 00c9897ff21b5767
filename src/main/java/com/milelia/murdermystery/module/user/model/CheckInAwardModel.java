/*
 * Plain holder for the text, desc and url strings of a check-in award.
 */
package com.milelia.murdermystery.module.user.model;

public class CheckInAwardModel {
    /**
     * * text : 50金币
     * * desc : 已签到月份：1月份
     */

    public String text;

    public String desc;
    public String url;

}
