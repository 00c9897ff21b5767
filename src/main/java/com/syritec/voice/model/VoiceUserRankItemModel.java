package com.syritec.voice.model;

/**
 * One entry type shared by the header top list and the rank list in VoiceUserRankModel.
 */
public class VoiceUserRankItemModel {
    public long userId;//用户id
    public String userAvatar;
    public String userAvatarFrame;//头像框
    public String userNick;
    public int userLv;//等级
    public int sex;//性别
    public long activeNum;//活力值
    public int creditScore;//信用积分
    public long userExp;//经验
    /**
     * Bounds of the current level. exp and userExp are stored as received.
     */
    public long minExp;//等级最小经验
    public long maxExp;//等级最大经验
    public long exp;
    public String userLevelName;//等级名字
    public String levelBg;//图片

}
