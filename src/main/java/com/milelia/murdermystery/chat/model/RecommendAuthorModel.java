/*
 * Recommended authors come back as a plain list in data, without the paging wrapper the other
 * author responses use.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class RecommendAuthorModel extends BaseModel {

    public List<AuthorModel> data;

}
