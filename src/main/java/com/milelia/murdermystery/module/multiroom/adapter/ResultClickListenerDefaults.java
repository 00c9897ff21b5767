/*
 * Holds a static header-click handler for a NewGameResultDetailAdapter.ResultClickListener and
 * view type whose body does nothing.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

@SuppressWarnings("EmptyMethod")
public final class ResultClickListenerDefaults {
    @SuppressWarnings("unused")
    public static void onClickHeader(NewGameResultDetailAdapter.ResultClickListener clickListener, long viewType) {

    }
}
