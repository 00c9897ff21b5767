package com.milelia.murdermystery.module.multiroom.model;

import java.util.List;

/**
 * Tips of a clue (api getClueTipList): the tips bought so far and the price of the next ones.
 */
public class ClueTipModel {

    public List<RemainTip> remainTips; // 剩余可购买的提示
    public List<String> tipContents; // 已获得的提示内容

    public static class RemainTip {
        public int consumeType; // 0:行动点, 其他:积分
        public int consumeNum; // 消耗数量
    }
}
