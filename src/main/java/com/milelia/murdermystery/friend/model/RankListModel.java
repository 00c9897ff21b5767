/*
 * Nests a list of RankUserModel entries under data.users; with no import, RankUserModel resolves
 * from this same package.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * 排行榜信息列表
 */
public class RankListModel extends BaseModel {
    public DataBeanX data;

    public static class DataBeanX {

        public List<RankUserModel> users;
    }
}
