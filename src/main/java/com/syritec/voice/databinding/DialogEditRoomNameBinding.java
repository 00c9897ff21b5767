/*
 * Gives typed access to the edit-room-name dialog layout: a confirm button, a text input and a
 * container, held as final fields set once by the subclass. The static methods either wrap an
 * existing view through bind or inflate dialog_edit_room_name through inflateInternal, with or
 * without a parent. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syritec.voice.R;

public abstract class DialogEditRoomNameBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final FrameLayout container;

    /**
     * DialogEditRoomNameBindingImpl fills these parameters from slots 2, 1 and 0 in that order;
     * slot 0, which becomes container, is the layout root.
     */
    protected DialogEditRoomNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, EditText nameInput, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.container = container;
    }

    @Deprecated
    public static DialogEditRoomNameBinding bindView(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (DialogEditRoomNameBinding)bind(bindingComponent, view, R.layout.dialog_edit_room_name);
    }

    public static DialogEditRoomNameBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditRoomNameBinding inflateViewWithAttach(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditRoomNameBinding inflateView(@NonNull LayoutInflater inflater) {
        // The returned binding's root has no parent, so the caller must attach it itself.
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogEditRoomNameBinding inflateViewWithComponent(
        @NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (DialogEditRoomNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_room_name, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogEditRoomNameBinding inflateDetached(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (DialogEditRoomNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_room_name, null, false, bindingComponent);
    }
}
