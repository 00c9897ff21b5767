package com.syritec.voice.model;

import java.util.List;

/**
 * <p>
 * 剧本游戏设置
 */
public class ScriptConfigModel {
    public List<Data> configs;

    public static class Data {
        public long id;// 配置id
        public String name;// 名字
        public String desc;// 文案
        public List<Option> options;// 选项
    }

    public static class Option {
        /**
         * Option id is a String, while Data id is a long.
         */
        public String id;// 选项
        public String text;// 文案
    }
}
