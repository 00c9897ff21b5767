/*
 * Holds a skin's record and dress ids, media URLs, parameters and duration, and implements
 * Serializable so it can go through Java serialization.
 */
package com.milelia.murdermystery.module.user.model;

import java.io.Serializable;

public class Live2dVideoModel implements Serializable {

    public long recordId;
    public long dressId;
    public String videoUrl;
    public String data;

    public String name;
    public String customParameter;
    public String zipUrl;

    public String url;//动态皮肤背包页使用
    public String background;//动态皮肤背包页使用
    public int duration; //动态皮肤时间（毫秒），不带则是0


}
