/*
 * Pre-purchase details for a script, with prices and props for both regular and shared purchase.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

/**
 * Description: 预购剧本后的信息
 */

public class ReportPreScriptModel extends BaseModel {

    public int realPrice;
    public ReportPropModel.PropsEntity propVo;
    public Boolean scriptHave;
    public int getCondition;

    public Integer shareBuyType;
    public ReportPropModel.PropsEntity shareBuyPropVo;
    public Integer scriptHaveShareBuyType;
    public int shareBuyRealPrice;
    public String cover;

    public boolean shareType() {
        // Unboxes shareBuyType, so it throws NullPointerException when that field is null; it
        // returns true only for the value 1.
        return shareBuyType == 1;
    }
}
