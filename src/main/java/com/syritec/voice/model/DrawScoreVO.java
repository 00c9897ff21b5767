package com.syritec.voice.model;

/**
 * <p>
 * 你画我猜积分数据
 */
public class DrawScoreVO {
    /**
     * Both scores are kept exactly as received. Neither is derived here.
     */
    public int totalScore;// 积分
    public int currentScore;// 积分
}
