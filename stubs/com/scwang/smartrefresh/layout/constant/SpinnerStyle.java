// Stand-in for SmartRefreshLayout 1.x (not served): how the header moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    /** Moves down with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle(true);
    /** Stays at the top and is uncovered as the content moves down. */
    public static final SpinnerStyle Scale = new SpinnerStyle(false);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(false);

    public final boolean translatesWithContent;

    protected SpinnerStyle(boolean translatesWithContent) {
        this.translatesWithContent = translatesWithContent;
    }
}
