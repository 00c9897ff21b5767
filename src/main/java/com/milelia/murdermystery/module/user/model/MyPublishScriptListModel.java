/*
 * Response listing the user's published scripts, each with rate, cover, name, publish time, shelf
 * state and an unlock condition code plus its string value.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MyPublishScriptListModel extends BaseModel {

    public String status;
    public DataBeanX data;

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {

            public int id;
            public String rate;
            public String cover;
            public String name;
            public String get_condition_value;
            public String published_at;
            public int is_show;//是否已上架，0为未上架，1为已上架
            public int get_condition;//剧本获取条件类型，0为免费  1为消费云币获取，2为充值获取，3为VIP获取，4为允许作者学生开放游玩，5为悬赏任务解锁，6为版本解锁，7为每日免费获取，8为灰色
            // 10. 用户专属加锁
            // 11. 用户专属开放
            // 12. 遗物激活权限加锁
            // 13. 遗物激活权限开放
            public int is_new;
            /**
             * Starts true, so it stays true unless the response sets it false.
             */
            public boolean script_haved = true;


        }
    }
}
