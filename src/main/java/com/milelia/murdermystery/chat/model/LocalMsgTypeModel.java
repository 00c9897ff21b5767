/*
 * Pairs a message category number with the HomeMsgModel summary data; the constructor stores both
 * unchanged.
 */
package com.milelia.murdermystery.chat.model;

public class LocalMsgTypeModel {
    public int homeMsgType;  //消息类型
    public HomeMsgModel.DataBean msgModel;  //消息中心数据

    public LocalMsgTypeModel(int type, HomeMsgModel.DataBean dataBean){
        homeMsgType = type;
        msgModel = dataBean;
    }

}
