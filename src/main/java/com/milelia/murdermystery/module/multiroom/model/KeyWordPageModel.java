/*
 * Decodes a keyword-clue page: its id, image URL and hint, the unlocked count, flow time and stage
 * label, and its clues in SearchAreaClueModel's detail type.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class KeyWordPageModel extends BaseModel {


    public KeyWordPageBean data;

    public static class KeyWordPageBean {
        public long keyWordId;
        public String keyWordUrl;
        public String keyWordNotice;
        public int unLockNum;//已解锁密码线索
        public int flowTime;
        public StageTitleModel flowLabelInfo;
        public List<SearchAreaClueModel.ClueDetailModel> clueList;
    }
}
