/*
 * Nests a list of UserModel.DataBean records two levels deep: data holds an object whose own data
 * field is the list.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.module.user.model.UserModel;

import java.util.List;

public class FriendModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        public List<UserModel.DataBean> data;

    }
}
