/*
 * List of game flows, with a lookup map by flow id built on first use. The map is filled once from
 * data and then cached, so later edits to data are not seen through it.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.HashMap;
import java.util.List;

public class GameFlowModel extends BaseModel {

    public List<GameFlowItem> data;
    /**
     * Stays null until the first getFlowMap call builds it.
     */
    private HashMap<Long, GameFlowItem> flowMap = null;

    /**
     * 取游戏流程map
     *
     * @return key:   flowId, value: GameFlowItem;
     */
    public synchronized HashMap<Long, GameFlowItem> getFlowMap() {
        // synchronized makes concurrent first calls build the map only once. data must be non-null
        // at that first call. If two items share a flowId, the later one replaces the earlier; 64
        // is only the starting capacity.
        if (null == flowMap) {
            flowMap = new HashMap<>(64);
            for (GameFlowItem item : this.data) {
                flowMap.put(item.flowId, item);
            }
        }
        return flowMap;
    }

    /**
     * One game flow, with its background, name, type, effect and background music. Only background
     * and effect have setters; the other fields are read-only after parsing.
     */
    public static class GameFlowItem {
        private String background;
        private long flowId;
        private String flowName;
        private int flowType;
        private String effect;
        private String bgm;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public long getFlowId() {
            return flowId;
        }

        public String getFlowName() {
            return flowName;
        }

        public int getFlowType() {
            return flowType;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getBgm() {
            return bgm;
        }

    }
}
