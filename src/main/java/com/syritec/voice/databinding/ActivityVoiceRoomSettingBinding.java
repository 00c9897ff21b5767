/*
 * Holds typed references to the views of the voice-room settings screen, so screen code can reach
 * them without looking each one up by id. The class is abstract: a subclass maps the inflated
 * layout and passes each view into the protected constructor. That constructor hands the binding
 * component, root and observable-field count to ViewDataBinding, then stores every view in a
 * public final field. Nothing is rebound or changed here; the fields only give access, and each is
 * set once per binding instance.
 */
package com.syritec.voice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syritec.general.widgets.PasswordEditText;

/**
 * Binding of R.layout.activity_voice_room_setting: name (textViewFirst), notice
 * (linearLayoutSecond), welcome (linearLayoutFifth), cover (imageView), type (linearLayoutThird,
 * textViewSecond) and password (checkBox, constraintLayout, passwordEditText, btnButton).
 */
public abstract class ActivityVoiceRoomSettingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final PasswordEditText passwordEditText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayoutFirst;

    @NonNull
    public final LinearLayout linearLayoutSecond;

    @NonNull
    public final LinearLayout linearLayoutThird;

    @NonNull
    public final LinearLayout linearLayoutFourth;

    @NonNull
    public final LinearLayout linearLayoutFifth;

    @NonNull
    public final TextView textViewFirst;

    @NonNull
    public final TextView textViewSecond;

    /**
     * Parameters arrive in the same order as the fields they fill. _localFieldCount goes to the
     * superclass, which sizes its per-field listener storage from it, so a binding with no
     * observable fields passes 0.
     */
    protected ActivityVoiceRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnButton, CheckBox checkBox, ConstraintLayout constraintLayout, PasswordEditText passwordEditText,
            ImageView imageView, LinearLayout linearLayoutFirst, LinearLayout linearLayoutSecond,
            LinearLayout linearLayoutThird, LinearLayout linearLayoutFourth, LinearLayout linearLayoutFifth,
            TextView textViewFirst, TextView textViewSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnButton = btnButton;
        this.checkBox = checkBox;
        this.constraintLayout = constraintLayout;
        this.passwordEditText = passwordEditText;
        this.imageView = imageView;
        this.linearLayoutFirst = linearLayoutFirst;
        this.linearLayoutSecond = linearLayoutSecond;
        this.linearLayoutThird = linearLayoutThird;
        this.linearLayoutFourth = linearLayoutFourth;
        this.linearLayoutFifth = linearLayoutFifth;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
    }
}
