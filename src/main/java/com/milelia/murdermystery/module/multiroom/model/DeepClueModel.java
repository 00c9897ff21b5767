package com.milelia.murdermystery.module.multiroom.model;

/**
 * Result of deepening a clue (api deepClue): the clue it yields, and how many clues under the
 * same parent are still not deepened.
 */
public class DeepClueModel {

    private SearchAreaClueModel.ClueDetailModel deepClue;
    private int parentNotDeepNum;

    public SearchAreaClueModel.ClueDetailModel getDeepClue() {
        return deepClue;
    }

    public int getParentNotDeepNum() {
        return parentNotDeepNum;
    }
}
