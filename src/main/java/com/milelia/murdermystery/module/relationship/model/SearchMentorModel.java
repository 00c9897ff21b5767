/*
 * Keyword search response: data is an unpaged list of the shared MentorModel.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class SearchMentorModel extends BaseModel {

    public boolean status;
    public List<MentorModel> data;

}
