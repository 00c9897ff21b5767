/*
 * Paged message list: Data holds total, pageNum, pageSize and pages plus a list of DataBean
 * messages. Each message carries type and status codes whose meaning shifts with type, timing
 * strings, a get flag and a list of JsonBean attachments.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MessageListModel extends BaseModel {

    /**
     * data : {"total":27,"pageNum":1,"pageSize":10,"pages":3,"list":[{"id":46,"userId":151,"title":"title message","createdAt":1610595872,"updatedAt":1611806123,"read":false,"is_open":false}]}
     */

    public Data data;

    public static class Data {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;

        public List<DataBean> list;
    }

    public static class DataBean {
        public int id;
        public int userId;
        public String title;
        public String content;
        public String createdAt;//创建时间
        public String updatedAt;//最后更新时间
        /**
         * read and is_open start false, so a message whose response omits those keys counts as
         * unread and not opened.
         */
        public boolean read = false;
        public boolean is_open = false;
        public int type;//消息类型，0为站内展示消息，1为私聊，2为活动未领取奖励补发
        public int status;//消息状态 0 正常 -1删除 type=1时，0为未读 1为已读
        public int object;//互动对方id 私聊时为对方用户ID
        public int themeId;//社区动态专题ID
        public String sendAt;//消息发送时间
        public String validTime;//活动时效
        /**
         * jsonString and json are separate fields; nothing here converts one into the other.
         */
        public String jsonString;//json字符串
        public boolean get;//是否领取奖励
        public List<JsonBean> json;//消息附带数据

        public static class JsonBean {
            public long themeId;//专题ID
            public String type = "";//消息内容
            public String value = "";//消息内容
            public String name = "";//消息名字
            public String imgUrl = "";//消息图片url
            public String desc = "";//消息描述
        }
    }
}
