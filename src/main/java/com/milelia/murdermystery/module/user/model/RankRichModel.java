/*
 * Ranking response whose data uses AuthorRankModel.DataBean, so its rows are
 * AuthorRankModel.AuthorBean.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class RankRichModel extends BaseModel {

    public AuthorRankModel.DataBean data;

    public static class DataBean {

        public String rankImg;
        public List<AuthorRankModel.AuthorBean> rankList;

    }

}
