/*
 * A BaseModel response whose data holds a script list and a playedShow flag.
 */
package com.milelia.murdermystery.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MyUnPlayScriptModel extends BaseModel {

    public DataBean data;

    public class DataBean {

        public boolean playedShow;
        public List<MyNewScriptModel> scriptList;
    }
}
