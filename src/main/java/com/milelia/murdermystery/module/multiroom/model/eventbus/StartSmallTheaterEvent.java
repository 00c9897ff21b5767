/*
 * Wraps one clue detail model in a final field, so the reference set at construction cannot be
 * replaced afterwards.
 */
package com.milelia.murdermystery.module.multiroom.model.eventbus;

import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;

public class StartSmallTheaterEvent {
    public final SearchAreaClueModel.ClueDetailModel mClueDetailModel;

    public StartSmallTheaterEvent(SearchAreaClueModel.ClueDetailModel mClueDetailModel) {
        this.mClueDetailModel = mClueDetailModel;
    }
}
