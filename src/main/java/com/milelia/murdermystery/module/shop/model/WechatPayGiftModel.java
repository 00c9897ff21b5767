package com.milelia.murdermystery.module.shop.model;

import com.google.gson.annotations.SerializedName;
import com.syritec.common.model.BaseModel;

/**
 * Response of a WeChat Pay order: data.param holds the fields of the pay request.
 */
public class WechatPayGiftModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public ParamBean param;
    }

    public static class ParamBean {
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
