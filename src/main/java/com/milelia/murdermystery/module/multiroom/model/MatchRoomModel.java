/*
 * Decodes a matchmaking response: whether matching continues, the candidate rooms and the match
 * time in seconds. It also carries the chosen room's script ownership, purchase and recovery
 * details.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.model.GameMatchRoomModel;

import java.util.List;

public class MatchRoomModel extends BaseModel {


    public DataBean data;

    public static class DataBean {
        public boolean continueMatch;//true继续匹配,false取消匹配
        public List<GameMatchRoomModel> rooms;
        public int times;//匹配秒数
        public long roomId;
        public int roomType;
        public long scriptId;
        public boolean scriptHave;
        public int minAgeLimit;
        public int getCondition;//0默认，1电商，2线下，3公众号，4教师
        public String getConditionValue;//获取方式
        public int shareBuyType;//是否是分享购买 0不是1是
        public boolean recovery;
        public int flowType;//恢复房间的流程类型
        public int validDay;//剩余有效天数

        /**
         * Same exact-match rule as the other models: only shareBuyType 1 counts as a shared
         * purchase.
         */
        public boolean shareType() {
            return shareBuyType == 1;
        }
    }
}
