/*
 * Response whose data reuses MyPackageModel from the shop module instead of a nested bean.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;

public class PersonalGetDressModel extends BaseModel {
    public MyPackageModel data;
}
