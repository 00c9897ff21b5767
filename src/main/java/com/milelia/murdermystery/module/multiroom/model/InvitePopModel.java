/*
 * Carries a room invitation. It holds the inviter's identity and avatar frame, the target room's
 * id, number and password, and the script's name, cover, price, difficulty and age rule.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class InvitePopModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String avatarFrame;
        public String subject;
        public String rate;
        public String cost;
        public String nickName;
        public String userId;
        public long roomId;
        public String password;
        public int roomNo;
        public int roleNum;
        public int expectedTime;
        public int buyChannel;
        public String scriptName;
        public String scriptCover;
        public String avatar;
        public int difficulty;//1 一星 2 两星 3 三星
        public String hotScore;//热度值
        public int shareBuyType;//是否是分享购买 0不是1是
        public int minAgeLimit;//最小年龄要求
        public boolean newScript; // 是否是新剧本
        public boolean haveScript;//自己是否拥有该剧本
        public long scriptId;

        /**
         * True only when shareBuyType is exactly 1; 0 and any other value count as not a shared
         * purchase.
         */
        public boolean shareType() {
            return shareBuyType == 1;
        }
    }
}
