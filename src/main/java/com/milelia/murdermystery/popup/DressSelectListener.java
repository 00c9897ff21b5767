/*
 * Callback interface for a selected or clicked dress with its position, and for loaded dress data
 * with a position.
 */
package com.milelia.murdermystery.popup;

import com.syritec.common.model.PersonalDressModel;

public interface DressSelectListener {
    void onDressSelected(PersonalDressModel.DataBean.DressesBean dress, int pos);
    void onDressClick(PersonalDressModel.DataBean.DressesBean dress, int pos);
    void onDressDataLoaded(PersonalDressModel myDressModel, int position);
}
