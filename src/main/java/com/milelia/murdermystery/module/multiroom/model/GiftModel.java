/*
 * Plain gift record: id, name, image url, price, count, type and the hot value it adds.
 */
package com.milelia.murdermystery.module.multiroom.model;

public class GiftModel {

    public long addHotNum;
    public long giftPrice;
    public long giftId;
    public String giftUrl;
    public int giftNum;
    public String giftName;
    public int giftType;

}
