/*
 * Adapts item clicks from an accompaniment list to the library activity, forwarding each bound
 * item and its position unchanged to onAccompanySelected.
 */
package com.syritec.voice.view;

import com.syritec.general.callback.ItemListener;
import com.syritec.voice.model.AccompanyModel;

public final class AccompanyItemClickListener implements ItemListener<AccompanyModel> {
    public final AccompanyLibraryActivity activity;

    public AccompanyItemClickListener(AccompanyLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBind(AccompanyModel data, int position) {
        activity.onAccompanySelected(data, position);
    }
}
