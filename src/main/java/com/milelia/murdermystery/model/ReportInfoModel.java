/*
 * Models a report. The outer class holds package-private fields for its type, suspect, room,
 * reason and content. ReportInfoSource maps a report type code to an array of selectable reasons
 * and a display title. Its constructor resolves both from string resources at once, so the getters
 * later only return stored values.
 */
package com.milelia.murdermystery.model;

import androidx.annotation.IntDef;

import com.milelia.murdermystery.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import com.blankj.utilcode.util.StringUtils;

public class ReportInfoModel {
    int type;
    String suspectId;
    String roomId;
    String reason;
    String content;

    public static class ReportInfoSource {
        /**
         * 1 举报游戏玩家（房间准备页、剧本详情页）
         * 2 一级话题（举报内容）
         * 3 二级话题（回复会话，举报内容）
         * 4 举报推理区
         * 5 举报剧透区
         * 6 撰稿人（提交审核内容。 教学审核）
         * 7 举报语音房间
         * 8 举报语音房间玩家
         * 9 举报CP 友鱼个人中心
         * 10 CP 墙
         *
         */
        @IntDef({TYPE_TARGET_GAME_USER, TYPE_TARGET_TOPIC, TYPE_TARGET_TOPIC_COMMENT, TYPE_TARGET_REASONING, TYPE_TARGET_SPOILER, TYPE_TARGET_TEACHER
                , TYPE_TARGET_USER, TYPE_TARGET_ROOM, TYPE_TARGET_ROOM_USER, TYPE_TARGET_CP_WALL})
        @Retention(RetentionPolicy.SOURCE)
        public  @interface ReportType{}


        public  static final int TYPE_TARGET_GAME_USER = 1;
        public  static final int TYPE_TARGET_TOPIC = 2;
        public  static final int TYPE_TARGET_TOPIC_COMMENT = 3;
        public  static final int TYPE_TARGET_REASONING = 4;
        public  static final int TYPE_TARGET_SPOILER = 5;
        public  static final int TYPE_TARGET_TEACHER = 6;
        public  static final int TYPE_TARGET_ROOM = 7;
        public  static final int TYPE_TARGET_ROOM_USER = 8;

        /**
         * Declared after ROOM_USER but given the value 9, matching item 9 in the list above.
         */
        public  static final int TYPE_TARGET_USER = 9;
        public  static final int TYPE_TARGET_CP_WALL = 10;


        String[] reasons;
        @ReportType
        int type = TYPE_TARGET_GAME_USER;
        String typeName = "";

        /**
         * Reasons and title are derived from the argument alone, so the order of the two calls
         * does not matter. An int outside the annotated set is not rejected. For example, 42 falls
         * to both default branches and gets the report_user reasons and the content_report title.
         */
        public ReportInfoSource(@ReportType int type) {
            this.type = type;
            setReasons(type);
            setTypeName(type);
        }

        /**
         * The three player codes 1, 9 and 8 share the player title. The five content codes 2 to 6
         * share the content title, and 7 gets the voice-room title. CP_WALL (10) and any unknown
         * code reach default, which also gives the content title.
         */
        private void setTypeName(@ReportType int type) {
            switch (type){
                case TYPE_TARGET_GAME_USER:
                case TYPE_TARGET_USER:
                case TYPE_TARGET_ROOM_USER:
                    typeName = StringUtils.getString(R.string.report_player);
                    break;
                case TYPE_TARGET_TOPIC:
                case TYPE_TARGET_TOPIC_COMMENT:
                case TYPE_TARGET_REASONING:
                case TYPE_TARGET_SPOILER:
                case TYPE_TARGET_TEACHER:
                    typeName = StringUtils.getString(R.string.content_report);
                    break;
                case TYPE_TARGET_ROOM:
                    typeName = StringUtils.getString(R.string.report_voice_room);
                    break;
                default:
                    typeName = StringUtils.getString(R.string.content_report);
            }
        }

        /**
         * Only GAME_USER gets the report_player array. TEACHER (6) is not among the content cases,
         * so it falls to default along with USER, ROOM, ROOM_USER and CP_WALL. For example, type 8
         * gets the player title from setTypeName but the report_user reasons here.
         */
        private void setReasons(@ReportType  int type) {
            switch (type) {
                case TYPE_TARGET_GAME_USER:
                    reasons = StringUtils.getStringArray(R.array.report_player);
                    break;
                case TYPE_TARGET_TOPIC:
                case TYPE_TARGET_TOPIC_COMMENT:
                case TYPE_TARGET_REASONING:
                case TYPE_TARGET_SPOILER:
                    reasons = StringUtils.getStringArray(R.array.report_content);
                    break;
                default:
                    reasons = StringUtils.getStringArray(R.array.report_user);
            }
        }

        /**
         * Returns the stored array itself, so element changes made by a caller show up in this
         * source.
         */
        public String[] getReasons() {
            return reasons;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
