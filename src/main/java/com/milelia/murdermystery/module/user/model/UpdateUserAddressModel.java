/*
 * Carries an address update reply whose data is one boolean.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class UpdateUserAddressModel extends BaseModel {

    public boolean data;

}
