/*
 * Decodes full script details: stats, author, background, cover, pricing and acquisition rules,
 * play-style flags and the list of roles. Helper methods turn integer flags into booleans for the
 * map, Live2D, test, shared-purchase and DM checks. DataBean and ScriptRolesBean are Serializable.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NewScriptDetailModel extends BaseModel {


    public DataBean data;

    public static class DataBean implements Serializable {

        public String scriptName;
        public long hotScore;
        public float rate;
        public String seriesName;
        public String subjectName;
        public int roleNum;
        public long commentNum;
        public int playerNum;
        public int expectedTime;
        public int difficulty;
        public String background;
        public String cover;
        public long owned;
        public long shareBuyPrice;
        public long updateShareBuyPrice;
        public boolean played;
        public boolean subscribe;
        public boolean evaluated;
        public boolean scriptHave;
        public List<ScriptRolesBean> scriptRoles;
        public long authorId;
        public String authorName;
        public String authorAvatar;
        public int scriptType; // 0自动，1地图
        public long originGetConditionValue;//原始获取方式
        public long getConditionValue;//获取方式
        public int getCondition;//0默认，1电商，2线下，3公众号，4教师
        public String zipUrl; // 地图图片
        public int playWay; // 0 自动玩法 1 普通 2 新手
        public int shareBuyType;//是否是分享购买 0不是1是
        public int minAgeLimit;//最小年龄要求
        public int userHaveCallNum;
        public int dmFlag;//是否可以dm；0:不可以 1:可以
        public int live2dFlag;//是否live2d脚本 0:不是 1:是
        public int haveShareBuyType;
        public boolean playerCreator;//是否是自己创建 true-自己 false-新剧本
        public int authorSex;//作者性别 0保密,1男,2女
        public int authorRank;//作者等级

        /**
         * Only scriptType 1 counts as a map script; 0 and any other value return false.
         */
        public boolean isMapScript() {
            return scriptType == 1;
        }

        /**
         * live2dFlag must be exactly 1; 0 or any other value gives false.
         */
        public boolean isLive2dScript() {
            return live2dFlag == 1;
        }

        /**
         * Tests owned against 1L, so owned acts as a flag here even though it is a long; owned 2
         * would return false.
         */
        public boolean isTestScript() {
            return owned == 1L;
        }

        public boolean shareType() {
            return shareBuyType == 1;
        }

        /**
         * Same exact-match rule on dmFlag: 1 allows DM and every other value does not.
         */
        public boolean isDmScript() {
            return dmFlag == 1;
        }

        public static class ScriptRolesBean implements Serializable {

            public long roleId;
            public String roleIntro;
            public String roleName;
            public String roleAvatar;
            public String live2dUrl;
            public int roleType; // 0人，1狗
            public boolean npc;
        }
    }
}
