/*
 * Extends BaseModel with one nested record that carries a single content string.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class IndexActivityModel extends BaseModel {

    public Data data;

    public static class Data {
        public String content;
    }
}
