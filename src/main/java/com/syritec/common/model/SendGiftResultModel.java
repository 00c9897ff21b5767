/*
 * Describes the result of sending a gift. It adds code and msg from BaseModel and a DataBean with
 * the diamonds and coins deducted, plus a list of broadcast messages. Each EaseMsgModel wraps one
 * message with its own spend figures and an MsgExtModel. The MsgExtModel holds the gift details
 * and the target users, which arrive as a list even when there is a single recipient.
 */
package com.syritec.common.model;

import java.util.List;

/**
 * 发送礼物结果
 */
public class SendGiftResultModel extends BaseModel{

    /**
     * 消息实体对象
     */
    public DataBean data;

    /**
     * Being a static nested class, it can be created by Gson without an enclosing
     * SendGiftResultModel instance.
     */
    public static class DataBean {
        /**
         * 扣除钻石数量
         */
        public int diamond;
        /**
         * 扣除金币数量
         */
        public int coin;
        /**
         * 打赏环信全局消息对象
         */
        public List<EaseMsgModel> easeModMsgVoList;
    }

    /**
     * 环信打赏类型消息外层数据实体
     */
    public static class EaseMsgModel{
        /**
         * 打赏者消费金币
         */
        public int coin;
        /**
         * 打赏者消费钻石
         */
        public int diamond;
        /**
         * 消息实体
         */
        public MsgExtModel ext;
        /**
         * 消息内容
         */
        public String msg;
    }

    /**
     * 环信打赏类型消息内层数据实体
     */
    public static class MsgExtModel{
        /**
         * 头像
         */
        public String avatar;
        /**
         * 头像框URL
         */
        public String avatar_frame;
        /**
         * 礼物特效
         */
        public String gift_effect;
        /**
         * 礼物图标
         */
        public String gift_icon;
        /**
         * 礼物名称
         */
        public String gift_name;
        /**
         * 礼物数量
         */
        public int gift_num;
        /**
         * 礼物声音
         */
        public String gift_sound;
        /**
         * 用户昵称
         */
        public String nick;
        /**
         * 接收礼物的用户列表（单个用户也是返回list）
         */
        public List<TargetUserModel> target_users;
        /**
         * 点赞数
         */
        public int thumb_up;
        /**
         * 功能类型
         * 1：礼物
         */
        public int type;
    }

}
