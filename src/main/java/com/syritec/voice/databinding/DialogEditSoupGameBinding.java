/*
 * Exposes the views of the soup-game edit dialog as public final fields: an EditText, three
 * TextView buttons and the FrameLayout around them. A subclass maps the layout and passes the
 * views to the protected constructor. That constructor forwards the binding component, root and
 * field count to ViewDataBinding before storing each view once.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.dialog_edit_soup_game.
 */
public abstract class DialogEditSoupGameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAsk;

    @NonNull
    public final android.widget.TextView btnNormal;

    @NonNull
    public final android.widget.TextView btnReveal;

    @NonNull
    public final android.widget.EditText etValue;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    protected DialogEditSoupGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAsk, android.widget.TextView btnNormal, android.widget.TextView btnReveal, android.widget.EditText etValue, android.widget.FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAsk = btnAsk;
        this.btnNormal = btnNormal;
        this.btnReveal = btnReveal;
        this.etValue = etValue;
        this.rootLayout = rootLayout;
    }
}
