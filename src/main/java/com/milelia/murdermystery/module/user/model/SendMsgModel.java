/*
 * Holds a sent-message reply whose data carries content and friendship as Strings.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class SendMsgModel extends BaseModel {

    public Data data;

    public static class Data {
        public String content;
        public String friendship;
    }
}
