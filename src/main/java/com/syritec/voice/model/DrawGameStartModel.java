/*
 * Pairs drawing game stage data with a list of simplified chat messages.
 */
package com.syritec.voice.model;

import java.util.List;

public class DrawGameStartModel {
    public DrawStageModel drawSomethingVo;
    public List<EasyModeMsgModel> easeModMsgVoList;
}
