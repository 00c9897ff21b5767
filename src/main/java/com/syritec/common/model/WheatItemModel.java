package com.syritec.common.model;

/**
 * 描述：麦位数据对象实体
 */
public class WheatItemModel {

    /**
     * 第多少麦位
     */
    public int index;
    /**
     * 是否主持 false 不是
     */
    public boolean host;
    /**
     * 是否管理员 false 不是
     */
    public boolean admin;
    /**
     * 是否被禁言 false 不是禁言
     */
    public boolean banMike;
    /**
     * 是否选中
     */
    public boolean isSelected;
    /**
     * 状态  0 空位待填充 ， 1 有人员加入 ，-1 加锁状态
     */
    public int status;
    /**
     * 用户id
     */
    public long userId;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 用户昵称
     */
    public String nick;
    /**
     * 用户头像框
     */
    public String zipUrl;
    /**
     * 用户头像框图片
     */
    public String avatarFrame;
    /**
     * 用户形象Url
     */
    public String url;
    /**
     * 用户形象自定义参数
     */
    public String customParameter;
    /**
     * 是否正在说话
     */
    public boolean isSpeaking;
    /**
     * 重连成功回调标识
     */
    public boolean isPullSuccess;
    /**
     * 是否是自身禁麦
     */
    public boolean selfMike;
    /**
     * 回复申请连麦用户昵称
     */
    public String replyLianMaiNick;
    /**
     * 回复申请连麦用户Id
     */
    public long replyLianMaiUserId;
    /**
     * 回复申请连麦用户头像
     */
    public String replyLianMaiAvatar;
    /**
     * 舞台位置 0 不在舞台 1 在台前 2 在台后
     */
    public int stage;
    /**
     * 当前第连麦几次得分
     */
    public int currentScore;
    /**
     * 总得分
     */
    public int totalScore;
    /**
     * 性别 1男 2女
     */
    public int sex;


    /**
     * Any sex value other than 1 or 2, including the default 0, makes both isMan and isWoman
     * false.
     */
    public boolean isMan() {
        return sex == 1;
    }

    public boolean isWoman() {
        return sex == 2;
    }


    /**
     * 默认都未游览过
     */
    public boolean played = false;

    /**
     * 重置数据
     */
    public void reset() {
        // Clears only the occupant's identity, the reply fields and the two flags below. index,
        // host, admin, banMike, status, stage, scores, sex, customParameter, isSpeaking,
        // isSelected and selfMike keep their values.
        this.userId = 0;
        this.avatar = null;
        this.nick = null;
        this.zipUrl = null;
        this.avatarFrame = null;
        this.url = null;
        this.replyLianMaiUserId = 0;
        this.replyLianMaiNick = null;
        this.replyLianMaiAvatar = null;
        this.isPullSuccess = false;
        this.played = false;
    }

}
