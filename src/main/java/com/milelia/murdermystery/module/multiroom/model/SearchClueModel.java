/*
 * Response wrapper for a search stage: areas lists the scene blocks, maps lists location maps, and
 * a label block and flowTime come with them. MapModel nests its own AreaModel list, so an area can
 * appear at top level or under a map. Each area can also point to a further map through
 * targetMapId, targetMapUrl and targetMapFileName.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class SearchClueModel extends BaseModel {
    public SearchBean data;

    public static class SearchBean {
        /**
         * maps:地点图
         * areas:场景区域块。
         */
        public List<AreaModel> areas;
        public List<MapModel> maps;
        public StageTitleModel flowLabelInfo;
        public int flowTime;

        public static class AreaModel {
            public String areaName;//场景名称
            public String tipsTitle;//提示标题
            public String tipsContent;//提示内容
            public String icon;//图标（连接上线索时的动效图标）
            public int type;//场景类型 (0主题背景，1场景概览,3场景td,2普通模式场景)
            public String areaImg;//'场景图'
            /**
             * Float coordinates; this class fixes no unit or range for them.
             */
            public float axisX;//x轴
            public float axisY;//y轴
            public boolean search;//是否拥有搜索功能
            public boolean releaseLock;//是否拥有手动管理桌面锁，单独拿出来的常驻模块，优先级最高。NPC发言、线索都会强制上锁。
            public long areaId;//区域ID
            public int targetMapId;//目标跳转地图ID
            public String targetMapUrl;//目标跳转地图url
            public String targetMapFileName;//目标跳转地图文件名称
            /**
             * 该场景的总线索数
             */
            public int totalNum;
            /**
             * 该场景还剩余可搜的线索数
             */
            public int remainClueNum;
        }
    }

    /**
     * Declared beside SearchBean rather than inside it, yet it reuses SearchBean.AreaModel for its
     * areas.
     */
    public static class MapModel {
        public int mapId;
        public String mapFileName;
        public String mapUrl;
        public List<SearchBean.AreaModel> areas;
    }


}
