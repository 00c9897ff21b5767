/*
 * Callback that lets a view ask its host to hide the clue manager view.
 */
package com.milelia.murdermystery.module.multiroom.view;

public interface NewOnClueClickListener {
    void hideManagerClueView();
}
