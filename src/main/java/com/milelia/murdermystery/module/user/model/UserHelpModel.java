/*
 * Carries help data for one script, where Gson's SerializedName maps the camelCase keys scriptId,
 * scriptName and videoLink onto the snake_case fields.
 */
package com.milelia.murdermystery.module.user.model;

import com.google.gson.annotations.SerializedName;
import com.syritec.common.model.BaseModel;

/**
 * @Description:    帮助model
 */
public class UserHelpModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        @SerializedName("scriptId")
        public int script_id;
        @SerializedName("scriptName")
        public String script_name;
        @SerializedName("videoLink")
        public String video_link;
    }
}
