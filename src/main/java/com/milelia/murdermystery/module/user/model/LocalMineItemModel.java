/*
 * Builds one row of a local menu: a title, icon resource, description, click listener, description
 * colour and red-dot flag, set through three constructors.
 */
package com.milelia.murdermystery.module.user.model;

import android.view.View;

public class LocalMineItemModel {
    public View.OnClickListener action;
    public String title;
    public String describe;
    /**
     * Default used when a constructor does not pass desColor; only the six-argument constructor
     * overrides it.
     */
    public int desColor = -9275002;
    public int res;
    public boolean isShowRedPoint = false;/*是否显示小红点提醒*/

    public LocalMineItemModel(String title, int res, String describe, View.OnClickListener action) {
        this.title = title;
        this.res = res;
        this.describe = describe;
        this.action = action;
    }

    public LocalMineItemModel(String title, int res, String describe, int desColor, boolean isShowRedPoint, View.OnClickListener action) {
        this.title = title;
        this.res = res;
        this.describe = describe;
        this.action = action;
        this.desColor = desColor;
        this.isShowRedPoint = isShowRedPoint;
    }

    /**
     * Same as the six-argument form but keeps the default desColor.
     */
    public LocalMineItemModel(String title, int res, String describe, boolean isShowRedPoint, View.OnClickListener action) {
        this.title = title;
        this.res = res;
        this.describe = describe;
        this.action = action;
        this.isShowRedPoint = isShowRedPoint;
    }
}
