/*
 * Exposes the three id'd views of activity_id_certify, a commit TextView and two EditTexts, as
 * final fields that the Impl sets once when the layout is bound.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_id_certify.
 */
public abstract class ActivityIdCertifyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView commitButton;

    @NonNull
    public final android.widget.EditText idNumberInput;

    @NonNull
    public final android.widget.EditText nameInput;

    /**
     * The Impl passes its slots in this parameter order; both EditText parameters share a type, so
     * their order decides which view each field gets.
     */
    protected ActivityIdCertifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView commitButton, android.widget.EditText idNumberInput, android.widget.EditText nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitButton = commitButton;
        this.idNumberInput = idNumberInput;
        this.nameInput = nameInput;
    }
}
