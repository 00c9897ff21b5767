/*
 * Request body for sending giftNum of one gift. The boxed Long lets targetUserId stay null when
 * the list form is used.
 */
package com.milelia.murdermystery.module.multiroom.model;

import java.util.List;

public class ReqSendGiftModel {
    public int giftId;
    public int giftNum;
    public int type;//0单发 1多发
    public Long targetUserId;//type==0;单发
    public List<Long> targetUserIds;//type==1;群发
}
