/*
 * Abstract binding of the voice-user report dialog. It declares no view fields, so its protected
 * constructor just passes the binding component, root and field count to ViewDataBinding.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.dialog_report_voice_user.
 */
public abstract class DialogReportVoiceUserBinding extends ViewDataBinding {
    protected DialogReportVoiceUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
