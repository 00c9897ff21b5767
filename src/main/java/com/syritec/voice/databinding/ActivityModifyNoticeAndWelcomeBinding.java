/*
 * Gives direct access to the three id'd views of activity_modify_notice_and_welcome: a confirm
 * TextView, a content EditText and a length TextView. The Impl sets these final fields once, in
 * its constructor.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_modify_notice_and_welcome.
 */
public abstract class ActivityModifyNoticeAndWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSure;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.TextView tvLength;

    /**
     * Parameter order is alphabetical, so the Impl passes slot 3 first and then slots 1 and 2.
     */
    protected ActivityModifyNoticeAndWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSure, android.widget.EditText etContent, android.widget.TextView tvLength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.etContent = etContent;
        this.tvLength = tvLength;
    }
}
