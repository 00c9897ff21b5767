/*
 * Carries one room message of any kind; type selects which group of fields is filled, from seat
 * and admin events to gifts, drawing game, soup game and script game data. Main type codes are
 * non-negative, and negative codes are kept apart as pseudo messages. Soup speak types and answer
 * grades use separate ranges: 1 to 4 for speaking, 11 to 14 for question grades and 21 to 23 for
 * reveal grades. Instances can be copied with clone, which is shallow.
 */
package com.syritec.voice.model;

import androidx.annotation.NonNull;

import com.syritec.common.model.WheatItemModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class VoiceRoomMsgModel implements Cloneable {
    //主消息
    public static final int MSG = 0;//消息
    /**
     * Main type codes run from 0 to 28 with no gaps or repeats.
     */
    public static final int ON_SEAT = 1;//上座
    public static final int OFF_SEAT = 2;//下座

    public static final int ENTER = 3;//进入
    public static final int SEAT_APPLY = 4;//坐席申请
    public static final int SEAT_AGREE = 5;//同意坐席申请
    public static final int SEAT_REFUSE = 6;//拒绝坐席申请
    public static final int VOICE_ROOM_CLOSE = 7;//房间关闭
    public static final int MIKE_SETTING = 8;//麦位设置
    public static final int SYSTEM = 9;//系统消息

    public static final int SETTING_SUER = 10;// 设置管理员提示
    public static final int SET_ADMIN = 11;// 设为管理员
    public static final int SEND_GIFT = 12;//送礼物
    public static final int CHANGE_BACKGROUND = 13;//设置聊天室背景
    public static final int ROOM_BAN = 14;//房间禁言
    public static final int USER_BAN = 15;//个人禁言

    public static final int DOODLE_VIEW_PAINT = 16;//你画我猜绘图
    public static final int DOODLE_VIEW_STAGE = 17;//你画我猜选词
    public static final int VOICE_ROOM_CATEGORY_NOTICE = 18;// 房间分类变化 也用于提示小喇叭

    public static final int DRAW_RESULT_NOTICE = 19;//你画我猜 时结果公告
    public static final int DRAW_CORRECT_NOTICE = 20;//你画我猜答对公告
    public static final int EMOJI = 21;//对抗游戏发表情
    public static final int PIA_SCRIPT_SELECT = 22;//签约厅游戏选择剧本
    public static final int PIA_FLOW = 23;//签约厅游戏流程
    public static final int LIVE_2D_CHANGE = 24; //live2d形象改变
    public static final int SOUP_STORY_SELECT = 25; //海龟汤选汤
    public static final int SOUP_FLOW = 26; //海龟汤发言

    public static final int SOUP_MESSAGE = 27; //海龟汤提问

    public static final int SEND_PRAISE = 28; //live2d点赞

    //海龟汤发言类型
    public static final int SOUP_TYPE_SPEAK_ASK = 1;
    /**
     * Speak types 1 and 2 equal the question and reveal constants in SoupFlowModel; 3 and 4 mark
     * game start and end.
     */
    public static final int SOUP_TYPE_SPEAK_REVEAL = 2;
    public static final int SOUP_TYPE_GAME_START = 3;
    public static final int SOUP_TYPE_GAME_END = 4;

    //海龟汤提问的回答结果
    public static final int SOUP_TYPE_RES_ANSWER_ASK_TRUE = 11;
    /**
     * Grade codes start at 11 and 21, so every grade is positive and isSoupResult treats it as a
     * reply, while the default 0 does not.
     */
    public static final int SOUP_TYPE_RES_ANSWER_ASK_FALSE = 12;
    public static final int SOUP_TYPE_RES_ANSWER_ASK_NOT_MATTER = 13;
    public static final int SOUP_TYPE_RES_ANSWER_ASK_NOT_IMPORTANT = 14;

    //海龟汤揭晓的回答结果
    public static final int SOUP_TYPE_RES_ANSWER_REVEAL_FALSE = 21;
    public static final int SOUP_TYPE_RES_ANSWER_REVEAL_CLOSE_TO_TRUTH = 22;
    public static final int SOUP_TYPE_RES_ANSWER_REVEAL_TRUTH = 23;

    //伪消息
    public static final int DECLARATION = -1000;//公告

    /**
     * Pseudo codes are negative, so they never collide with the main codes 0 to 28.
     */
    public static final int WELCOME = -999;//欢迎
    public static final int DRAW_GAME_RIGHT_ANSWER = -998;//你画我猜正确答案


    /**
     * A source-retention marker with no members; it is not kept in class files and has no effect
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface msgType {
    }

    /**
     * Holds one of the main or pseudo codes above and decides which of the fields below are
     * meaningful.
     */
    public int type; //主消息类型     自定义
    public String avatar;       // 头像
    public String avatarFrame;           // 头像框

    public String nick;         //用户昵称
    /**
     * 麦序位置
     */
    public int idx;

    public String apply_res; //申请结果

    public String leave_msg; //离开提示信息

    public WheatItemModel seat; //座席对象

    /**
     * A numeric user id, kept separately from the text fromUserId.
     */
    public long uid; //用户id

    public boolean setting;
    public String setting_type; //管理员操作


    public long room_id;
    public long apply_ts;//坐席时间戳

    public String background; //修改房间背景图

    public String ower_tips; //房主收到的提示

    public String user_tips; //房间人员收到的提示

    /**
     * Entries are instances of the inner TargetUserModel.
     */
    public List<TargetUserModel> target_users; //目标集合 userid ，nick

    //送礼物信息
    public String gift_name;
    public String gift_icon;
    public String gift_sound;
    public String gift_effect;
    public int gift_num;


    //你画我猜用
    public DrawStageModel stageVO;
    public DrawScoreVO drawScoreVO;
    public long rankDrawId;

    //通用
    public String msgContent; //自定义消息
    /**
     * Stored as text; SoupAnswerRequest strips "test" from it before parsing a numeric id.
     */
    public String fromUserId; //发言人id
    public int target_user_index; //目标操作人
    public long thumb_up; //点赞数

    public String categoryName;

    public long categoryId;

    public String emojiName;
    public int emojiResult;

    public String popup_audience; //听众弹框
    public String popup_host;//房主弹框
    public String popup_seat;//麦弹框

    public String popup_user_msg; //用户展示信息
    public String popup_user_id;//用户id

    public String popup;

    public String gameType;//游戏类型

    /**
     * Starts false for each new message and is not printed by toString.
     */
    public boolean giftMsgShowed = false;//是否送礼物通知显示过

    //用户文本message发送的类型 主要用在海龟汤的判断
    public int soupSpeakType = 0;//发言类型
    /**
     * 0 means no grade; graded replies use 11 to 14 or 21 to 23.
     */
    public int soupRes = 0;//回答结果
    public long spId;//房间发言的id 用来区分一个房间内的游戏发言了多少次
    public boolean soupStart = false;//用来判断对话之前是否开始过游戏 为话本游戏准备数据

    public String truth = "";

    //以下都是签约厅新增
    public long scriptId;

    /**
     * Nested flow payloads, null unless filled.
     */
    public PiaFlowModel piaVO;
    public SoupFlowModel spVO;

    /**
     * Joins the sender id and target index with a dash, so "10010" and 2 give "10010-2", and a
     * null fromUserId gives "null-2".
     */
    public String getTag(){
        return fromUserId+"-" + target_user_index;

    }

    public VoiceRoomMsgModel() {

    }

    /**
     * Uses the same 2-or-12 rule as VoiceRoomInfoModel, applied here to a long categoryId.
     */
    public boolean isInteractiveRoom() {
        return categoryId == 2 || categoryId == 12;//2 12 为互动模式
    }

    //属于汤的回复包
    public boolean isSoupResult(){
        // Any positive soupRes counts, so 11 or 23 give true and the default 0 gives false.
        return soupRes>0 ;
    }

    /**
     * Sets only the four core fields; everything else keeps its default, such as soupSpeakType 0
     * and giftMsgShowed false.
     */
    public VoiceRoomMsgModel(int type, String fromUserId, String nick, String msgContent) {
        this.type = type;
        this.fromUserId = fromUserId;
        this.nick = nick;
        this.msgContent = msgContent;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * VoiceRoomMsgModel and cannot be created without one.
     */
    public class TargetUserModel {
        public long userId;
        public String nick;

    }

    @Override
    public String toString() {
        // Lists the base, seat, gift, drawing and common fields up to thumb_up. Later fields such
        // as categoryId, emoji, popup, soup and script data are left out.
        return "VoiceRoomMsgModel{" +
                "type=" + type +
                ", avatar='" + avatar + '\'' +
                ", avatarFrame='" + avatarFrame + '\'' +
                ", nick='" + nick + '\'' +
                ", idx=" + idx +
                ", apply_res='" + apply_res + '\'' +
                ", leave_msg='" + leave_msg + '\'' +
                ", seat=" + seat +
                ", uid=" + uid +
                ", setting=" + setting +
                ", setting_type='" + setting_type + '\'' +
                ", room_id=" + room_id +
                ", apply_ts=" + apply_ts +
                ", background='" + background + '\'' +
                ", ower_tips='" + ower_tips + '\'' +
                ", user_tips='" + user_tips + '\'' +
                ", target_users=" + target_users +
                ", gift_name='" + gift_name + '\'' +
                ", gift_icon='" + gift_icon + '\'' +
                ", gift_sound='" + gift_sound + '\'' +
                ", gift_effect='" + gift_effect + '\'' +
                ", gift_num=" + gift_num +
                ", stageVO=" + stageVO +
                ", drawScoreVO=" + drawScoreVO +
                ", rankDrawId=" + rankDrawId +
                ", msgContent='" + msgContent + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", target_user_index=" + target_user_index +
                ", thumb_up=" + thumb_up +
                '}';
    }

    @NonNull
    @Override
    public VoiceRoomMsgModel clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy: primitives and string references are copied, while
        // seat, target_users, stageVO, drawScoreVO, piaVO and spVO stay shared with the original.
        // Because the class implements Cloneable, the checked exception does not occur here.
        return (VoiceRoomMsgModel) super.clone();
    }
}
