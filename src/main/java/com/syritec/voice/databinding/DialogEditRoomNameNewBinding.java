/*
 * Gives typed access to the layout dialog_edit_room_name_new: a confirm button, a room-name input
 * and a container, held as final fields set once at construction. Every static factory ends in
 * bind or inflateInternal on that single layout resource. The overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class DialogEditRoomNameNewBinding extends ViewDataBinding {
    @NonNull
    public final Button tvConfirm;

    @NonNull
    public final EditText etRoomName;

    @NonNull
    public final FrameLayout layoutContainer;

    /**
     * Each field is assigned exactly once here. Because the fields are public and final, callers
     * read the views directly and cannot replace them.
     */
    protected DialogEditRoomNameNewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button tvConfirm, EditText etRoomName, FrameLayout layoutContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirm = tvConfirm;
        this.etRoomName = etRoomName;
        this.layoutContainer = layoutContainer;
    }

    @Deprecated
    public static DialogEditRoomNameNewBinding bindView(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (DialogEditRoomNameNewBinding)bind(bindingComponent, view, R.layout.dialog_edit_room_name_new);
    }

    public static DialogEditRoomNameNewBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditRoomNameNewBinding inflateViewWithAttach(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup root, boolean attachToRoot) {
        // Routes through inflateViewWithComponent with the default component, so both overloads
        // inflate dialog_edit_room_name_new the same way.
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditRoomNameNewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogEditRoomNameNewBinding inflateViewWithComponent(
        @NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (DialogEditRoomNameNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_room_name_new, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogEditRoomNameNewBinding inflateDetached(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so LayoutInflater does not apply the root
        // element's layout parameters until the view is added to a parent.
        return (DialogEditRoomNameNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_room_name_new, null, false, bindingComponent);
    }
}
