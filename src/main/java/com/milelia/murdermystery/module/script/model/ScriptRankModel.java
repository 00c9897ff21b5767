/*
 * Ranking response made of an image plus a list of ScriptRankItem rows.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ScriptRankModel extends BaseModel {

    public ScriptRankBean data;

    public static class ScriptRankBean {

        public String rankImg;
        public List<ScriptRankItem> rankList;

    }

    /**
     * One ranked script: ScriptRankingAdapter gives ranks 1 to 3 medals and shows half of rate on
     * its rating bar.
     */
    public static class ScriptRankItem {

        public int rank;
        public long scriptHot;
        public String scriptName;
        public long scriptId;
        public String scriptCover;
        public String subjectName;
        public int difficulty;
        public int roleNum;
        public float rate;
    }
}
