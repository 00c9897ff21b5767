/*
 * Response wrapper whose data is a UserInfoAboutModel; the class itself is marked Serializable.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;
import com.syritec.common.model.UserInfoAboutModel;

import java.io.Serializable;

public class UserInfoModel extends BaseModel implements Serializable {
    public UserInfoAboutModel data;
}
