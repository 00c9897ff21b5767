/*
 * Carries season ranking results, with data typed as AuthorRankModel's DataBean and rank entries
 * drawn from AuthorRankModel classes.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * @description 赛季排名
 */
public class UserRankModel extends BaseModel {

    public AuthorRankModel.DataBean data;

    public static class DataBean {

        public String rankImg;
        public List<AuthorRankModel.AuthorBean> rankList;
    }
}
