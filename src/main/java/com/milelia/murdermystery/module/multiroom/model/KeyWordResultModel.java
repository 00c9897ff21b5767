/*
 * Holds one revealed clue plus the updated unlocked-clue count, the same count KeyWordPageModel
 * carries.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class KeyWordResultModel extends BaseModel {

    public KeyWordResultBean data;

    public static class KeyWordResultBean {
        public SearchAreaClueModel.ClueDetailModel clue;
        public int unLockNum;//已解锁密码线索
    }
}
