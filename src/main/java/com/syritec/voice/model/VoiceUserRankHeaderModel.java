/*
 * Holds a header resource id and a top list that starts empty.
 */
package com.syritec.voice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 钻石贡献榜的model
 */
public class VoiceUserRankHeaderModel {
    public int headerRes;
    public List<VoiceUserRankItemModel> top = new ArrayList<>();
}
