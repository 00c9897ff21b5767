/*
 * Gives typed access to the sure button and the audio and text check boxes of the
 * dialog_quick_select_room_new layout, whose root is a LinearLayout. The inflate overloads build
 * the root and pass it to bind, which finds the three children and constructs the binding. bind
 * can also be used directly on an already inflated view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogQuickSelectRoomNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final AppCompatCheckBox audioCheckBox;

  @NonNull
  public final AppCompatCheckBox textCheckBox;

  private DialogQuickSelectRoomNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button sureButton, @NonNull AppCompatCheckBox audioCheckBox,
      @NonNull AppCompatCheckBox textCheckBox) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.audioCheckBox = audioCheckBox;
    this.textCheckBox = textCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickSelectRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickSelectRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true. With the one-argument overload, parent is null and attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_quick_select_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickSelectRoomNewBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    // If btn_sure and cb_audio are found but cb_text is not, the block exits with id set to
    // R.id.cb_text, and getResourceName turns that into the name shown in the exception.
    missingId: {
      id = R.id.btn_sure;
      Button sureButton = (Button) rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.cb_audio;
      AppCompatCheckBox audioCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (audioCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_text;
      AppCompatCheckBox textCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (textCheckBox == null) {
        break missingId;
      }

      return new DialogQuickSelectRoomNewBinding((LinearLayout) rootView, sureButton, audioCheckBox,
          textCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
