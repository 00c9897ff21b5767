/*
 * Receives the zero-based position of a tapped item, as ItemPopWindow reports it.
 */
package com.milelia.murdermystery.view;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
