/*
 * Holds one speaking turn of the soup game: soup and record ids, the speaker, the speak type and a
 * local timestamp.
 */
package com.syritec.voice.model;

/**
 * <p>
 * 汤纸游戏开始的数据映射
 */
public class SoupFlowModel {
    public static final int SOUP_TYPE_QUESTIONS = 1;
    public static final int SOUP_TYPE_REVEAL = 2;
    //{"spId":1011,"speakType":1,"speakUid":10010,"splId":31873}

    /**
     * 汤id
     */
    public int spId;
    public int speakType;
    public int speakUid;
    public int splId;

    public long speakTimestamp;//服务器推的消息没有时间戳做标志位

    //是否为提问
    public boolean isTypeQuestionAsk() {
        // Only type 1 counts as a question; 2 and any other value return false.
        return speakType == SOUP_TYPE_QUESTIONS;
    }
}
