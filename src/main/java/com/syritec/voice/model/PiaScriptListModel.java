package com.syritec.voice.model;

import java.util.List;

public class PiaScriptListModel {
    public List<PiaScript> list;//话本列表
    public int pageNum;//当前页
    public int pages;//总页数

    public static class PiaScript {
        public long scriptId;//话本id
        public String scriptName;//话本名字
        /**
         * userId is a String here, unlike the long ids used elsewhere.
         */
        public String userId;//创建人id
        public String nick;//创建人昵称
        public int roleNum;//角色数量
        /**
         * expand is a plain flag and defaults to false.
         */
        public boolean expand;//是否展开
        public String scriptIntro;//话本介绍
    }
}
