/*
 * Second-level clue tabs, each with an id, a name and an unread clue count.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * 线索模块二级标签
 */
public class ClueTabModel extends BaseModel {

    public List<ClueTabBean> data;

    public static class ClueTabBean {
        public long tabId;
        public String tabName;
        public int notReadClueNum;


    }

}
