package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * A script's details as the room share reads them: the cover image is the share picture.
 */
public class ScriptDetailModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String cover; // 剧本封面
    }
}
