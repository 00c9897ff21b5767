/*
 * Extends BaseModel with one nested record of two booleans, aliPayChannel and wxPayChannel.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class PayChannelModel extends BaseModel {

    public Data data;

    public static class Data {
        public boolean aliPayChannel;
        public boolean wxPayChannel;
    }
}
