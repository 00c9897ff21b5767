/*
 * Holds a rank image and a list of rank entries that starts empty.
 */
package com.syritec.voice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 包含活力贡献榜和直播送礼榜的接口整合
 */
public class VoiceUserRankModel {
    public String rankImg;

    public List<VoiceUserRankItemModel> rankList = new ArrayList<>();
}
