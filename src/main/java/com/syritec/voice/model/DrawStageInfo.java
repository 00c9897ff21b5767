/*
 * Pairs the current stage data with score entries keyed by an integer.
 */
package com.syritec.voice.model;

import java.util.HashMap;

/**
 * <p>
 * 当前游戏的积分和轮数信息
 */

public class DrawStageInfo {
    public DrawStageModel stageVO;
    public HashMap<Integer, DrawScoreVO> drawScoreVOMap;
}
