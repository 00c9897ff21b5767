package com.milelia.murdermystery.model;

public class PropUseInfoModel {

    public int propValue;   //属性值（倍率，如果是加成道具，此值为加成的倍率值）
    public String propName;
    public int propType;    // 道具类型(1-加成 2-延长 3-延长并加成 4-其他)
    public int remainTimes;
    /**
     * Counted in seconds, so 3600 means one hour remains.
     */
    public int remainSeconds;  //剩余时间(秒)
}
