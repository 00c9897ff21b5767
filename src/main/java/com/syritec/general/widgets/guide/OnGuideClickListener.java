/*
 * Callback fired when a guide overlay that has child views is tapped.
 */
package com.syritec.general.widgets.guide;

/**
 * Describe: 新手引导页点击事件
 */
public interface OnGuideClickListener {
    void onGuideClick();
}
