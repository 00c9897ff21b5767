/*
 * One entry for a home-file list: an int type, an untyped data object, a title and a click
 * listener. All are set in the constructor and stay public and mutable.
 */
package com.milelia.murdermystery.module.multiroom.model;

import android.view.View;

public class HomeFileModel {
    public int type;
    public Object data;
    public String title;
    public View.OnClickListener moreAction;

    public HomeFileModel(int type, Object data, String title, View.OnClickListener moreAction) {
        this.type = type;
        this.data = data;
        this.title = title;
        this.moreAction = moreAction;
    }
}
