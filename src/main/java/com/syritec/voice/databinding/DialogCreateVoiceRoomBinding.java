/*
 * Gives typed access to the create-voice-room dialog layout, keeping its button, input, image,
 * list and label views as public final fields. The subclass constructor supplies these views in
 * parameter order, and nothing reassigns them afterwards. The static methods reach the views in
 * two ways: through bind on an existing view, or by inflating the same layout resource through
 * inflateInternal, either attached to a parent or detached. The shorter overloads pass
 * DataBindingUtil's default component.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.R;

public abstract class DialogCreateVoiceRoomBinding extends ViewDataBinding {
    @NonNull
    public final Button createButton;

    @NonNull
    public final CheckBox pswCheckBox;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final PasswordEditText pswInput;

    @NonNull
    public final ImageView cameraImage;

    @NonNull
    public final CustomRoundImageView coverImage;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final RecyclerView sortList;

    @NonNull
    public final TextView setLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final View background;

    /**
     * The Impl passes views in this parameter order. For example, the cb_psw view arrives as
     * pswCheckBox and the view_bg view as background. Reordering these parameters without changing
     * that call would swap fields or fail the casts.
     */
    protected DialogCreateVoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button createButton, CheckBox pswCheckBox, EditText nameInput, PasswordEditText pswInput, ImageView cameraImage, CustomRoundImageView coverImage, RecyclerView gameList, RecyclerView sortList, TextView setLabel, TextView titleLabel, View background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.pswCheckBox = pswCheckBox;
        this.nameInput = nameInput;
        this.pswInput = pswInput;
        this.cameraImage = cameraImage;
        this.coverImage = coverImage;
        this.gameList = gameList;
        this.sortList = sortList;
        this.setLabel = setLabel;
        this.titleLabel = titleLabel;
        this.background = background;
    }

    @Deprecated
    public static DialogCreateVoiceRoomBinding bindView(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (DialogCreateVoiceRoomBinding)bind(bindingComponent, view, R.layout.dialog_create_voice_room);
    }

    public static DialogCreateVoiceRoomBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCreateVoiceRoomBinding inflateViewWithAttach(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the caller still
        // has to attach the returned binding's root.
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCreateVoiceRoomBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCreateVoiceRoomBinding inflateViewWithComponent(
        @NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (DialogCreateVoiceRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_voice_room, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogCreateVoiceRoomBinding inflateDetached(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Detached inflation uses no parent, so LayoutInflater does not apply the root element's
        // layout parameters until the view is added somewhere.
        return (DialogCreateVoiceRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_voice_room, null, false, bindingComponent);
    }
}
