/*
 * Response wrapper whose data describes a room by id, number, type, script and current flow, plus
 * a solo flag.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class NewUserRoomModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public boolean solo;
        public int roomId;
        public int roomType;
        public long flowId;
        public int flowType;
        public int scriptId;
        public int roomNo;
    }
}
