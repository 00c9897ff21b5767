package com.syritec.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Every field type must stay Serializable; that is why ScriptStyleBean implements it.
 */
public class UserInfoAboutModel implements Serializable {
    /***用户信息**/
    public String userNick;/* 昵称  */
    public String userAvatar;/* 头像  */
    public String alias;/* 互动号  */
    public long userExp;/* 经验值  */
    public long userLv;/* 等级  */
    public long likeNum;/* 被赞数量  */
    public long fansNum;/* 关注数量  */
    public long coin;/* 金币数量  */
    public long diamond;/* 钻石数量  */
    public long score; /* 积分数量 */
    public long successNum;/* 总完成场次  */
    public long escapeNum; /* 总逃跑场次 */
    public long completeNum;/* 总坚持场次  */
    public String userLevelName;/* 当前区间名称  */
    public long minExp;/* 当前等级最低经验值  */
    public long maxExp;/* 当前等级最高经验值  */
    public String age;/* 年龄  */
    public int sex ;/* 性别  */
    public String constellation;/* 星座  */
    public String city;/* 城市  */
    public String birthday;/* 生日  */
    public String introduction;/* 个性签名 */
    public String background;/* 背景 */
    public List<ScriptStyleBean> scriptStyle;/* -1:没有试验资格 0：随机 1-管理员自填 标签  */
    public List<String> titleList; /* 称号列表 */
    public boolean hasModifyNick;/* 是否修改过昵称  */
    public boolean hasModifyGender;/* 是否修改过性别  */
    public boolean dailyRedPoint;/* 每日可领金币  */
    public boolean taskRedPoint;/* 任务  */
    public boolean growthRedPoint;/* 成长任务  */
    public boolean achieveRedPoint;/* 成就任务  */
    public boolean avatarIssueFirst;/* 只有头像有新问题，但还没提交过  */
    public boolean bgIssueFirst;
    public boolean autoPublish;/* 是否有权限试验一次  */
    public boolean hasTestAuthority;/* 是否有权限对剧本发表评论 */
    public boolean canAddFd;/* 是否有权限申请互关好友 */
    public boolean friend;/* 是否是好友  */
    public boolean black;/* 当前用户是否被别人拉黑，即被拉黑状态，默认未false  */
    public boolean blocked;/* 是否将对方拉黑，默认为false  */
    public boolean focused; /* 是否将对方关注 */
    public boolean author;/* 作者真实姓名认证标示 */
    public boolean realName;/* 作者真实姓名认证标示 */
    public long userId;/*  用户id */
    public int creditScore ;/*  信用分 */
    public long calledNum;/*  被呼叫次数 */
    public long userHaveCallNum;/*  已呼叫次数 */
    public long scriptNum;/*  剧本数参与 */
    public long popNum;/*  人气 */
    public int avatarStatus;/* 当前头像审核状态【-1：审核中；0：未提交审核；1：审核通过；-2：审核失败】  */
    public int bgStatus;/* 当前背景审核状态【-1：审核中；0：未提交审核；1：审核通过；-2：审核失败】  */
    public String userAvatarFrame;//用户头像框
    public String levelBg;//用户等级背景
    public boolean live2dGuide;//是否引导过形象变更，true: 不需要，false：需要
    public boolean guideStatus;//新人礼包引导状态
    public boolean showGameRecord;
    public boolean scriptSubscribeNotice;/*是否允许接收别人订阅的通知开关，false 不接收  */
    public String charmUrl;//魅力值图标
    public String richUrl;//财富等级图标

    /** 配音社区相关参数 */
    public boolean showNewUserTab;
    public boolean showReviewScriptTab;
    public int newUserNotReceiveNum;



    public boolean voiceRoom;// 语音房白名单
    public boolean faceSyn;// 是否开启表情同步
    /**
     * Initialized so it is not null after construction, unless it is reassigned later.
     */
    public HashMap<String,String> bindInfo = new HashMap<>();


    /**
     * 获取带单位缩写数字
     */
    private String getBigNumString(long number) {
        // Examples: 9999 gives "9999", 15000 gives "1.5w", and 12345678 gives "1.2kw". Negative
        // numbers take the first branch. String.format uses the default locale, so the decimal
        // mark can vary.
        String numberStr;
        if (number <= 9999L) {
            numberStr = String.format("%d", number);
        } else if (number <= 9999999L) {
            numberStr = String.format("%.1fw", number / 10000.0);
        } else {
            numberStr = String.format("%.1fkw", number / 10000000.0);
        }
        return numberStr;
    }


    /**
     * 获取当前等级最高经验值和最低经验值差值
     * 总经验值 - 当前最低经验值
     */
    public long getCurrentLevelExp(){
        // Progress within the current level; e.g. userExp 1500 with minExp 1000 gives 500. The
        // result is negative if userExp is below minExp.
        return userExp - minExp;
    }

    /**
     * 获取当前等级经验值（带单位带缩写）
     * 总经验值 - 当前最低经验值
     */
    public String getCurrentLevelExpString(){
        return getBigNumString(getCurrentLevelExp());
    }

    /**
     * 获取当前等级最高经验值和最低经验值差值
     * 当前最高经验值 + 1 - 当前最低经验值
     */
    public long getCurrentMaxExp(){
        // The +1 treats maxExp as inclusive; e.g. minExp 1000 and maxExp 1999 give a level span of
        // 1000.
        return (maxExp+1) - minExp;
    }

    /**
     * 获取当前等级经验差值（带单位带缩写）
     * 当前最高经验值 + 1 - 当前最低经验值
     */
    public String  getCurrentMaxExpString(){
        return getBigNumString(getCurrentMaxExp());
    }

    /**信誉分 -> 颜色型值**/
    public int getCreditScoreColor(){
        // Returns an ARGB int with full alpha. 81 and up gets the first color, 61 to 80 the
        // second, and 60 or below, including negatives, the third. For example, exactly 80 gets
        // the second color.
        if (creditScore > 80){
           return 0xFF6DD400;
        }else if (creditScore > 60){
            return 0xFFFF8636;
        }else {
            return 0xFFF0535D;
        }
    }
}
