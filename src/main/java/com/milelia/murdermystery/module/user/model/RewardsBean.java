package com.milelia.murdermystery.module.user.model;

public class RewardsBean {
    /**
     * 奖励分类，1：唇部彩妆，2：妆容特效，3：全服公告，4：脸红，5：动态皮肤
     */
    public int rewardType;
    public String rewardIcon;
    /**
     * rewardType = 1，2时，表示唇部彩妆id
     * rewardType = 3时，表示公告跑马灯内容id
     * rewardType = 4时，表示脸红效果id
     * rewardType = 5时，表示动态皮肤id
     */
    public int rewardId;
    public int rewardNum;
    public String name;
    /**
     * rewardType = 5时，表示动态皮肤获取时长
     */
    public long validTime;
    public String showLabel;//有值，表示抽中了比较好的道具 required

    /**
     * Returns validTime only for rewardType 5 and 0 for every other type, even when validTime is
     * set; for example, type 3 with validTime 3600 still returns 0.
     */
    public long getValidTime() {
        if (rewardType==5){
            return validTime;
        } else {
            return 0;
        }
    }
}
