/*
 * Paged response of mentorRecommendation(params): data gives the page number, page size, total
 * count and page count alongside that page's MentorModel list.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * <p>
 * Description: 师傅推荐
 */
public class MentorRecommendationModel extends BaseModel {

    public boolean status;
    public DataBean data;

    public static class DataBean {
        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<MentorModel> list;
    }
}
