/*
 * Gift catalogue response: each DataBean gives a gift's id, type, name, price, image url and the
 * heat value it adds, plus an isSelected flag that begins false.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class GiftListModel extends BaseModel {

    public String status;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int type;
        public String name;
        public int price;
        public String url;
        public String add_hot_num; // 增加热度值

        public boolean isSelected = false;
    }
}
