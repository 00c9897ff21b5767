/*
 * Holds a user's home-page profile response: the inherited base response fields plus a data
 * payload. The payload carries identity, room, level, social counters, wallet values, relationship
 * flags and authored scripts. Its one piece of behavior, getOnlineStatusContent, turns the numeric
 * onlineStatus into a localized label taken from string resources.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.ScriptStyleBean;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.MyNewScriptModel;

import java.util.HashMap;
import java.util.List;

public class HomePageBaseInfoModel extends BaseModel {

    /**
     * Profile payload that the deserializer fills; nothing in this class sets a default, so it is
     * null until assigned.
     */
    public DataBean data;

    public static class DataBean {
        public long userId;
        public String alias;
        public String userNick;
        public String userAvatar;
        public String userAvatarFrame;
        public String roomCover;
        public int roomId;
        public boolean canAddFd;
        public boolean voiceRoom;
        public String voiceRoomCover;
        public int voiceRoomId;
        public int sex;
        public long userLv;
        public String userLevelName;
        public String levelBg;
        public boolean achieveRedPoint;
        public boolean dailyRedPoint;
        public boolean growthRedPoint;
        public String age;
        public String constellation;
        public String city;
        /**
         * Only -1, -2 and 1 get a label in getOnlineStatusContent; any other value, including the
         * int default 0, yields an empty string.
         */
        public int onlineStatus;//-1游戏中 -2语音房中 1在线
        public long score;
        public long maxExp;
        public long minExp;
        public String introduction;
        public String background;
        public int mentor;
        public int creditScore;
        public boolean showGameRecord;
        public long likeNum;
        public long fansNum;
        public long rich;
        public long charm;
        public String richUrl;
        public String charmUrl;
        public long coin;
        public long diamond;
        public long successNum;
        public long completeNum;
        public long escapeNum;
        public long popNum;
        public long calledNum;
        public long userHaveCallNum;
        /**
         * Kept as a String even though its codes are numbers, so checks must compare text such as
         * "1" rather than ints.
         */
        public String friendship;//0不是好友 1好友 2群成员
        public boolean guideStatus;
        public boolean blocked;//是否把对方拉黑
        public boolean black;//是否被对方拉黑
        public boolean friend;
        public boolean focused;
        public boolean hasTestAuthority;
        public boolean hasModifyNick;//是否已经修改过昵称 true-已修改
        public boolean author;//是否为编剧 true-是
        public boolean autoPublish;//是否自动发布 true-自动 false-审核
        public long scriptNum;
        public List<ScriptStyleBean> scriptStyle;
        public List<String> titleList;
        public boolean scriptSubscribeNotice;
        public List<MyNewScriptModel> scripts;
        public HashMap<String,String> bindInfo;
        public int minAgeLimit;
        public int bgStatus;

        /**
         * Reads the label through StringUtils.getString, so the text follows the app's current
         * resource locale. For example, onlineStatus -2 returns the voice_playing string, and 0
         * falls through every branch to "".
         */
        public String getOnlineStatusContent(){
            if (onlineStatus==-1){
                return StringUtils.getString(R.string.game_playing);
            }else if (onlineStatus==-2){
                return StringUtils.getString(R.string.voice_playing);
            }else if (onlineStatus==1){
                return StringUtils.getString(R.string.online);
            }
            // Unknown codes end here with an empty string rather than null.
            return "";
        }
    }
}
