package com.milelia.murdermystery.module.relationship.model;

/**
 * <p>
 * Description: 收徒请求弹窗信息
 */
public class RelationshipPopupModel {

    /**
     * Stored as an int, while the disciplePopup request passes applyId as a long.
     */
    public int applyId;

    /** 背景头像*/
    public String background;

    /** 用户ID*/
    public String userId;

    /** 经验*/
    public int exp;

    /** 用户头像*/
    public String userAvatar;

    /** 用户头像框*/
    public String userAvatarFrame;

    /**是否作者*/
    public boolean author;

    /**用户昵称*/
    public String userNick;

    /**用户等级名称*/
    public String userLevelName;

    /**用户等级*/
    public int userLv;

    /**是否修改过昵称*/
    public boolean hasModifyNick;


    /**最小经验*/
    public int minExp;

    /**最大经验*/
    public int maxExp;

    /** 玩家等级背景*/
    public String levelBg;

    /**个人简介*/
    public String introduction;

    /**性别*/
    public int sex;

    /**当前的经验*/
    public int userExp;

    /**城市*/
    public String city;

    /**标签*/
    public int popNum;

    /**逃生率*/
    public String escapeNum;

    /**完成度*/
    public String completeNum;

    /**点赞*/
    public String likeNum;


    /**任务完成数*/
    public String finishNum;

    /**殿试排名*/
    public String score;

    /**任务未完成数*/
    public String notFinishNum;

    /**师门点数*/
    public String masterPoint;

    /**创作总胜率*/
    public String winRate;

    /**备注*/
    public String remark;

    /**生日*/
    public String birthday;

    /**星座*/
    public String constellation;

    /**年龄*/
    public String age;

    /**信誉值*/
    public int creditScore;

    /**好友搜索*/
    public boolean canAddFd;

    /**胜场数*/
    public String successNum;

    /**创作道具功能*/
    public boolean autoPublish;

    /**显示战绩*/
    public boolean  showGameRecord;

    /**开启我的创作*/
    public boolean hasTestAuthority;

    /**新手任务*/
    public boolean guideStatus;

    /**
     * diamond and coin have no counterpart in the other relationship models. They are read only
     * from this popup response.
     */
    public int diamond;

    public int coin;
}
