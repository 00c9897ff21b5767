package com.syritec.voice.model;

import java.util.List;

/**
 * <p>
 * 你画我猜阶段数据
 */
public class DrawStageModel {
    public long drawId;// 记录id
    public long stageTime;// 时间
    /**
     * stage is a plain int. Only codes 0 to 5 are listed above, and nothing checks the range.
     */
    public int stage;// 阶段(0-选词,1-绘图,2-答案展示,3-问题展示,4-绘图-个人,5-绘图展示)
    public int idx;// 第几轮游戏
    public DrawGameWordsModel wordVO;// 词语内容
    public int correctNum;// 猜对人数
    public List<String> trace;// 绘图轨迹
    public List<GiftModel> gifts;// 礼物列表（礼物id，图片地址）

    public static class GiftModel{
        public long giftId;
        public String giftUrl;
    }
}
