package com.milelia.murdermystery.view.convenientbanner.listener;

/**
 * A tap on a banner page; position is the page's index in the data.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
