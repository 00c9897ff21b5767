/*
 * Response wrapper for one clue found in an area. It carries the clue's name, content, image or
 * file form and ids, along with its deep-search counters and tip settings.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class SearchAreaClueModel extends BaseModel {
    public ClueDetailModel data;

    public static class ClueDetailModel {
        public String clueName;//线索名称
        public String keyWord;//关键字
        public int deepStatus;//搜证结果
        public int deepType;
        public boolean deep;//是否开启深究，为true时可以点击深究按钮
        public String clueImage;//线索图片
        public String clueContent;//线索文本
        public long clueId;
        /**
         * Selects among the three forms listed in the note; clueContent and clueImage are separate
         * fields for them.
         */
        public int clueType;//三种线索（0 普通文本、1 图片、2 文件）
        public int tid;//工作查询表ID
        public long myClueId;//获取到的线索记录Id，取消该线索时传给服务端
        public int notDeepNum;//可深究次数
        public boolean openTip;
        public int resultType;//搜证结果（1 及时、2 落后）

        public int tipOpenStatus;
        public int openTipConsumeAp;
        public int unlockRoles;

        public boolean showTipBtn; //是否展示tip按钮，false不展示，true展示
        /**
         * Defaults to true, unlike the other booleans here, which default to false.
         */
        public boolean expand = true;
    }
}
