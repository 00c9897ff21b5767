/*
 * Binds the two TextView children of the dialog_teenager_open layout, btn and btnOpenTeenager,
 * whose root must be a ConstraintLayout. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each id in turn and throws, naming the first one it cannot find;
 * otherwise the private constructor stores the references once.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogTeenagerOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnOpenTeenager;

  private DialogTeenagerOpenBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btn,
      @NonNull TextView btnOpenTeenager) {
    this.rootLayout = rootLayout;
    this.btn = btn;
    this.btnOpenTeenager = btnOpenTeenager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTeenagerOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagerOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_teenager_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagerOpenBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_open_teenager;
      TextView btnOpenTeenager = (TextView) rootView.findViewById(id);
      if (btnOpenTeenager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout fails this
      // cast with a ClassCastException.
      return new DialogTeenagerOpenBinding((ConstraintLayout) rootView, btn, btnOpenTeenager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
