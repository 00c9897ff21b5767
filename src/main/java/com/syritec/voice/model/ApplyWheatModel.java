/*
 * Response holding a free flag and a list of simplified chat messages.
 */
package com.syritec.voice.model;

import java.util.List;

public class ApplyWheatModel {
    public boolean free;
    public List<EasyModeMsgModel> easeModMsgVoList;
}
