/*
 * Holds one configurable option group for a script with its choices. copy gives the group fresh
 * OptionsBean objects, so toggling isChecked on the copy leaves the source's options unchanged.
 */
package com.milelia.murdermystery.module.multiroom.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义剧本配置
 */

public class NewScriptConfigData {

    public int id; // 逻辑id
    public String name; // 名称
    public String desc; // 描述
    public int is_show; // 是否显示 0:不显示 1:显示
    public List<OptionsBean> options; // 配置项

    public static class OptionsBean {

        /**
         * id : 1
         * text : 明日方舟
         */

        public String id; // 逻辑id
        public String text; // 显示内容
        public boolean isChecked = false;

        /**
         * Copies isChecked, id and text field by field into this existing option.
         */
        public void copy(OptionsBean item) {
            this.isChecked = item.isChecked;
            this.id = item.id;
            this.text = item.text;
        }
    }

    public void copy(NewScriptConfigData item) {
        this.id = item.id;
        this.name = item.name;
        this.desc = item.desc;
        this.is_show = item.is_show;
        // When the source has no options, this.options keeps its previous value instead of being
        // cleared or set to null.
        if (item.options != null && item.options.size() > 0) {
            List<OptionsBean> optionsBeans = new ArrayList<>();
            for (int i = 0 ; i < item.options.size() ; i ++) {
                OptionsBean optionsBean = new OptionsBean();
                optionsBean.copy(item.options.get(i));
                optionsBeans.add(optionsBean);
            }
            this.options = optionsBeans;
        }
    }
}
