package com.syritec.common.model;

/**
 * Reply type of WearDressApi; its dressId, type and wear fields share names with that request's
 * keys.
 */
public class WearDressModel {

    public int type;// 1.购买折扣 2.双倍礼物值 3.双倍经验 4：魅力值加成
    public int dressId;// 挂件id
    public String url;// 挂件URL
    public boolean wear;// 是否穿戴
}
