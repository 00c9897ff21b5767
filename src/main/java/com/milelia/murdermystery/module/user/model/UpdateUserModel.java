/*
 * Carries the user-update reply, where data returns the saved nickname and the integer user id.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @description: 提交用户信息返回值
 */
public class UpdateUserModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String nickname;
        public int id;
    }
}
