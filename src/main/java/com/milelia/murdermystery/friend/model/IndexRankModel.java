/*
 * Extends BaseModel with a list of entries, each pairing a text with an integer type.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class IndexRankModel extends BaseModel {

    public List<Data> data;

    public static class Data {
        public String text;
        public int type;
    }
}
